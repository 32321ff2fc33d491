package com.tool.doodlesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tool.doodle.R;
import com.tool.doodlesdk.activity.DoodleActivity;

import unnamed.UserManager;

/** 导航栏：打开、加页、保存、分享，以及用户状态 */
public class NavBar extends LinearLayout implements View.OnClickListener {
    public PopupWindow savePopup;

    public NavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int id : new int[]{R.id.tv_open, R.id.tv_add_page, R.id.tv_save, R.id.tv_share}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        DoodleActivity activity = (DoodleActivity) getContext();
        int id = v.getId();
        if (id == R.id.tv_open) {
            // 文件弹窗显示期间保持选中
            v.setSelected(true);
            activity.onOpenFile();
        } else if (id == R.id.tv_add_page) {
            activity.onAddPage();
        } else if (id == R.id.tv_save) {
            showSavePopup(v);
        } else if (id == R.id.tv_share) {
            activity.onShare();
        }
    }

    /** 保存弹窗：保存文件(类型1)、保存图片(类型0) */
    private void showSavePopup(View anchor) {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(VERTICAL);
        content.setBackgroundResource(R.drawable.bb_bg_nav_bar);
        String[] texts = {"保存文件", "保存图片"};
        for (int i = 0; i < texts.length; i++) {
            int type = 1 - i;
            TextView item = new TextView(getContext(), null, 0, R.style.NavItem);
            item.setText(texts[i]);
            item.setOnClickListener(v -> {
                hidePopup();
                ((DoodleActivity) getContext()).onSave(type, null);
            });
            content.addView(item);
        }
        savePopup = new PopupWindow(content, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        savePopup.showAsDropDown(anchor);
    }

    public void hidePopup() {
        if (savePopup != null) {
            savePopup.dismiss();
        }
    }

    public void clearSelection() {
        findViewById(R.id.tv_open).setSelected(false);
    }

    public void refreshUserState() {
        UserManager userManager = UserManager.getInstance();
        TextView user = findViewById(R.id.tv_user);
        if (!userManager.isLogin()) {
            user.setText("未登录");
        } else {
            user.setText(userManager.loginResp.phone + (userManager.isVip() ? " · VIP" : " · 非会员"));
        }
    }

    public void onGuideDismissed() {
        findViewById(R.id.tv_pen).setSelected(true);
    }
}
