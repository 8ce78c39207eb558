/*
 * Builds one list row from layout XML: the only constructor reads the LineView attributes into
 * fields, and setUpView then applies them once to the inflated children. The row shows a name,
 * then either a content text cut by ShareContentBuilder.truncate to 20 or a switch, plus an
 * optional icon, right arrow and bottom line. Later changes go through setName and setContent,
 * which update both the field and the label.
 */
package com.beldavex.sam.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.beldavex.sam.R;
import com.beldavex.sam.utils.ShareContentBuilder;

/**
 * 带左图标的列表项
 */
public class LineControllerView extends LinearLayout {

    /**
     * Attribute values are read once in the constructor; after setup only name and content change,
     * through their setters.
     */
    private String name;
    private String content;
    private boolean showBottomLine;
    private boolean showRightArrow;
    private boolean showSwitch;
    private int maxEms;
    private int iconRes;

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_line_controller, this);
        //获取自定义属性集合
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineView, 0, 0);
        // finally recycles the TypedArray even if setUpView throws.
        try {
            //获取属性中的name,值内容等
            name = ta.getString(R.styleable.LineView_lv_name);
            content = ta.getString(R.styleable.LineView_lv_content);
            showBottomLine = ta.getBoolean(R.styleable.LineView_lv_isBottom, false);
            showRightArrow = ta.getBoolean(R.styleable.LineView_lv_canNav, false);
            showSwitch = ta.getBoolean(R.styleable.LineView_lv_isSwitch, false);
            // -1 marks an absent attribute for both values below, and setUpView checks for it.
            maxEms = ta.getInteger(R.styleable.LineView_lv_maxEms, -1);
            iconRes = ta.getResourceId(R.styleable.LineView_lv_icon, -1);
            setUpView(context);
        } finally {
            ta.recycle();
        }
    }

    private void setUpView(Context context) {
        TextView tvName = findViewById(R.id.ctl_name);
        tvName.setText(name);
        TextView tvContent = findViewById(R.id.ctl_content);
        tvContent.setText(ShareContentBuilder.truncate(content,20));
        View bottomLine = findViewById(R.id.ctl_bottomLine);
        bottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);
        ImageView rightArrow = findViewById(R.id.ctl_rightArrow);
        rightArrow.setVisibility(showRightArrow ? VISIBLE : GONE);
        LinearLayout contentLyt = findViewById(R.id.ctl_contentText);
        // Switch mode and the content text are mutually exclusive, so exactly one of the two is
        // visible.
        contentLyt.setVisibility(showSwitch ? GONE : VISIBLE);
        Switch swc = findViewById(R.id.ctl_btnSwitch);
        swc.setVisibility(showSwitch ? VISIBLE : GONE);
        ImageView iconImgv = findViewById(R.id.ctl_icon);
        if (iconRes != -1) {
            iconImgv.setImageResource(iconRes);
        } else {
            iconImgv.setVisibility(GONE);
        }
        // With maxEms set to, say, 8, the already truncated content shows on one line and ends in
        // an ellipsis once it exceeds 8 ems.
        if (maxEms != -1) {
            tvContent.setEllipsize(TextUtils.TruncateAt.END);
            tvContent.setMaxEms(maxEms);
            tvContent.setSingleLine(true);
        }
    }

    public void setName(String name) {
        this.name = name;
        ((TextView) findViewById(R.id.ctl_name)).setText(name);
    }

    public void setContent(String content) {
        this.content = content;
        ((TextView) findViewById(R.id.ctl_content)).setText(ShareContentBuilder.truncate(content,20));
    }

    /**
     * Returns the displayed text, which is the truncated form, not the content field as passed in.
     */
    public String getContent() {
        return ((TextView) findViewById(R.id.ctl_content)).getText().toString();
    }
}
