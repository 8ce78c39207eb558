/*
 * Binds CourseListBean entries into item_learn_courses_study rows, and view type 1 is the only
 * type given a layout. The adapter uses the raw BaseMultiItemQuickAdapter type, so convert casts
 * each Object to CourseListBean before convertCourseItem dispatches to bindCourse. bindCourse
 * fills progress from learn_schedule, plus the title, teacher and image. It then picks the active
 * or expired look from getStatus, where only 0 counts as active. Taps go to the
 * OnCourseListClickListener stored by setListener and read at tap time.
 */
package com.beldavex.sam.now.ui.learn.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldavex.sam.App;
import com.beldavex.sam.LanguageManager;
import com.beldavex.sam.R;
import com.beldavex.sam.bean.sam.CourseListBean;
import com.beldavex.sam.utils.DebugLog;
import com.beldavex.sam.utils.PercentUtil;
import com.beldavex.sam.widget.LoadUrlImageView;

public class SamLearnAdapter extends BaseMultiItemQuickAdapter {
    private static final String TAG = "LearnStudyAdapter";
    /**
     * Null until setListener is called; both handlers skip the call while it is null.
     */
    private OnCourseListClickListener listener;

    @Override
    protected void convert(final BaseViewHolder helper, final Object item) {
        // An item that is not a CourseListBean throws ClassCastException here, since the raw
        // adapter type gives no compile-time check.
        convertCourseItem(helper, (CourseListBean) item);
    }

    public SamLearnAdapter() {
        // No initial data is passed; items must report type 1 to get a layout and be bound.
        super(null);
        addItemType(1, R.layout.item_learn_courses_study);
    }

    protected void convertCourseItem(final BaseViewHolder holder, final CourseListBean bean) {
        switch (holder.getItemViewType()) {
            case 1:
                bindCourse(holder, bean);
                break;
            // Other view types are left unbound.
            default:
        }
    }

    private void bindCourse(final BaseViewHolder holder, final CourseListBean item) {
//        在学率
        if (!"100%".equals(item.getLearn_schedule())) {
            holder.setText(R.id.id_tv_yi_xue, App.getInstance().getResources().getString(R.string.learn_have_learn) + "：" + PercentUtil.parsePercent(item.getLearn_schedule()) + "%");
            ((ProgressBar) holder.getView(R.id.id_progress)).setProgress(PercentUtil.parsePercent(item.getLearn_schedule()));
        } else {
            holder.setText(R.id.id_tv_yi_xue, App.getInstance().getResources().getString(R.string.learn_have_learn) + "：100%");
            ((ProgressBar) holder.getView(R.id.id_progress)).setProgress(100);
        }
        setBoldText(holder, R.id.tv_learn_courses_title);
        holder.setText(R.id.tv_learn_courses_title, item.getName());
        holder.setText(R.id.tv_give_lessons_tearch, "授课：" + item.getTeacher_name());

        // Always reset, because this list never applies the custom face; this keeps a recycled
        // title from carrying the face over.
        LanguageManager.resetTypeface((TextView) holder.getView(R.id.tv_learn_courses_title));
        DebugLog.log("item.getStatus()===========>" + item.getStatus());
        // Status 0 is active; every other value, including unknown ones, gets the expired look
        // with the renewal button.
        if (item.getStatus() == 0) {
            holder.getView(R.id.tv_time_end).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_time_end_tag).setVisibility(View.VISIBLE);
            holder.getView(R.id.id_tv_xufei).setVisibility(View.GONE);
            holder.getView(R.id.id_tv_xufei).setVisibility(View.GONE);

            holder.getView(R.id.id_ll_in_study).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_home_class_status).setVisibility(View.GONE);
            holder.setText(R.id.tv_time_end_tag, App.getInstance().getResources().getString(R.string.learn_time_end) + "：");
            holder.setText(R.id.tv_time_end, item.getExpire_time());
            DebugLog.log("getExpire_time=====" + item.getExpire_time());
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

        // Rebuilt on each bind and checks status at tap time, so taps on non-active rows are
        // ignored; getLayoutPosition gives the current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getStatus() == 0 && listener != null) {
                    listener.onCourseClick(holder.getLayoutPosition(), item);
                }
            }
        });

        // The renewal handler reports the integer class id, not the bean, and is attached whatever
        // the status.
        holder.getView(R.id.id_tv_xufei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRenewClick(holder.getLayoutPosition(), item.getClass_id());
                }
            }
        });

        ((LoadUrlImageView) holder.getView(R.id.iv_image)).loadUrl(item.getClass_thumb(), 4);
    }


    private void setBoldText(BaseViewHolder holder, int textid) {
        TextView textView = holder.getView(textid);
        TextPaint textPaint = textView.getPaint();
        textPaint.setFakeBoldText(true);
    }


    /**
     * Active title, teacher and expired colors, parsed once per adapter instance.
     */
    private int titleColor = Color.parseColor("#333333");
    private int expiredColor = Color.parseColor("#BABECB");
    private int teacherColor = Color.parseColor("#777777");

    public void setListener(OnCourseListClickListener listener) {
        this.listener = listener;
    }

    public interface OnCourseListClickListener {

        void onCourseClick(int position, CourseListBean item);

        void onRenewClick(int position, int classId);
    }

}
