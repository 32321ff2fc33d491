package com.tool.doodlesdk.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/** 提示弹窗：文字 extra_text，左按钮 extra_text_left，右按钮 extra_text_right */
public class BoardCommonDialog extends DialogFragment {
    private ActionListener actionListener;

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new AlertDialog.Builder(getActivity())
                .setMessage(args.getString("extra_text"))
                .setNegativeButton(args.getString("extra_text_left"), (dialog, which) -> actionListener.onCancel())
                .setPositiveButton(args.getString("extra_text_right"), (dialog, which) -> actionListener.onConfirm())
                .create();
    }

    public interface ActionListener {
        void onConfirm();

        void onCancel();
    }
}
