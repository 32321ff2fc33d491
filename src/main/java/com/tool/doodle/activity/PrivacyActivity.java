package com.tool.doodle.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tool.doodle.R;
import com.tool.doodlesdk.activity.DoodleBaseActivity;

public class PrivacyActivity extends DoodleBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bb_activity_text);
        ((TextView) findViewById(R.id.tv_text)).setText(R.string.privacy_policy);
    }
}
