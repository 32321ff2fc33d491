package com.tool.doodle.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tool.doodle.activity.LoginActivity;
import com.tool.doodle.http.model.LoginResp;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiManager;
import unnamed.ApiService;
import unnamed.BaseObserver;
import unnamed.GsonProvider;
import unnamed.MessageEvent;
import unnamed.SpUtils;
import unnamed.UiUtils;
import unnamed.UserManager;

public class LoginDialog extends DialogFragment {
    public EditText phoneInput;
    public EditText passwordInput;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = UiUtils.dp2px(getActivity(), 20);
        layout.setPadding(padding, padding, padding, 0);
        phoneInput = new EditText(getActivity());
        phoneInput.setHint("手机号");
        passwordInput = new EditText(getActivity());
        passwordInput.setHint("密码");
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(phoneInput);
        layout.addView(passwordInput);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("登录")
                .setView(layout)
                .setPositiveButton("登录", null)
                .setNegativeButton("取消", null)
                .create();
        // 登录按钮不自动关闭弹窗，登录成功后才关闭
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> login()));
        return dialog;
    }

    public void login() {
        String phone = phoneInput.getText().toString();
        String password = passwordInput.getText().toString();
        Context context = getActivity().getApplicationContext();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            UiUtils.toast(context, "请输入手机号和密码");
            return;
        }
        ApiManager.getInstance().create(ApiService.class).login(phone, password).subscribe(new BaseObserver<LoginResp>() {
            @Override
            public void onSuccess(LoginResp response) {
                UserManager.getInstance().setLoginResp(response);
                SpUtils.put(context, "sp_key_user_info", GsonProvider.get().toJson(response));
                EventBus.getDefault().post(new MessageEvent(3));
                dismissAllowingStateLoss();
            }

            @Override
            public void onFailure(String message) {
                UiUtils.toast(context, message);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof LoginActivity) {
            getActivity().finish();
        }
    }
}
