/*
 * Binds each menu entry's name and icon into item_mine_menu and shows a divider under every row
 * except the last.
 */
package com.beldavex.sam.now.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldavex.sam.R;
import com.beldavex.sam.now.ui.entity.MineMenuEntity;

public class MineMenuAdapter extends BaseQuickAdapter<MineMenuEntity, BaseViewHolder> {

    public MineMenuAdapter() {
        super(R.layout.item_mine_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMenuEntity item) {
        convertMenu(helper, item);
    }

    protected void convertMenu(BaseViewHolder helper, MineMenuEntity item) {
        helper.setText(R.id.tv_menu_name, item.getMenuName());
        helper.setImageResource(R.id.iv_menu_icon, item.getMenuIcon());
        // With 5 entries, position 4 equals size minus 1 and hides the line. The else branch turns
        // it back on for a recycled view that was last.
        if (mData.size() - 1 == helper.getLayoutPosition()) {
            helper.setVisible(R.id.view_underLine, false);
        } else {
            helper.setVisible(R.id.view_underLine, true);
        }
    }
}
