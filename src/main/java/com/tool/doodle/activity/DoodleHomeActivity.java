/*
 * Home screen of the drawing board, filling in the base doodle activity's hooks for opening,
 * saving, sharing and adding pages. onCreate restores the cached login and sets the report
 * channel. Until the privacy policy is agreed, it shows only the privacy dialog. After that it
 * checks the app version and handles a VIEW scheme URL. Login- and VIP-gated actions leave pending
 * flags that the main-thread MessageEvent handler reads back for types 3 and 4. The version check
 * chains into the member-authority fetch and then an update download. Board content is cached as
 * "board_cache" on back press and reopened on the next launch.
 */
package com.tool.doodle.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;

import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.tool.baselib.BaseApplication;
import com.tool.doodle.R;
import com.tool.doodle.http.model.LoginResp;
import com.tool.doodle.http.model.MemberAuthorityResp;
import com.tool.doodle.http.model.VersionResp;
import com.tool.doodle.update.AndroidOPermissionActivity;
import com.tool.doodle.update.AppUpdateDialog;
import com.tool.doodle.update.UpdateDownloader;
import com.tool.doodle.widget.GuideDialog;
import com.tool.doodle.widget.LoginDialog;
import com.tool.doodle.widget.PrivacyDialog;
import com.tool.doodle.widget.SelectFileDialog;
import com.tool.doodle.widget.ShareDialog;
import com.tool.doodlesdk.activity.DoodleActivity;
import com.tool.doodlesdk.bean.DoodleFile;
import com.tool.doodlesdk.widget.BoardCommonDialog;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiManager;
import unnamed.ApiService;
import unnamed.AppUtils;
import unnamed.BaseObserver;
import unnamed.BoardManager;
import unnamed.ChannelUtils;
import unnamed.CollectionUtils;
import unnamed.FileUtils;
import unnamed.GsonProvider;
import unnamed.MessageEvent;
import unnamed.OnSaveListener;
import unnamed.SpUtils;
import unnamed.UiUtils;
import unnamed.UserManager;

/**
 * 首页
 */
public class DoodleHomeActivity extends DoodleActivity implements View.OnClickListener
{
    /**
     * Replaced with a new dialog each time the head row of the more menu is tapped.
     */
    public LoginDialog loginDialog;
    /**
     * 打开VIP页面
     */
    public boolean pendingVipOpen;
    /**
     * When true, the next type-4 event clears it and saves the board with type 1 and no callback.
     */
    public boolean pendingVipRedirect;
    /**
     * 回调的目标商品id
     */
    public String pendingVipGoodId;
    /**
     * Created only when the user confirms an update, so it stays null until then; onResume and
     * onPause check for that.
     */
    public UpdateDownloader updateDownloader;
    /**
     * Latest more-menu dialog, null until the menu is first opened; each menu row dismisses it
     * before acting.
     */
    public Dialog moreDialog;

    @Override
    public int getLayoutId() {
        return R.layout.bb_activity_doodle_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 点击更多按钮
        ivMore.setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(this);
        // 解析本地已经缓存的用户信息
        String localUserInfo = (String) SpUtils.get(this, "sp_key_user_info","");
        // An empty value means no login was cached, so parsing is skipped and UserManager keeps
        // its current state.
        if (!TextUtils.isEmpty(localUserInfo)) {
            LoginResp loginResp = GsonProvider.get().fromJson(localUserInfo, LoginResp.class);
            UserManager.getInstance().setLoginResp(loginResp);
        }

        // 设置渠道
        String channel = ChannelUtils.getChannel(getApplicationContext());
        if (TextUtils.isEmpty(channel)) {
            // Fallback used when the channel lookup gives null or empty, since TextUtils.isEmpty
            // covers both.
            channel = "cctool";
        }
        BaseApplication.reporter.setChannel(channel);
        // On first launch the version check and scheme handling wait for the privacy dialog; its
        // onAgree handles the scheme URL but does not run the version check.
        if (!(Boolean) SpUtils.get(this, "sp_key_agree_privacy_policy",false)) {
            showPrivacyDialog();
        } else {
            // 检查是否需要更新
            checkAppVersion();
            // 处理回调地址
            handleSchemeUrl();
        }

        // 读取本地缓存
        if ((boolean) SpUtils.get(this, "sp_key_save_board_cache",false)) {
            // The flag is cleared before the file is opened, so a cache written by one back press
            // is offered on one launch only.
            SpUtils.put(this,"sp_key_save_board_cache",false);
            // "board_cache" is the same name onBackPressed passes to saveBoardCache.
            String boardCachePath = FileUtils.getFilePath(this, "cctool/doodleFile", "board_cache");
            File file = new File(boardCachePath);
            // The flag can be set while the file is missing; in that case nothing is opened.
            if (file.exists()) {
                openBoardFile(boardCachePath);
            }
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 处理回调地址
        handleSchemeUrl();
    }

    @Override
    public void onBackPressed() {
        // Closes any open nav-bar popup before the activity goes back.
        navBar.hidePopup();
        super.onBackPressed();
        // Runs after super.onBackPressed; the board is still in memory, so it is saved and the
        // flag makes the next onCreate reopen it.
        if (BoardManager.getInstance().hasContent()) {
            saveBoardCache("board_cache");
            SpUtils.put(this,"sp_key_save_board_cache",true);
        }
    }

    @Override
    public void onOpenFile() {
        // Storage permission is requested on every open; a denial shows a toast and opens app
        // settings, a grant opens the file picker.
        permissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(isGranted -> {
            if(!isGranted) {
                UiUtils.toastRes(this, R.string.bb_get_write_storage_permission);
                UiUtils.openAppSettings(this);
            } else {
                showSelectFileDialog(new FileSelectListener());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle calls reach the downloader only after startUpdateDownload has created one.
        if (updateDownloader != null) {
            updateDownloader.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (updateDownloader != null) {
            updateDownloader.onPause();
        }
    }

    @Override
    public void onAddPage() {
        // Logged-out users go to login and non-VIP users go to the VIP page; only VIP users can
        // add pages.
        if (UserManager.getInstance().isLogin()) {
            if (!UserManager.getInstance().isVip()) {
                startActivity(new Intent(this, OpenVipActivity.class));
            } else {
                // 黑板页数上限为8
                if (BoardManager.getInstance().getBoardPages().getCount() >= 8) {
                    UiUtils.toast(this, "黑板页数已经达到上限！");
                    return;
                }
                BoardManager.getInstance().addPage();
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled; the chosen path comes from the
        // "filePath" extra.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String filePath = data.getStringExtra("filePath");
            openBoardFile(filePath);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Other event types are ignored. Both handled types refresh the nav bar's user state after
        // any pending action.
        switch (event.type) {
            case 3:
                // Consumes the flag set by handleSchemeUrl when the user was logged out, and opens
                // the VIP page with the stored good id.
                if (pendingVipOpen) {
                    pendingVipOpen = false;
                    Intent intent = new Intent(this, OpenVipActivity.class);
                    intent.putExtra("key_discount_good_id", pendingVipGoodId);
                    startActivity(intent);
                }
                navBar.refreshUserState();
                break;
            case 4:
                if (pendingVipRedirect) {
                    pendingVipRedirect = false;
                    saveBoard(1, null);
                }
                navBar.refreshUserState();
                break;
        }
    }

    @Override
    public void onSave(int type, OnSaveListener saveCallback) {
        // 类型1需要登录并且是会员，未登录跳转登录页面，非会员跳转到打开会员页面
        if (type == 1) {
            if (UserManager.getInstance().isLogin()) {
                if (!UserManager.getInstance().isVip()) {
                    startActivity(new Intent(this, OpenVipActivity.class));
                } else {
                    saveBoard(type, saveCallback);
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else {
            // Types other than 1 save directly, with no login or VIP check.
            saveBoard(type, saveCallback);
        }
    }

    @Override
    public void onShare() {
        shareBoard();
    }

    public final void shareBoard() {
        // 在后台生成分享图片
        showLoading();
        // The image is exported on the io thread, and results return on the main thread. The
        // subscription is disposed at ON_DESTROY, so callbacks never reach a destroyed activity.
        // Only onNext is emitted; an exception from exportImage reaches the error handler, which
        // just hides the loading view.
        Observable.<String>create(emitter -> {
            emitter.onNext(BoardManager.getInstance().exportImage("share"));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe(path -> {
            hideLoading();
            ShareDialog.ShareParams shareParams = new ShareDialog.ShareParams();
            shareParams.content = "电子黑板分享测试内容";
            shareParams.imagePath = path;
            showShareDialog(shareParams);
        }, throwable -> {
            hideLoading();
        });

    }

    /**
     * 检测App版本
     */
    public final void checkAppVersion() {
        // When logged in, the loading view shown here stays up through fetchMemberAuthority, whose
        // onFinish hides it; when logged out, onFinish here hides it.
        showLoading();
        ApiManager.getInstance().create(ApiService.class).checkVersion().subscribe(new BaseObserver<VersionResp>() {
            @Override
            public void onSuccess(VersionResp response) {
                hideLoading();
                int currentVersion = AppUtils.getVersionCode(DoodleHomeActivity.this);
                // Example: installed code 10 and server version 12 show the dialog; min_version 11
                // makes it forced, min_version 10 makes it optional.
                if (response.version > currentVersion) {
                    // 有新版本，需要更新
                    response.forceUpdate = response.min_version > currentVersion;
                    showAppUpdateDialog(response);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Authority is fetched only after the version request ends, and only for a
                // logged-in user.
                if (UserManager.getInstance().isLogin()) {
                    // 检测用户购买的权益
                    fetchMemberAuthority();
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public final void fetchMemberAuthority() {
        ApiManager.getInstance().create(ApiService.class).getMemberAuthority().subscribe(new BaseObserver<MemberAuthorityResp>() {

            @Override
            public void onSuccess(MemberAuthorityResp response) {
                // An empty member list is stored without a refresh; a non-empty one is stored, and
                // the nav bar is refreshed, only when UserManager reports a change.
                if (CollectionUtils.isEmpty(response.members)) {
                    UserManager.getInstance().memberAuthority = response;
                } else if (UserManager.getInstance().isAuthorityChanged(response)) {
                    UserManager.getInstance().memberAuthority = response;
                    navBar.refreshUserState();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onFailure(String message) {
            }

        });
    }

    public final void handleSchemeUrl() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Only VIEW intents carrying a URI count; the "params" query value becomes the discount
        // good id and is null when absent.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && uri != null) {
            // 自定义Scheme url
            pendingVipGoodId = uri.getQueryParameter("params");
            // 跳转到会员过度界面
            if (UserManager.getInstance().isLogin()) {
                Intent toVip = new Intent(this, OpenVipActivity.class);
                toVip.putExtra("key_discount_good_id", pendingVipGoodId);
                startActivity(toVip);
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                // Logged-out case: the flag lets the next type-3 event open the VIP page with the
                // saved good id.
                pendingVipOpen = true;
            }
        }
    }

    public final void startUpdateDownload(AppUpdateDialog dialog, VersionResp resp) {
        // The dialog switches to progress mode, and the downloader's progress callbacks are
        // forwarded to it.
        dialog.showProgress();
        updateDownloader = new UpdateDownloader(this);
        updateDownloader.setProgressListener((progress, downloadedSize) -> {
            dialog.updateProgress(progress, downloadedSize);
        });

        // resp.file was filled from getDownloadUrl in showAppUpdateDialog before this runs.
        updateDownloader.download(resp.file, "版本更新", resp.describe);
    }

    public void showSaveBoardDialog(BoardCommonDialog.ActionListener confirmListener) {
        BoardCommonDialog dialog = new BoardCommonDialog();
        dialog.setActionListener(confirmListener);
        Bundle args = new Bundle();
        // The prompt text and the two button labels reach the shared dialog as arguments.
        args.putString("extra_text", getString(R.string.save_drawing_data));
        args.putString("extra_text_left", getString(R.string.not_save));
        args.putString("extra_text_right", getString(R.string.save));
        dialog.setArguments(args);
        UiUtils.showDialog(this, dialog);
    }

    public void showSelectFileDialog(SelectFileDialog.FileSelectListener listener) {
        SelectFileDialog selectFileDialog = new SelectFileDialog();
        selectFileDialog.setFileSelectListener(listener);
        UiUtils.showDialog(this,selectFileDialog);
    }

    public final void showShareDialog(ShareDialog.ShareParams shareParams) {
        ShareDialog dialog = new ShareDialog();
        dialog.setShareParams(shareParams);
        UiUtils.showDialog(this, dialog);
    }

    public final void showAppUpdateDialog(VersionResp resp) {
        // The download URL is resolved into resp.file before resp is serialized into the dialog
        // arguments. The dialog and the later download then both see the same value.
        resp.file = resp.getDownloadUrl();
        AppUpdateDialog tipsDialog = new AppUpdateDialog();
        tipsDialog.setConfirmListener(new UpdateConfirmListener(resp));
        Bundle args = new Bundle();
        args.putSerializable("versionInfo", resp);
        tipsDialog.setArguments(args);
        UiUtils.showDialog(this, tipsDialog);
    }

    public final void showGuideDialog() {
        // 判断是否显示过引导页面
        boolean show = (boolean) SpUtils.get(this, "sp_key_show_guide",false);
        // The guide shows once; the flag is written right after showing, so an early dismissal
        // does not bring it back.
        if (show) {
            return;
        }
        GuideDialog dialog = new GuideDialog();
        dialog.setDismissListener(dialog1 -> {
            // The nav bar is told when the guide closes.
            navBar.onGuideDismissed();
        });
        UiUtils.showDialog(this, dialog);
        // 标记已经显示过引导页面
        SpUtils.put(this, "sp_key_show_guide",true);

    }

    public final void showPrivacyDialog() {
        PrivacyDialog dialog = new PrivacyDialog();
        dialog.setPrivacyListener(new PrivacyDialog.PrivacyListener() {
            @Override
            public void onDisagree() {
                // Declining closes the screen and leaves the agree flag false, so the dialog
                // returns on the next launch.
                finish();
            }

            @Override
            public void onAgree() {
                // 标记已经同意隐私政策
                SpUtils.put(DoodleHomeActivity.this,"sp_key_agree_privacy_policy",true);
                // The share SDK grant and crash reporting are started only after agreement.
                MobSDK.submitPolicyGrantResult(true);
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                // 处理回调地址
                handleSchemeUrl();
                showGuideDialog();
            }

        });
        UiUtils.showDialog(this, dialog);
    }

    /**
     * Runs once the save confirmed in SaveDialogListener succeeds, then opens the file that was
     * picked before the prompt.
     */
    private class SaveCallback implements OnSaveListener {
        private final SaveDialogListener saveDialogListener;

        public SaveCallback(SaveDialogListener saveDialogListener) {
            this.saveDialogListener = saveDialogListener;
        }

        @Override
        public void onSaved() {
            // The board is reset before the new file is loaded, so its pages don't mix with the
            // old ones; the picker is dismissed last.
            BoardManager.getInstance().reset();
            openBoardFile(saveDialogListener.path);
            BoardManager.getInstance().setCurrentFile(saveDialogListener.file);
            BoardManager.getInstance().refresh();
            saveDialogListener.dialog.dismiss();
        }

        @Override
        public void onFailed() {
        }

    }

    /**
     * Opens a popup menu near the anchor. With LEFT|TOP gravity, x and y measure from the screen's
     * top-left corner. Example: an anchor at (100, 40) with 20dp as 60px places the menu at x=160,
     * y=100.
     */
    public final void showMoreMenu(View anchorView) {
        final View popupContentView = getLayoutInflater().inflate(R.layout.dialog_more_setting, null);
        LinearLayout head = popupContentView.findViewById(R.id.ll_head);
        LinearLayout vip = popupContentView.findViewById(R.id.ll_vip);
        LinearLayout logout = popupContentView.findViewById(R.id.ll_logout);
        LinearLayout privacy = popupContentView.findViewById(R.id.ll_privacy);
        LinearLayout exit = popupContentView.findViewById(R.id.ll_exit);
        head.setOnClickListener(this);
        vip.setOnClickListener(this);
        logout.setOnClickListener(this);
        privacy.setOnClickListener(this);
        exit.setOnClickListener(this);
        moreDialog = new Dialog(this, R.style.Dialog);
        moreDialog.setContentView(popupContentView);
        Window dialogWindow = moreDialog.getWindow();
        // A transparent window background lets the layout's own shape show, and dimAmount 0 keeps
        // the screen behind undimmed.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        int locations[] = new int[2];
        anchorView.getLocationOnScreen(locations);
        int offset = UiUtils.dp2px(this, 20);
        lp.y = locations[1] + offset; // 新位置Y坐标
        lp.x = locations[0] + offset; // 新位置X坐标
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        lp.dimAmount = 0f; // 黑暗度
        dialogWindow.setAttributes(lp);
        moreDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_more) {
            showMoreMenu(ivMore);
        } else if (id == R.id.iv_setting) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.ll_vip) {
            if (moreDialog != null) {
                moreDialog.dismiss();
            }
            startActivity(new Intent(this, OpenVipActivity.class));
        } else if (id == R.id.ll_logout) {
            if (moreDialog != null) {
                moreDialog.dismiss();
            }
        } else if (id == R.id.ll_privacy) {
            if (moreDialog != null) {
                moreDialog.dismiss();
            }
            startActivity(new Intent(this, PrivacyActivity.class));
        } else if (id == R.id.ll_exit) {
            if (moreDialog != null) {
                moreDialog.dismiss();
            }
            // This calls the parent's back handling directly, skipping this class's onBackPressed,
            // so no board cache is saved on this path.
            super.onBackPressed();
        } else if (id == R.id.ll_head) {
            if (moreDialog != null) {
                moreDialog.dismiss();
            }
            // 显示登录弹窗
            loginDialog = new LoginDialog();
            UiUtils.showDialog(DoodleHomeActivity.this, loginDialog);
        }
    }

    /**
     * Holds the picked file and the picker while the save-or-discard prompt is shown.
     */
    private class SaveDialogListener implements BoardCommonDialog.ActionListener {
        private SelectFileDialog dialog;
        private String path;
        private DoodleFile file;

        public SaveDialogListener(String path, DoodleFile file, SelectFileDialog dialog) {
            this.path = path;
            this.file = file;
            this.dialog = dialog;
        }

        @Override
        public void onConfirm() {
            // Saving here goes through the type-1 login and VIP checks; if they pass, SaveCallback
            // opens the picked file after the save.
            onSave(1, new SaveCallback(this));
        }

        @Override
        public void onCancel() {
            // Discarding resets the board, loads the picked file, marks it current and closes the
            // picker.
            BoardManager.getInstance().reset();
            openBoardFile(path);
            BoardManager.getInstance().setCurrentFile(file);
            BoardManager.getInstance().refresh();
            dialog.dismiss();
        }
    }

    private class UpdateConfirmListener implements AppUpdateDialog.UpdateConfirmListener {
        private VersionResp resp;

        public UpdateConfirmListener(VersionResp resp) {
            this.resp = resp;
        }

        @Override
        public void onConfirm(AppUpdateDialog dialog) {
            // From Android 8.0 the app needs its own install-sources permission. If it is missing,
            // the callback is stored in a static field on AndroidOPermissionActivity, and that
            // screen is started to ask for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 检查权限
                boolean canDownload = getPackageManager().canRequestPackageInstalls();
                if (!canDownload) {
                    AndroidOPermissionActivity.permissionCallback = new InstallPermissionResultListener(dialog);
                    // 打开授权页面
                    Intent startIntent = new Intent(DoodleHomeActivity.this, AndroidOPermissionActivity.class);
                    startActivity(startIntent);
                } else {
                    startUpdateDownload(dialog, resp);
                }
            } else {
                startUpdateDownload(dialog, resp);
            }
        }

        private class InstallPermissionResultListener implements UpdateDownloader.InstallPermissionCallback {
            private AppUpdateDialog dialog;

            public InstallPermissionResultListener(AppUpdateDialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onGranted() {
                // After the permission is granted, the download uses the same resp and dialog as
                // the original confirm.
                startUpdateDownload(dialog, resp);
            }

            @Override
            public void onDenied() {
                UiUtils.toast(DoodleHomeActivity.this, "授权失败，无法安装应用");
            }
        }
    }

    private class FileSelectListener implements SelectFileDialog.FileSelectListener {

        @Override
        public void onDismiss() {
            // Clears the nav bar's selection whenever the picker closes.
            navBar.clearSelection();
        }

        @Override
        public void onFileSelected(DoodleFile file, SelectFileDialog dialog) {
            String path = file.filePath;
            // If the board has content the user is asked whether to save first; otherwise the file
            // opens at once and the picker closes.
            if (BoardManager.getInstance().hasContent()) {
                // 当前黑板页有内容，需要提示用户是否需要保存内容
                showSaveBoardDialog(new SaveDialogListener(path, file, dialog));
            } else {
                openBoardFile(path);
                BoardManager.getInstance().setCurrentFile(file);
                BoardManager.getInstance().refresh();
                dialog.dismiss();
            }
        }
    }

}
