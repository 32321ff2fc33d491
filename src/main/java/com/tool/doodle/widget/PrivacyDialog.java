package com.tool.doodle.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.tool.doodle.R;

public class PrivacyDialog extends DialogFragment {
    private PrivacyListener privacyListener;

    public void setPrivacyListener(PrivacyListener privacyListener) {
        this.privacyListener = privacyListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle("隐私政策")
                .setMessage(R.string.privacy_policy)
                .setPositiveButton("同意", (dialog, which) -> privacyListener.onAgree())
                .setNegativeButton("不同意", (dialog, which) -> privacyListener.onDisagree())
                .create();
    }

    public interface PrivacyListener {
        void onAgree();

        void onDisagree();
    }
}
