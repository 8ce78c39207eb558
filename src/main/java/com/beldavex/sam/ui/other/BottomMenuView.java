/*
 * Inflates a management menu into itself and caches each row, with this view as the click listener
 * for every row. Clicks on most rows post an Event.DialogEvent carrying a numeric action on the
 * event bus. Cancel instead calls the callback set by configure. configure and setIsEmcee only
 * change the title text and row visibility, and rely on initView having run in the constructor.
 */
package com.beldavex.sam.ui.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import callback.ManageMenuCallback;

import com.beldavex.sam.R;
import com.beldavex.sam.bean.bean_eventbus.Event;
import com.beldavex.sam.utils.EventBusUtils;
import com.beldavex.sam.widget.BlackTextView;

public class BottomMenuView extends FrameLayout implements View.OnClickListener {
    private LayoutInflater inflater;
    private RelativeLayout setManageItem;
    private RelativeLayout shutupItem;
    private RelativeLayout cancelItem;
    private RelativeLayout manageListItem;
    private RelativeLayout setReportItem;
    private BlackTextView manageTitleText;
    private RelativeLayout kickItem;
    private RelativeLayout closeLiveItem;
    private  RelativeLayout disableItem;
    /**
     * Set only by configure; until then a cancel click does nothing.
     */
    private ManageMenuCallback actionListener;

    public BottomMenuView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        initView();
    }

    public BottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        initView();
    }

    /**
     * Action 502 renames the title row. Action 60 shows the close-live and disable rows and hides
     * the kick and shut-up rows. Any other value leaves rows as the layout defines them, and any
     * value stores the listener.
     */
    public void configure(int action, ManageMenuCallback listener) {
        this.actionListener = listener;
        if (action == 502) {
            manageTitleText.setText("删除管理");
        }
        if(action==60){
            closeLiveItem.setVisibility(VISIBLE);
            disableItem.setVisibility(VISIBLE);
            kickItem.setVisibility(GONE);
            shutupItem.setVisibility(GONE);
        }
    }

    /**
     * The report row is hidden either way. A non-emcee also loses the set-manage and manage-list
     * rows.
     */
    public void setIsEmcee(boolean isEmcee) {
        if (!isEmcee) {
            setManageItem.setVisibility(GONE);
            manageListItem.setVisibility(GONE);
            setReportItem.setVisibility(GONE);
        }else {
            setReportItem.setVisibility(GONE);
        }
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children to this frame, which is why
        // findViewById on this view finds them.
        inflater.inflate(R.layout.view_manage_menu, this);
        setManageItem = (RelativeLayout) findViewById(R.id.tv_manage_set_manage);
        shutupItem = (RelativeLayout) findViewById(R.id.tv_manage_shutup);
        cancelItem = (RelativeLayout) findViewById(R.id.tv_manage_cancel);
        manageListItem = (RelativeLayout) findViewById(R.id.tv_manage_manage_list);
        setReportItem = (RelativeLayout) findViewById(R.id.tv_manage_set_report);
        manageTitleText = (BlackTextView) findViewById(R.id.tv_set_manage);
        kickItem = (RelativeLayout)findViewById(R.id.tv_manage_kick);
        closeLiveItem =(RelativeLayout)findViewById(R.id.tv_manage_set_close_live);
        disableItem =(RelativeLayout)findViewById(R.id.tv_manage_set_disable);
        setManageItem.setOnClickListener(this);
        shutupItem.setOnClickListener(this);
        cancelItem.setOnClickListener(this);
        manageListItem.setOnClickListener(this);
        setReportItem.setOnClickListener(this);
        kickItem.setOnClickListener(this);
        closeLiveItem.setOnClickListener(this);
        disableItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Row-to-action codes are set manage 0, shut up 1, close live 2, kick 3, disable 4, manage
        // list 5; cancel posts nothing.
        switch (v.getId()) {
            case R.id.tv_manage_set_manage:
                postDialogAction(0);
                break;
            case R.id.tv_manage_shutup:
                postDialogAction(1);
                break;
            case R.id.tv_manage_cancel:
                if (actionListener != null) {
                    actionListener.onCancel();
                }
                break;
            case R.id.tv_manage_manage_list:
                postDialogAction(5);
                break;
            case R.id.tv_manage_kick:
                postDialogAction(3);
                break;
            case R.id.tv_manage_set_close_live:
                postDialogAction(2);
                break;
            case R.id.tv_manage_set_disable:
                postDialogAction(4);
                break;
        }
    }


    /**
     * Whatever subscribes to DialogEvent on the bus decides what each action code does.
     */
    private void postDialogAction(int action) {
        Event.DialogEvent event = new Event.DialogEvent();
        event.action = action;
        EventBusUtils.post(event);
    }
}
