/*
 * A popup at the bottom of the screen with two choices and a cancel row, all from one inflated
 * layout. Type 0 labels the choices take photo and pick photo; any other type labels them male and
 * female. Only type 1 marks the current gender as selected. A tap on a choice dismisses the popup
 * and then calls the listener, so setOnPopupClickListener must be called before the popup is
 * shown.
 */
package com.beldavex.sam.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldavex.sam.AppConfig;
import com.beldavex.sam.R;

/**
 * A choice of two at the bottom of the screen: type 0 takes a photo or picks one from the album,
 * type 1 picks the gender, the current one (sex) marked.
 */
public class SelectPopup extends PopupWindow {

    public interface OnPopupClickListener {
        void onFirstClick();

        void onSecondClick();
    }

    private OnPopupClickListener listener;

    public SelectPopup(Context context, int type, String sex) {
        // Full width, content height, and focusable as given by the last argument.
        super(LayoutInflater.from(context).inflate(R.layout.popup_select, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView first = getContentView().findViewById(R.id.tv_first);
        TextView second = getContentView().findViewById(R.id.tv_second);
        first.setText(type == 0 ? R.string.take_photo : R.string.male);
        second.setText(type == 0 ? R.string.pick_photo : R.string.female);
        // sex is compared with the EditKeys constants, so null or any other value marks neither
        // choice.
        first.setSelected(type == 1 && AppConfig.EditKeys.sexMale.equals(sex));
        second.setSelected(type == 1 && AppConfig.EditKeys.sexFemale.equals(sex));
        first.setOnClickListener(v -> {
            dismiss();
            listener.onFirstClick();
        });
        second.setOnClickListener(v -> {
            dismiss();
            listener.onSecondClick();
        });
        // Cancel only dismisses and never calls the listener.
        getContentView().findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void setOnPopupClickListener(OnPopupClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        // Placed at the bottom of the anchor's window with no offset; the anchor supplies only the
        // window.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
