/*
 * Fills one text field with the current value from the intent. On save it trims the text, builds a
 * request parameter from that text and the edit type, and sends it to the server. Success
 * dismisses the loading dialog and closes the screen. getEditType is the hook a subclass overrides
 * to choose the field.
 */
package com.beldavex.sam.ui.main.userinfo;

import android.widget.EditText;

import com.beldavex.sam.AppConfig;
import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.SimpleActivity;
import com.beldavex.sam.utils.ShareContentBuilder;

import org.json.JSONArray;

import api3.NetRequest;
import callback.HttpCallback;

/**
 * Edits one field of the user's profile: the extra edit_type names it (AppConfig.EditKeys),
 * edit_default holds its current text. Saving sends it to the server and closes the screen.
 */
public class UserInfoChangeActivity extends SimpleActivity {

    private EditText editText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo_change;
    }

    @Override
    protected void initViews() {
        setupToolbar(findViewById(R.id.tool_bar), findViewById(R.id.toolbar_title), getString(R.string.information), true);
        editText = findViewById(R.id.et_edit);
        editText.setText(getIntent().getStringExtra(AppConfig.EditKeys.editDefault));
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
    }

    /**
     * Protected so a subclass such as SNSActivity can derive the field from other extras.
     */
    protected String getEditType() {
        return getIntent().getStringExtra(AppConfig.EditKeys.editType);
    }

    private void save() {
        showLoading(getString(R.string.please_wait), false);
        // Leading and trailing spaces are dropped, e.g. "  Tom " is sent as "Tom"; the edit type
        // is read at save time, not when the screen opens.
        String param = ShareContentBuilder.buildParam(getEditType(), editText.getText().toString().trim());
        NetRequest.getInstance().modifyUserInfo(param, getUid(), getToken(), this, new HttpCallback(this) {
            @Override
            public void onDataSuccess(JSONArray info) {
                dismissLoading();
                // finish runs only in this success callback, so the screen stays open otherwise.
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
