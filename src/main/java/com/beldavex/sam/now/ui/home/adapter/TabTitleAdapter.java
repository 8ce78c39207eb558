/*
 * Renders a row of tab titles whose selected flag lives on each CommonEntity, drawing the selected
 * title larger. On tap it moves that flag to the tapped entry, then tells the listener which
 * position was chosen.
 */
package com.beldavex.sam.now.ui.home.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldavex.sam.R;
import com.beldavex.sam.now.ui.entity.CommonEntity;

public class TabTitleAdapter extends BaseQuickAdapter<CommonEntity, BaseViewHolder> {

    private TabSelectListener listener;

    public void setListener(TabSelectListener listener) {
        this.listener = listener;
    }

    public TabTitleAdapter() {
        super(R.layout.item_tab_title);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommonEntity item) {
        convertTab(helper, item);
    }

    protected void convertTab(final BaseViewHolder helper, final CommonEntity item) {
        View view_underLine = helper.getView(R.id.view_underLine);
        TextView tv_tab_title = helper.getView(R.id.tv_tab_title);
        tv_tab_title.setText(item.getTitle());
        tv_tab_title.setSelected(item.getSelected());
        // Selected titles use 17sp and others 14sp; both paths set DEFAULT, so a recycled view is
        // reset either way.
        if (item.getSelected()) {
            tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            tv_tab_title.getPaint().setTypeface(Typeface.DEFAULT);
        } else {
            tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_tab_title.getPaint().setTypeface(Typeface.DEFAULT);
        }
        view_underLine.setSelected(item.getSelected());
        tv_tab_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the tap changes nothing. Otherwise every entry in mData is
                // cleared before this one is set, leaving exactly one selected. The adapter does
                // not redraw itself, so the listener must refresh the rows for the new sizes to
                // show.
                if (listener != null) {
                    for (CommonEntity itemTab : mData) {
                        itemTab.setSelected(false);
                    }
                    item.setSelected(true);
                    listener.onTabSelected(helper.getLayoutPosition());
                }
            }
        });
    }

    public interface TabSelectListener {
        void onTabSelected(int position);
    }
}
