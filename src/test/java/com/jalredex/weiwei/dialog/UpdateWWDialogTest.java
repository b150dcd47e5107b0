/*
 * Tests the update dialog that settings' 检查更新 opens once the test server publishes a newer
 * version. It covers the in-app download with its progress dialog, the signature check before the
 * install intent, the failure when the server is stopped, the browser intent when storage
 * permission is missing or the update asks for downType 1, and whether back and an outside touch
 * close forced and optional updates. offerUpdate reaches the dialog as SettingWWActivityTest does,
 * and grantStorage, where used, comes before the download tap. apk() names the saved file that the
 * checks compare with what the server serves.
 */
package com.jalredex.weiwei.dialog;

import static com.jalredex.weiwei.fragment.FragmentWWMineTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jalredex.weiwei.R;
import com.jalredex.weiwei.WWServerRule;
import com.jalredex.weiwei.activity.SettingWWActivity;
import com.jalredex.weiwei.activity.SettingWWActivityTest;
import com.jalredex.weiwei.model.response.user.EquipmentWWResponse;
import com.jalredex.weiwei.utils.FileWWUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The update dialog, offered by 检查更新 in the settings when the server publishes a newer version. */
@RunWith(RobolectricTestRunner.class)
public class UpdateWWDialogTest {

    @Rule
    public WWServerRule rule = new WWServerRule();

    @Test
    public void downloadsTheNewApkAndStartsItsInstall() throws Exception {
        // Storage permission lets the dialog download inside the app; without it the download goes
        // to the browser, as a later test shows.
        grantStorage();
        SettingWWActivity settings = offerUpdate(false);
        // the server's APK is unsigned; Android reads it as signed with the app's own key
        Signature key = new Signature("30820122");
        // The installed package and the downloaded archive get the same signature, which lets the
        // install go ahead; the next test shows the install refused without it.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).signatures = new Signature[]{key};
        PackageInfo archive = new PackageInfo();
        archive.packageName = settings.getPackageName();
        archive.signatures = new Signature[]{key};
        // Registered under the path the download will write, before the tap, so the check after
        // the download finds it.
        shadowOf(settings.getPackageManager()).setPackageArchiveInfo(apk().getAbsolutePath(), archive);

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_yes).performClick();
        assertTrue(WWServerRule.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null));
        File served = new File(System.getProperty("weiwei.apk", "target/resources.ap_"));   // what the server serves
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ProgressDialog).findFirst().get();
        // The progress maximum is the served file's size in whole kilobytes; a 2,500,000-byte
        // file, for example, gives 2500000 / 1024 = 2441.
        assertEquals(served.length() / 1024, progress.getMax());
        assertTrue(WWServerRule.idleUntil(() -> !progress.isShowing()));
        // The saved file matches the served one byte for byte.
        assertTrue(Arrays.equals(Files.readAllBytes(served.toPath()), Files.readAllBytes(apk().toPath())));

        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install goes through the FileProvider authority with read permission granted, so the
        // installer can open the saved file.
        assertEquals("com.jalredex.weiwei.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/weiwei-update.apk"));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void anApkNotSignedLikeTheAppIsNotInstalled() throws Exception {
        grantStorage();
        SettingWWActivity settings = offerUpdate(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_yes).performClick();
        // With no matching signature the download still completes and the file stays; only the
        // install is refused, with a toast.
        assertTrue(WWServerRule.idleUntil(() -> "安装失败...".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(apk().exists());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void aFailedDownloadSaysSoAndClosesItsProgress() throws Exception {
        grantStorage();
        SettingWWActivity settings = offerUpdate(false);
        // Stopping the server before the tap makes the download fail.
        rule.server().stop();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_yes).performClick();
        assertTrue(WWServerRule.idleUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast())));
        // After the failure no progress dialog may stay on screen.
        assertTrue(WWServerRule.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing())));
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void theBrowserDownloadsWhenDownTypeIsOneOrStorageIsNotAllowed() throws Exception {
        SettingWWActivity settings = offerUpdate(false);   // no storage permission
        String url = rule.server().url() + "/app/download/weiwei.apk";
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_yes).performClick();
        assertBrowser(settings, url);

        grantStorage();
        // With permission granted, downType 1 alone still sends the download to the browser; the
        // dialog is built straight from an AppUp, without the server.
        EquipmentWWResponse.AppUp store = new EquipmentWWResponse.AppUp();
        store.setIsupdate(1);
        store.setInstallurl(url);
        store.setDownType(1);
        new UpdateWWDialog(settings, store).findViewById(R.id.tv_update_yes).performClick();
        assertBrowser(settings, url);
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() throws Exception {
        SettingWWActivity settings = offerUpdate(true);
        Dialog forced = ShadowDialog.getLatestDialog();
        // A forced update stays open after both back and an outside touch.
        back(forced);
        touchOutside(forced);
        assertTrue(forced.isShowing());

        // Publishing 103 as optional and checking again brings a new dialog, kept as the optional
        // one.
        rule.server().app().publishVersion(103, false);
        settings.findViewById(R.id.rl_checkUpdate).performClick();
        assertTrue(WWServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != forced));
        Dialog optional = ShadowDialog.getLatestDialog();
        // The optional dialog closes on an outside touch and, shown again, on back.
        touchOutside(optional);
        assertFalse(optional.isShowing());
        optional.show();
        back(optional);
        assertFalse(optional.isShowing());
    }

    private static void back(Dialog d) {
        // Sends back both as a key event and through onBackPressed, so either way the dialog
        // handles back is tried.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.onBackPressed();
    }

    private static void touchOutside(Dialog d) {
        // An ACTION_UP at (-100, -100) lies outside the dialog's window, the touch a dialog that
        // closes on outside touches reacts to.
        d.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -100, -100, 0));
    }

    private SettingWWActivity offerUpdate(boolean force) throws Exception {
        SettingWWActivity settings = SettingWWActivityTest.openSettings(startMain());
        // Published after settings is open, so the tap's check is the one that sees the new
        // version.
        rule.server().app().publishVersion(102, force);
        settings.findViewById(R.id.rl_checkUpdate).performClick();
        assertTrue(WWServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateWWDialog));
        return settings;
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static File apk() {
        // The file the dialog saves the download as; the install intent's path ends with the same
        // name.
        return new File(FileWWUtils.getSdPath() + "weiwei-update.apk");
    }

    private static void assertBrowser(Activity from, String url) {
        // The browser intent names no component, so the system chooses the app, and it carries the
        // download URL as its data.
        Intent browser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
        assertNull(browser.getComponent());
    }
}
