package com.tool.doodle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tool.doodle.R;
import com.tool.doodlesdk.activity.DoodleBaseActivity;

public class SettingActivity extends DoodleBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bb_activity_text);
        TextView feedback = findViewById(R.id.tv_text);
        feedback.setText("意见反馈");
        feedback.setOnClickListener(v -> startActivity(new Intent(this, FeedbackActivity.class)));
    }
}
