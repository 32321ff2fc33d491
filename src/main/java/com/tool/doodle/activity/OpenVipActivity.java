package com.tool.doodle.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.tool.doodle.R;
import com.tool.doodlesdk.activity.DoodleBaseActivity;

/** 会员页面，有优惠商品id时显示它；购买需要支付服务，这里没有 */
public class OpenVipActivity extends DoodleBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bb_activity_text);
        String text = "开通会员\n\n· 黑板最多 8 页\n· 保存为黑板文件";
        String goodId = getIntent().getStringExtra("key_discount_good_id");
        if (!TextUtils.isEmpty(goodId)) {
            text += "\n\n优惠商品：" + goodId;
        }
        ((TextView) findViewById(R.id.tv_text)).setText(text);
    }
}
