/*
 * Wraps an EditText with a tips label and a right-hand icon, all inflated from one layout into
 * this FrameLayout. Construction must run in order: the child views are found and listeners
 * attached, the styled attributes are read into fields, and then those fields are applied to the
 * children. After that, focus changes on the inner field swap its background, recolour the tips
 * label and show or hide the icon. Clicks on the icon either clear the text or, once password mode
 * is set, toggle masking.
 */
package com.beldavex.sam.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beldavex.sam.R;

/**
 * 自定义EditText View，支持大部分常规需求
 */

public class CustomEditTextView extends FrameLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private static final String TAG = "CustomEditTextView";
    private EditText editText;
    private ImageView clearIcon;

    private TextView tipsView;

    /**
     * Text for the tips label, not the field's content; it stays null when the attribute is
     * absent.
     */
    private String text;

    private String hint;

    private int textColor;
    private int bgColor;

    //焦点状态背景
    private int focusedBackground;
    //正常状态背景
    private int normalBackground;
    /**
     * Set only through setIsPassWord; it decides whether an icon click toggles masking or clears
     * the text.
     */
    private boolean passwordMode;
    /**
     * Tracks whether the masked text is currently shown, and the icon's selected state mirrors it.
     */
    private boolean passwordVisible;


    public CustomEditTextView(Context context) {
        this(context, null);
    }

    public CustomEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated children directly, so the returned view is
        // this layout itself.
        View view = inflate(context, R.layout.layout_custom_edittext, CustomEditTextView.this);
        initViews(view);
        loadAttributes(context, attrs);
        // Must follow both calls above, because it reads the fields loadAttributes filled and
        // writes to the views initViews found.
        initData();

    }

    private void initData() {
        editText.setHint(hint);
        editText.setBackgroundResource(normalBackground);
        tipsView.setText(text);
        tipsView.setTextColor(textColor);
        tipsView.setBackgroundColor(bgColor);
    }



    private void initViews(View view) {
        editText = view.findViewById(R.id.id_et);
        clearIcon = view.findViewById(R.id.id_iv_clear);
        tipsView = view.findViewById(R.id.id_tv_tips);

        editText.setOnFocusChangeListener(CustomEditTextView.this);
        clearIcon.setOnClickListener(CustomEditTextView.this);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // The reads below name their positions in the custom_edittext styleable array by the
        // index constants R generates for each attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.custom_edittext);
        textColor = a.getColor(R.styleable.custom_edittext_cet_tipsTextColor, Color.BLACK);
        bgColor = a.getColor(R.styleable.custom_edittext_cet_tipsBgColor, Color.WHITE);
        CharSequence tipsText = a.getText(R.styleable.custom_edittext_cet_tips);
        text = tipsText == null ? null : tipsText.toString();
        CharSequence hintText = a.getText(R.styleable.custom_edittext_cet_hint);
        hint = hintText == null ? null : hintText.toString();
        // Both backgrounds default to the same selector drawable, so without these attributes
        // focus does not change the background resource.
        normalBackground = a.getResourceId(R.styleable.custom_edittext_cet_bgNormal, R.drawable.shape_bg_custom_et_selector);
        focusedBackground = a.getResourceId(R.styleable.custom_edittext_cet_bgFocused, R.drawable.shape_bg_custom_et_selector);
        a.recycle();
    }

    @Override
    public void onClick(View view) {
        // Only the icon is registered with this listener; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.id_iv_clear:
                // Example: in password mode, the first click selects the icon and reveals the
                // text, and the second click masks it again.
                if (passwordMode) {
                    if (!passwordVisible) {
                        clearIcon.setSelected(true);
                        passwordVisible = true;
                        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        clearIcon.setSelected(false);
                        passwordVisible = false;
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                } else {
                    editText.setText("");
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Log.e(TAG, "id=" + view.getId() + "hasFocus=" + hasFocus);
        if (hasFocus) {
            editText.setBackgroundResource(focusedBackground);
            tipsView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_0942D1));
            tipsView.setVisibility(VISIBLE);
            clearIcon.setVisibility(VISIBLE);
        } else {
            editText.setBackgroundResource(normalBackground);
            clearIcon.setVisibility(GONE);
            // The content is trimmed, so a field holding only spaces counts as empty and the tips
            // label is hidden on blur.
            String content = editText.getText().toString().trim();
            tipsView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_BABECB));
            if (TextUtils.isEmpty(content)) {
                tipsView.setVisibility(GONE);
            } else {
                tipsView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * passwordVisible and the icon's selected state are left as they are, so the next icon click
     * still toggles from the stored flag.
     */
    public void setTransformationMethod(TransformationMethod hideReturnsMode) {
        editText.setTransformationMethod(hideReturnsMode);
    }

    public void setRightIcon(int resId) {
        clearIcon.setBackgroundResource(resId);
    }

    /**
     * This only changes what an icon click does; masking itself comes from setInputType or
     * setTransformationMethod.
     */
    public void setIsPassWord(boolean isPassWord) {
        passwordMode = isPassWord;
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public String getEditInputStr() {
        // Surrounding whitespace is trimmed, so " ab " comes back as "ab" and spaces alone give an
        // empty string.
        return editText.getText().toString().trim();
    }

    public void setEditTextLength(int editTextLength) {
        // This replaces the whole filter array and drops any filters set before it; the limit
        // counts characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editTextLength)});
    }

    public EditText getEditText(){
        return editText;
    }
}
