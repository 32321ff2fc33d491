/*
 * Robolectric tests that drive DoodleHomeActivity and the screens it opens against a local
 * DoodleServer, checking dialogs, toasts and started activities through Robolectric shadows. Each
 * test starts logged out with a server publishing version 1, and startServer can swap in another
 * release and point ApiManager's baseUrl at it. Helpers launch the activity with the privacy and
 * guide flags preset, and draw strokes by dispatching touch events to the board. They also wait
 * for background HTTP replies by polling while draining the main looper. Activities built by
 * launch are kept so tearDown can destroy them.
 */
package com.tool.doodle;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.*;
import android.widget.*;

import androidx.core.content.FileProvider;

import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.tool.doodle.activity.DoodleHomeActivity;
import com.tool.doodle.activity.FeedbackActivity;
import com.tool.doodle.activity.SettingActivity;
import com.tool.doodle.http.model.*;
import com.tool.doodle.update.AndroidOPermissionActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.*;
import java.util.function.BooleanSupplier;

import server.DoodleServer;
import unnamed.*;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoodleHomeActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * A deep link to the VIP page; its params value reaches OpenVipActivity as
     * key_discount_good_id, as linkOpensVipPageAfterLogin checks.
     */
    private final Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("doodle://vip?params=G1"));
    private DoodleServer server;

    @Before
    public void setUp() throws Exception {
        // Clears any login an earlier test left in UserManager's shared instance.
        login(null);
        // FileProvider keeps the folders of the first test that used it
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // A release at version 1 brings no update dialog, as the version check test expects.
        startServer(1, 1);
    }

    @After
    public void tearDown() {
        controllers.forEach(ActivityController::destroy);
        // stop(0) closes the listener without waiting for open exchanges.
        server.server.stop(0);
    }

    private void startServer(int version, int minVersion) throws Exception {
        // The replaced server is stopped first, so only one listens at a time.
        if (server != null) {
            server.server.stop(0);
        }
        File release = tmp.newFile();
        // The properties text DoodleServer loads; file names the package that /download serves
        // from the same folder.
        Files.writeString(release.toPath(), "version=" + version + "\nmin_version=" + minVersion + "\nfile=app.apk");
        // A 300,000-byte package of zeros, which the update test compares byte for byte after
        // download.
        Files.write(new File(tmp.getRoot(), "app.apk").toPath(), new byte[300_000]);
        // Port 0 lets the system pick a free port; phone 139 is the only VIP account.
        server = new DoodleServer(0, release, new File(tmp.getRoot(), "feedback.txt"), "139");
        // Read back from the bound address, so requests reach the port actually chosen.
        ApiManager.getInstance().baseUrl = "http://localhost:" + server.server.getAddress().getPort() + "/";
    }

    /** agreed: on an earlier launch */
    private DoodleHomeActivity launch(boolean agreed) {
        // With false, both prompts appear on this launch: the privacy policy and then the guide.
        SpUtils.put(app, "sp_key_agree_privacy_policy", agreed);
        SpUtils.put(app, "sp_key_show_guide", agreed);
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private DoodleHomeActivity launch(Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so onCreate work has run and
        // the window is shown.
        controllers.add(Robolectric.buildActivity(DoodleHomeActivity.class, intent).setup());
        return (DoodleHomeActivity) controllers.get(controllers.size() - 1).get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean done = false;
        // Polls up to 500 times, 10 ms apart, about five seconds; the assignment inside the
        // condition keeps the last result for the assertion.
        for (int i = 0; i < 500 && !(done = condition.getAsBoolean()); i++) {
            Thread.sleep(10);
            // Runs callbacks that background replies posted to the main thread, which Robolectric
            // holds until the looper is idled.
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done);
    }

    private static AlertDialog dialog() {
        // The latest dialog shown in the test, whichever activity opened it.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title() {
        return String.valueOf(shadowOf(dialog()).getTitle());
    }

    private static void click(View view) {
        view.performClick();
        // Runs what the click posted, such as dialogs or queued tasks, before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private String started() {
        // Pops the most recent start, so repeated calls go newest to oldest; an absent extra
        // prints as null.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName() + " " + intent.getStringExtra("key_discount_good_id");
    }

    private static String text(DoodleHomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void login(String members) {
        // Gson's lenient parsing accepts the unquoted names and single quotes; null logs out
        // completely, and '[]' means logged in but not a member.
        UserManager.getInstance().loginResp = members == null ? null : GsonProvider.get().fromJson("{token:'t',phone:'1'}", LoginResp.class);
        UserManager.getInstance().memberAuthority = members == null ? null : GsonProvider.get().fromJson("{members:" + members + "}", MemberAuthorityResp.class);
    }

    private static void stroke(DoodleHomeActivity activity, float y) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // ACTION_DOWN, MOVE and UP are 0, 2 and 1, so x runs 10, 110, 60 at a fixed y, and
            // each call adds one stroke.
            activity.findViewById(R.id.board).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10 + action * 50, y, 0));
        }
    }

    private static int strokes() {
        return BoardManager.getInstance().getBoardPages().currentPage().size();
    }

    // first launch, login, VIP page, links, more menu

    @Test
    public void privacyFirstThenSdksLinkAndGuideOnce() {
        DoodleHomeActivity activity = launch(false);
        // Declining the policy finishes the activity.
        click(dialog().getButton(BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
        activity = launch(link);
        assertEquals("隐私政策", title());
        // MobSDK gets no grant until the policy is accepted; the Bugly app ID is set after the
        // positive click.
        assertNull(MobSDK.policyGrantResult);
        click(dialog().getButton(BUTTON_POSITIVE));
        assertTrue(MobSDK.policyGrantResult);
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        // Not logged in, the link leads to the login page first.
        assertEquals(".activity.LoginActivity null", started());
        assertEquals("使用指南", title());
        click(dialog().getButton(BUTTON_POSITIVE));
        // Closing the guide leaves the pen tool selected.
        assertTrue(activity.findViewById(R.id.tv_pen).isSelected());
        AlertDialog guide = dialog();
        // Asking for the guide again opens no second dialog.
        activity.showGuideDialog();
        assertSame(guide, dialog());
    }

    private static void loginFromMenu(DoodleHomeActivity activity, String phone, String password) {
        // The more menu's head item opens the login dialog, whose positive button submits.
        click(activity.ivMore);
        click(activity.moreDialog.findViewById(R.id.ll_head));
        activity.loginDialog.phoneInput.setText(phone);
        activity.loginDialog.passwordInput.setText(password);
        click(dialog().getButton(BUTTON_POSITIVE));
    }

    @Test
    public void moreMenuLoginIsStoredAndNextLaunchGetsMemberAuthority() throws Exception {
        // 137 is an ordinary account and 139 the server's VIP; each pass starts logged out and
        // registers its phone with password pw.
        for (String phone : new String[]{"137", "139"}) {
            login(null);
            DoodleHomeActivity activity = launch(true);
            loginFromMenu(activity, phone, "");
            // Checked without waiting, so the empty password is refused before any request.
            assertEquals("请输入手机号和密码", toast());
            loginFromMenu(activity, phone, "pw");
            // event 3 refreshes the nav bar
            waitFor(() -> text(activity, R.id.tv_user).equals(phone + " · 非会员"));
            // The server kept pw from the first login, so its 密码错误 text comes back as the toast.
            loginFromMenu(activity, phone, "wrong");
            waitFor(() -> "密码错误".equals(toast()));
            // Clearing memory and launching again shows that the login was stored and that
            // authority is fetched with the stored token.
            login(null);
            DoodleHomeActivity next = launch(true);
            assertTrue(UserManager.getInstance().isLogin());
            waitFor(() -> UserManager.getInstance().memberAuthority != null);
            // an empty member list is stored too
            assertEquals(phone.equals("139") ? "139 · VIP" : "137 · 非会员", text(next, R.id.tv_user));
        }
    }

    @Test
    public void moreMenuItems() {
        DoodleHomeActivity activity = launch(true);
        for (int item : new int[]{R.id.ll_vip, R.id.ll_privacy, R.id.ll_exit}) {
            click(activity.ivMore);
            click(activity.moreDialog.findViewById(item));
        }
        // Clicked vip then privacy, so started() returns privacy first.
        assertEquals(".activity.PrivacyActivity null", started());
        assertEquals(".activity.OpenVipActivity null", started());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkOpensVipPageAfterLogin() {
        SpUtils.put(app, "sp_key_agree_privacy_policy", true);
        DoodleHomeActivity activity = launch(link);
        assertEquals(".activity.LoginActivity null", started());
        // Two login events bring only one VIP start; the following null shows the link was used
        // once.
        EventBus.getDefault().post(new MessageEvent(3));
        EventBus.getDefault().post(new MessageEvent(3));
        assertEquals(".activity.OpenVipActivity G1", started());
        assertNull(started());
        // A member list of '[]' logs in without membership; a new link through onNewIntent opens
        // the VIP page at once with its own params.
        login("[]");
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("doodle://vip?params=G2")));
        assertEquals(".activity.OpenVipActivity G2", started());
        login("['vip']");
        EventBus.getDefault().post(new MessageEvent(4));
        // Event 4 redraws the label from the current authority; phone 1 comes from login's JSON.
        assertEquals("1 · VIP", text(activity, R.id.tv_user));
    }

    // API: version check, member authority, feedback

    @Test
    public void versionCheckShowsUpdateForNewerForcedBelowMinVersion() throws Exception {
        // Version and min_version pairs: 1/1 is no newer, 2/1 is newer with the minimum met, and
        // 3/2 is newer with the minimum not met.
        for (int[] release : new int[][]{{1, 1}, {2, 1}, {3, 2}}) {
            startServer(release[0], release[1]);
            DoodleHomeActivity activity = launch(true);
            waitFor(() -> !activity.loadingDialog.isShowing());
            if (release[0] == 1) {
                // No update: the loading dialog is still the latest one.
                assertSame(activity.loadingDialog, dialog());
            } else {
                // The update dialog can be dismissed only when the minimum is 1.
                assertEquals(release[1] == 1, shadowOf(dialog()).isCancelable());
            }
        }
        // After the 3/2 release, the update dialog's negative button is hidden.
        assertEquals(View.GONE, dialog().getButton(BUTTON_NEGATIVE).getVisibility());
        // server unreachable: the loading view goes away and no dialog shows
        server.server.stop(0);
        DoodleHomeActivity activity = launch(true);
        waitFor(() -> !activity.loadingDialog.isShowing());
        assertSame(activity.loadingDialog, dialog());
    }

    @Test
    public void feedbackFromSettings() throws Exception {
        click(launch(true).findViewById(R.id.iv_setting));
        // Each next activity is built from the intent the previous one started, since Robolectric
        // does not launch it.
        click(Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().findViewById(R.id.tv_text));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Empty and blank content leave the page open; only 好用 finishes it.
        for (String content : new String[]{"", " ", "好用"}) {
            feedback.contentInput.setText(content);
            click(feedback.findViewById(R.id.tv_commit));
            waitFor(() -> feedback.loadingDialog == null || !feedback.loadingDialog.isShowing());
            assertEquals(content.equals("好用"), feedback.isFinishing());
        }
        // The server appends one JSON line for each accepted feedback, so a single line shows that
        // no blank attempt was stored.
        assertEquals("{\"type\":\"软件使用问题\",\"content\":\"好用\",\"contact\":\"\"}\n", Files.readString(new File(tmp.getRoot(), "feedback.txt").toPath()));
        assertEquals("感谢您提的宝贵建议，我们会认真参考", toast());
    }

    // board: draw, add page, save, open a file, cache, share

    @Test
    public void backCachesBoardAndNextLaunchRestoresItOnce() {
        // The cache that a back press writes and the next launch reads.
        File cache = new File(FileUtils.getFilePath(app, "cctool/doodleFile", "board_cache"));
        launch(true).onBackPressed();
        // Backing out of an empty board writes no cache.
        assertFalse(cache.exists());
        DoodleHomeActivity activity = launch(true);
        stroke(activity, 50);
        stroke(activity, 80);
        activity.onBackPressed();
        launch(true);
        // The next launch restores both strokes; the launch after that finds an empty board, so
        // the cache serves only once.
        assertEquals(2, strokes());
        launch(true);
        assertEquals(0, strokes());
    }

    @Test
    public void addPageNeedsLoginAndVipUpToEightPages() {
        DoodleHomeActivity activity = launch(true);
        for (int i = 0; i < 10; i++) {
            // Pass 0 is logged out and pass 1 logged in without membership; passes 2 to 9 click as
            // VIP until the count stops at eight and the limit toast shows.
            login(i == 0 ? null : i == 1 ? "[]" : "['vip']");
            click(activity.findViewById(R.id.tv_add_page));
        }
        // Newest first: the non-member pass opened the VIP page, and the logged-out pass opened
        // the login page.
        assertEquals(".activity.OpenVipActivity null", started());
        assertEquals(".activity.LoginActivity null", started());
        assertEquals(8, BoardManager.getInstance().getBoardPages().getCount());
        assertEquals("黑板页数已经达到上限！", toast());
    }

    private static void save(DoodleHomeActivity activity, int item) {
        click(activity.findViewById(R.id.tv_save));
        // Picks a save popup entry by child index: 0 saves a board file, and 1 exports a picture.
        click(((ViewGroup) activity.navBar.savePopup.getContentView()).getChildAt(item));
    }

    @Test
    public void saveWritesBoardFileOrPicture() {
        DoodleHomeActivity activity = launch(true);
        stroke(activity, 50);
        save(activity, 0);
        // A logged-out save opens the login page.
        assertEquals(".activity.LoginActivity null", started());
        login("['vip']");
        save(activity, 0);
        File boardFile = new File(BoardManager.getInstance().currentFile.filePath);
        assertEquals("已保存到 " + boardFile, toast());
        assertTrue(boardFile.length() > 0);
        save(activity, 1);
        // The toast's prefix 已保存到 plus a space is five characters, so the rest is the PNG path.
        File picture = new File(toast().substring(5));
        assertTrue(picture.getName().endsWith(".png") && picture.length() > 0);
    }

    private static int pickFirstFile(DoodleHomeActivity activity) {
        click(activity.findViewById(R.id.tv_open));
        ListView list = dialog().findViewById(android.R.id.list);
        // Clicks item 0 of the open dialog's list and runs what it posted; the item count is
        // returned so callers can check which files are listed.
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        return list.getCount();
    }

    @Test
    public void openFileNeedsStorageAndAsksToSaveBoardFirst() {
        DoodleHomeActivity activity = launch(true);
        click(activity.findViewById(R.id.tv_open));
        // Denies request code 42, the code RxPermissions uses here; the denial toasts and sends
        // the user to the app's settings page.
        activity.onRequestPermissionsResult(42, new String[0], new int[]{-1});
        assertEquals(activity.getString(R.string.bb_get_write_storage_permission), toast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        login("['vip']");
        stroke(activity, 50);
        // The VIP board is saved to a file, and then a fresh two-stroke board goes only to the
        // cache.
        activity.saveBoard(1, null);
        String saved = BoardManager.getInstance().currentFile.filePath;
        BoardManager.getInstance().reset();
        stroke(activity, 60);
        stroke(activity, 70);
        activity.saveBoardCache("board_cache");
        // cancel opens the chosen file without saving; the list leaves board_cache out
        assertEquals(1, pickFirstFile(activity));
        click(dialog().getButton(BUTTON_NEGATIVE));
        // The list held only the saved file, and its board has one stroke.
        assertEquals(1, strokes());
        // The open tool is deselected once the file is loaded.
        assertFalse(activity.findViewById(R.id.tv_open).isSelected());
        // confirm saves the board into its file, then opens the chosen one
        stroke(activity, 90);
        pickFirstFile(activity);
        click(dialog().getButton(BUTTON_POSITIVE));
        // The chosen file was the board's own file, so the new stroke was saved there first and
        // reopening shows two strokes.
        assertEquals(saved, BoardManager.getInstance().currentFile.filePath);
        assertEquals(2, strokes());
        // a result with request code 100 opens its file
        BoardManager.getInstance().reset();
        // Request code 100 with RESULT_OK (-1) and a filePath extra loads that file into the reset
        // board.
        activity.onActivityResult(100, -1, new Intent().putExtra("filePath", saved));
        assertEquals(2, strokes());
    }

    @Test
    public void shareHandsPngToChooser() throws Exception {
        click(launch(true).findViewById(R.id.tv_share));
        // Waits because the share dialog may open after the click's work completes.
        waitFor(() -> "分享".equals(title()));
        click(dialog().getButton(BUTTON_POSITIVE));
        // The started intent is a chooser, and the send intent travels inside it as EXTRA_INTENT.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The PNG goes out through the app's FileProvider under its images path, not as a file
        // URI.
        assertEquals("content://com.tool.doodle.fileprovider/images/share.png", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue(new File(FileUtils.getFilePath(app, "cctool/doodleImage", "share.png")).length() > 0);
    }

    // app update

    @Test
    public void updateAsksInstallPermissionThenDownloadsAndInstalls() throws Exception {
        startServer(2, 1);
        launch(true);
        waitFor(() -> "发现新版本".equals(title()));
        AlertDialog update = dialog();
        // First denied, then granted: each time the positive button goes through
        // AndroidOPermissionActivity, which opens the unknown-sources setting and finishes on its
        // result.
        for (boolean granted : new boolean[]{false, true}) {
            click(update.getButton(BUTTON_POSITIVE));
            AndroidOPermissionActivity permission = Robolectric.buildActivity(AndroidOPermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            Intent settings = shadowOf(permission).getNextStartedActivityForResult().intent;
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(granted);
            shadowOf(permission).receiveResult(settings, 0, null);
            assertTrue(permission.isFinishing());
        }
        assertEquals("授权失败，无法安装应用", toast());
        // granted, and from then on without asking
        for (int i = 0; i < 2; i++) {
            // Each pass waits for an install intent with the APK MIME type; once granted, later
            // clicks download and install without asking again.
            waitFor(() -> String.valueOf(shadowOf(app).getNextStartedActivity()).contains("typ=application/vnd.android.package-archive"));
            assertArrayEquals(new byte[300_000], Files.readAllBytes(new File(app.getFilesDir(), "update.apk").toPath()));
            // The message shows 100% and Android's formatting of 300,000 bytes.
            assertEquals("已下载 100%（" + Formatter.formatFileSize(app, 300_000) + "）", shadowOf(update).getMessage().toString());
            click(update.getButton(BUTTON_POSITIVE));
        }
    }

    /** The start (README): a first launch, printed, and a screenshot where native graphics load. */
    @Test
    public void start() throws Exception {
        View screen = launch(false).getWindow().getDecorView();
        View privacy = dialog().getWindow().getDecorView();
        print(screen);
        print(privacy);
        assertEquals("隐私政策", title());
        // Only native graphics draw real pixels, so the screenshot is skipped in other modes.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            // Centers the dialog's window over the screen before drawing it.
            canvas.translate((screen.getWidth() - privacy.getWidth()) / 2f, (screen.getHeight() - privacy.getHeight()) / 2f);
            privacy.draw(canvas);
            // The path is relative to the working directory.
            try (OutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void print(View view) {
        // Walks the tree depth first and prints visible TextViews, which include Buttons because
        // Button extends TextView.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
