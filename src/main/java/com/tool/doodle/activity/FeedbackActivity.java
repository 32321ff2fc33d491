/*
 * Feedback screen: a text box in a scroll view set to 60% of the screen width, and a commit button
 * that rejects empty input. Otherwise the button sends the text with a fixed category and an empty
 * third argument. Success shows a thank-you toast and closes the screen.
 */
package com.tool.doodle.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.tool.doodle.R;
import com.tool.doodlesdk.activity.DoodleBaseActivity;

import unnamed.ApiManager;
import unnamed.ApiService;
import unnamed.BaseObserver;
import unnamed.ScreenUtils;
import unnamed.UiUtils;

public class FeedbackActivity extends DoodleBaseActivity {
    public EditText contentInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_feedback);
        NestedScrollView nsl = findViewById(R.id.nsl);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nsl.getLayoutParams();
        // Example: a 1080px-wide screen gives a 648px scroll view.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(this) * 0.6);
        nsl.setLayoutParams(layoutParams);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // contentInput is assigned at the end of onCreate, before any click can reach this
                // handler.
                String feedback = contentInput.getText().toString();
                // Only an empty string is rejected; whitespace-only text is submitted.
                if (TextUtils.isEmpty(feedback)) {
                    UiUtils.toast(FeedbackActivity.this, "反馈内容不能为空！");
                    return;
                }
                submitFeedback(feedback);
            }
        });
        TextView titleTv = findViewById(R.id.tv_title);
        titleTv.setText("意见反馈");
        contentInput = findViewById(R.id.et_content);
    }

    public final void submitFeedback(String content) {
        showLoading();
        ApiManager.getInstance().create(ApiService.class).feedback("软件使用问题", content, "").subscribe(new BaseObserver<Object>() {

            @Override
            public void onSuccess(Object response) {
                UiUtils.toast(FeedbackActivity.this, "感谢您提的宝贵建议，我们会认真参考");
                // The screen closes only on success; a failure leaves it open with the typed text.
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Hides the loading view that submitFeedback showed.
                hideLoading();
            }

            @Override
            public void onFailure(String message) {
            }

        });
    }
}
