package com.tool.doodlesdk.activity;

import android.app.ProgressDialog;

import androidx.core.app.ComponentActivity;

public class DoodleBaseActivity extends ComponentActivity {
    public ProgressDialog loadingDialog;

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
