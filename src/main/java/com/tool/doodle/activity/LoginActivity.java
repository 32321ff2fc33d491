package com.tool.doodle.activity;

import android.os.Bundle;

import com.tool.doodle.widget.LoginDialog;
import com.tool.doodlesdk.activity.DoodleBaseActivity;

import unnamed.UiUtils;

public class LoginActivity extends DoodleBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtils.showDialog(this, new LoginDialog());
    }
}
