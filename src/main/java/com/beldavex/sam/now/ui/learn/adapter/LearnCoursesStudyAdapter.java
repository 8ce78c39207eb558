/*
 * Binds each LearnJoinEntity.JoinClass into an item_learn_courses_study row, and view type 1 is
 * the only type given a layout. convert hands every row to convertJoinItem, which dispatches by
 * view type to bindCourse. bindCourse fills the progress bar, title, teacher line, title typeface
 * and image. It then switches the row between an active look and an expired look based on
 * isExpire. Row taps and renewal taps go to the OnJoinCourseClickListener stored by setListener,
 * which is read at tap time rather than at bind time, so it works whether it is set before or
 * after the rows are bound.
 */
package com.beldavex.sam.now.ui.learn.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.beldavex.sam.App;
import com.beldavex.sam.LanguageManager;
import com.beldavex.sam.R;
import com.beldavex.sam.now.ui.entity.LearnJoinEntity;
import com.beldavex.sam.utils.PercentUtil;
import com.beldavex.sam.widget.LoadUrlImageView;

public class LearnCoursesStudyAdapter extends BaseMultiItemQuickAdapter<LearnJoinEntity.JoinClass, BaseViewHolder> {
    private static final String TAG = "LearnStudyAdapter";
    /**
     * Stays null until setListener is called; both click handlers check for null, so taps before
     * then do nothing.
     */
    private OnJoinCourseClickListener listener;

    @Override
    protected void convert(final BaseViewHolder helper, final LearnJoinEntity.JoinClass item) {
        // convertJoinItem is protected, so a subclass can change the per-type binding without
        // overriding convert.
        convertJoinItem(helper, item);
    }
    public LearnCoursesStudyAdapter() {
        // No initial data list is passed, and only type 1 is mapped to a layout, so every item
        // must report type 1 to be bound.
        super(null);
        addItemType(1, R.layout.item_learn_courses_study);
    }

    protected void convertJoinItem(final BaseViewHolder holder, final LearnJoinEntity.JoinClass jc) {
        switch (holder.getItemViewType()) {
            case 1:
                bindCourse(holder, jc);
                break;
            // Any other view type is left unbound.
            default:
        }
    }

    /**
     * Views are recycled, so each branch below sets every visibility and text color in both
     * states, and the typeface is applied or reset on every bind. Leaving any of these out would
     * let a reused row keep the look of the course it showed before.
     */
    private void bindCourse(final BaseViewHolder holder, final LearnJoinEntity.JoinClass item) {
//        在学率
        if (!"1".equals(item.getStudyStatus())) {
            // A status of exactly "1" means the course is finished, and shows as 100%.
            holder.setText(R.id.id_tv_yi_xue, App.getInstance().getResources().getString(R.string.learn_have_learn) + "：" + PercentUtil.parsePercent(item.getStudyStatus()) + "%");
            ((ProgressBar) holder.getView(R.id.id_progress)).setProgress(PercentUtil.parsePercent(item.getStudyStatus()));
        } else {
            holder.setText(R.id.id_tv_yi_xue, App.getInstance().getResources().getString(R.string.learn_have_learn) + "：100%");
            ((ProgressBar) holder.getView(R.id.id_progress)).setProgress(100);
        }

        Logger.d("item.getNameCh()-------->" + item.getNameCh());
        // Fake bold changes the TextView's own paint, which survives recycling; it is set again on
        // every bind anyway.
        setBoldText(holder, R.id.tv_learn_courses_title);
        holder.setText(R.id.tv_learn_courses_title, item.getNameCh());
        holder.setText(R.id.tv_give_lessons_tearch, "授课：" + item.getUserNiceName());
        if (item.isShowDaiYu()) {
            LanguageManager.applyCustomTypeface((TextView) holder.getView(R.id.tv_learn_courses_title));
        } else {
            LanguageManager.resetTypeface((TextView) holder.getView(R.id.tv_learn_courses_title));
        }
        // Active courses show the end date and the in-study block and hide the renewal button and
        // status label. Expired courses show the reverse and grey out the title and teacher text.
        if (!item.isExpire()) {
            holder.getView(R.id.tv_time_end).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_time_end_tag).setVisibility(View.VISIBLE);
            holder.getView(R.id.id_tv_xufei).setVisibility(View.GONE);
            holder.getView(R.id.id_tv_xufei).setVisibility(View.GONE);

            holder.getView(R.id.id_ll_in_study).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_home_class_status).setVisibility(View.GONE);
            holder.setText(R.id.tv_time_end_tag, App.getInstance().getResources().getString(R.string.learn_time_end) + "：");
            holder.setText(R.id.tv_time_end, item.getEndTime());
            ((TextView) holder.getView(R.id.tv_learn_courses_title)).setTextColor(titleColor);
            ((TextView) holder.getView(R.id.tv_give_lessons_tearch)).setTextColor(teacherColor);
        } else {
            holder.getView(R.id.tv_time_end).setVisibility(View.GONE);
            holder.getView(R.id.tv_time_end_tag).setVisibility(View.GONE);
            holder.getView(R.id.id_tv_xufei).setVisibility(View.VISIBLE);
            holder.getView(R.id.id_tv_xufei).setVisibility(View.VISIBLE);
            holder.getView(R.id.id_ll_in_study).setVisibility(View.GONE);
            holder.getView(R.id.tv_home_class_status).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_learn_courses_title)).setTextColor(expiredColor);
            ((TextView) holder.getView(R.id.tv_give_lessons_tearch)).setTextColor(expiredColor);
        }

        // The handler is replaced on every bind and reads isExpire from the bound item, so taps on
        // an expired row are ignored. getLayoutPosition is read at tap time, so the reported
        // position matches the current layout.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.isExpire() && listener != null) {
                    listener.onCourseClick(holder.getLayoutPosition(), item);
                }
            }
        });

        // Attached on every bind, although the renewal button is only visible on expired rows; it
        // reports the course id string, not the item.
        holder.getView(R.id.id_tv_xufei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRenewClick(holder.getLayoutPosition(), item.getId());
                }
            }
        });

        ((LoadUrlImageView) holder.getView(R.id.iv_image)).loadUrl(item.getClassThumb(), 4);
    }


    private void setBoldText(BaseViewHolder holder, int textid) {
        TextView textView = holder.getView(textid);
        TextPaint textPaint = textView.getPaint();
        textPaint.setFakeBoldText(true);
    }


    /**
     * Parsed once per adapter instance when the fields initialise: dark text for active rows, and
     * one light grey for both texts of expired rows.
     */
    private int titleColor = Color.parseColor("#333333");
    private int expiredColor = Color.parseColor("#BABECB");
    private int teacherColor = Color.parseColor("#777777");

    public void setListener(OnJoinCourseClickListener listener) {
        this.listener = listener;
    }

    /**
     * onCourseClick fires only for rows that are not expired; onRenewClick fires from the renewal
     * button whatever the state.
     */
    public interface OnJoinCourseClickListener {

        void onCourseClick(int position, LearnJoinEntity.JoinClass item);

        void onRenewClick(int position, String courseId);
    }

}
