/*
 * Reuses the profile edit screen, taking the edit type from the SNS position instead of the
 * edit_type extra.
 */
package com.beldavex.sam.ui.main.userinfo;

import com.beldavex.sam.utils.AppStateUtils;

/**
 * Edits one of the user's social accounts, chosen by its position (extra sns_click_position:
 * 0 WeChat, 1 Facebook, 2 QQ).
 */
public class SNSActivity extends UserInfoChangeActivity {

    @Override
    protected String getEditType() {
        // A missing extra defaults to 0 and is passed on as "0".
        return AppStateUtils.getSnsKey(String.valueOf(getIntent().getIntExtra("sns_click_position", 0)));
    }
}
