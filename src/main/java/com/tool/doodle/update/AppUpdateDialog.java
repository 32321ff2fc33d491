package com.tool.doodle.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ProgressBar;

import com.tool.doodle.http.model.VersionResp;

/** 版本更新弹窗，强制更新时不能关闭；开始下载后显示进度 */
public class AppUpdateDialog extends DialogFragment {
    private UpdateConfirmListener confirmListener;
    private AlertDialog dialog;
    private ProgressBar progressBar;

    public void setConfirmListener(UpdateConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        VersionResp resp = (VersionResp) getArguments().getSerializable("versionInfo");
        setCancelable(!resp.forceUpdate);
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本")
                .setMessage(resp.describe)
                .setView(progressBar)
                .setPositiveButton("立即更新", null);
        if (!resp.forceUpdate) {
            builder.setNegativeButton("以后再说", null);
        }
        dialog = builder.create();
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> confirmListener.onConfirm(this)));
        return dialog;
    }

    public void showProgress() {
        setCancelable(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.GONE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        dialog.setMessage("正在下载...");
    }

    public void updateProgress(int progress, long downloadedSize) {
        progressBar.setProgress(progress);
        dialog.setMessage("已下载 " + progress + "%（" + Formatter.formatFileSize(dialog.getContext(), downloadedSize) + "）");
    }

    public interface UpdateConfirmListener {
        void onConfirm(AppUpdateDialog dialog);
    }
}
