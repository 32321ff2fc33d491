package com.tool.doodle.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareDialog extends DialogFragment {
    private ShareParams shareParams;

    public void setShareParams(ShareParams shareParams) {
        this.shareParams = shareParams;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("分享")
                .setMessage(shareParams.content)
                .setPositiveButton("分享", (dialog, which) -> share())
                .setNegativeButton("取消", null)
                .create();
    }

    private void share() {
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", new File(shareParams.imagePath));
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_TEXT, shareParams.content)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    public static class ShareParams {
        public String content;
        public String imagePath;
    }
}
