package com.tool.baselib;

import android.app.Application;

import com.tool.doodle.R;

import unnamed.ApiManager;

public class BaseApplication extends Application {
    /** 上报信息，每个请求都带上其中的渠道 */
    public static final Reporter reporter = new Reporter();

    @Override
    public void onCreate() {
        super.onCreate();
        ApiManager.getInstance().baseUrl = getString(R.string.api_base_url);
    }

    public static class Reporter {
        public String channel;

        public void setChannel(String channel) {
            this.channel = channel;
        }
    }
}
