/*
 * Dialog fragment that inflates the privacy layout and wires its two buttons. The listener is read
 * at tap time, so it may be set any time before the tap.
 */
package com.beldavex.sam.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.beldavex.sam.R;

/**
 * Asks the user to agree to the terms of service and the privacy policy. Agreeing tells the
 * listener; disagreeing only closes the dialog. It cannot be dismissed otherwise.
 */
public class UserPrivacyDialogFragment extends DialogFragment {

    public interface PrivacyAgreeListener {
        void onAgree();
    }

    private PrivacyAgreeListener agreeListener;

    public void setOnAgreeListener(PrivacyAgreeListener listener) {
        agreeListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Turning cancel off blocks back presses and taps outside, so only the two buttons close
        // the dialog.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_user_privacy, container, false);
        view.findViewById(R.id.id_tv_agree).setOnClickListener(v -> {
            if (agreeListener != null) {
                // The listener runs before dismiss, while the dialog is still shown; with no
                // listener the tap only closes the dialog.
                agreeListener.onAgree();
            }
            dismiss();
        });
        view.findViewById(R.id.id_tv_disagree).setOnClickListener(v -> dismiss());
        return view;
    }
}
