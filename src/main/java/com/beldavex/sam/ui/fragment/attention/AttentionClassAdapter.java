/*
 * Fills each followed-class row with the image, Chinese name, intro and price, and sets the follow
 * icon from the item's emporary flag. setSelectedPosition marks one row to animate on its next
 * bind, and that bind resets the mark to -1.
 */
package com.beldavex.sam.ui.fragment.attention;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldavex.sam.R;
import com.beldavex.sam.bean.AttentionClassBean;
import com.beldavex.sam.utils.AppStateUtils;

import java.util.List;

/**
 * Binds followed-class rows. The row at selectedPosition is bound once through setAttentionAnimated;
 * all other rows use setAttention.
 */
public class AttentionClassAdapter extends BaseQuickAdapter<AttentionClassBean, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no row animates.
     */
    private int selectedPosition = -1;

    public AttentionClassAdapter(@LayoutRes int layoutResId, @Nullable List<AttentionClassBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionClassBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, AttentionClassBean item) {
        ImageView iv_attention = helper.getView(R.id.iv_attention);
        AppStateUtils.loadImage(mContext, item.class_thumb, iv_attention);
        helper.setText(R.id.tv_class_cn, item.name_ch)
                .setText(R.id.tv_class_intro, item.class_intro)
                .setText(R.id.tv_class_price, item.price_type + item.price_now);
        AttentionView av_attention = helper.getView(R.id.av_attention);
        // Any emporary value other than 1 shows the icon as followed (true); exactly 1 shows it as
        // not followed.
        if (item.emporary != 1) {
            if (selectedPosition == helper.getAdapterPosition()) {
                av_attention.setAttentionAnimated(true);
                selectedPosition = -1;
            } else {
                av_attention.setAttention(true);
            }
        } else {
            if (selectedPosition == helper.getAdapterPosition()) {
                av_attention.setAttentionAnimated(false);
                selectedPosition = -1;
            } else {
                av_attention.setAttention(false);
            }
        }
        // Taps on the icon go to the fragment's item-child click listener, not the row click
        // listener.
        helper.addOnClickListener(R.id.av_attention);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
