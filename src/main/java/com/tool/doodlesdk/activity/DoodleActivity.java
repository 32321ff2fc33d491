package com.tool.doodlesdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tool.doodle.R;
import com.tool.doodlesdk.bean.DoodleFile;
import com.tool.doodlesdk.widget.NavBar;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import unnamed.BoardManager;
import unnamed.FileUtils;
import unnamed.OnSaveListener;
import unnamed.UiUtils;

/** 黑板页面：黑板、导航栏和保存、打开文件 */
public abstract class DoodleActivity extends DoodleBaseActivity {
    public View ivMore;
    public NavBar navBar;
    public RxPermissions permissions;

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        BoardManager.getInstance().reset();
        ivMore = findViewById(R.id.iv_more);
        navBar = findViewById(R.id.nav_bar);
        permissions = new RxPermissions(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        navBar.refreshUserState();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, names, grantResults);
        permissions.onRequestPermissionsResult(grantResults);
    }

    public abstract void onOpenFile();

    public abstract void onAddPage();

    public abstract void onSave(int type, OnSaveListener listener);

    public abstract void onShare();

    /** 类型1保存为黑板文件（当前文件，没有时新建），其他类型把当前页保存为图片 */
    public void saveBoard(int type, OnSaveListener listener) {
        BoardManager boardManager = BoardManager.getInstance();
        String name = "doodle_" + System.currentTimeMillis();
        try {
            String path;
            if (type == 1) {
                if (boardManager.currentFile == null) {
                    boardManager.setCurrentFile(new DoodleFile(FileUtils.getFilePath(this, "cctool/doodleFile", name), name));
                }
                path = boardManager.currentFile.filePath;
                boardManager.save(path);
            } else {
                path = boardManager.exportImage(name);
            }
            UiUtils.toast(this, "已保存到 " + path);
            if (listener != null) {
                listener.onSaved();
            }
        } catch (IOException e) {
            UiUtils.toast(this, "保存失败");
            if (listener != null) {
                listener.onFailed();
            }
        }
    }

    public void openBoardFile(String path) {
        try {
            BoardManager.getInstance().open(path);
        } catch (IOException | RuntimeException e) {
            UiUtils.toast(this, "打开文件失败");
        }
    }

    public void saveBoardCache(String name) {
        try {
            BoardManager.getInstance().save(FileUtils.getFilePath(this, "cctool/doodleFile", name));
        } catch (IOException e) {
            UiUtils.toast(this, "缓存黑板失败");
        }
    }
}
