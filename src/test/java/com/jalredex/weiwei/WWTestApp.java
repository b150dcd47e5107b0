package com.jalredex.weiwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.jalredex.weiwei.activity.InitWWActivity;
import com.jalredex.weiwei.activity.MainWWActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The app started from its launcher, as Android does (use with WWServerRule). */
public final class WWTestApp {

    private WWTestApp() {
    }

    /** Starts the launcher; its privacy page "finishes loading", which shows the privacy dialog. */
    public static InitWWActivity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(InitWWActivity.class.getName(), intent.getComponent().getClassName());
        InitWWActivity init = Robolectric.buildActivity(InitWWActivity.class, intent).setup().get();
        Field f = InitWWActivity.class.getDeclaredField("privacyDialog");
        f.setAccessible(true);
        Dialog privacy = (Dialog) f.get(init);
        WebView page = privacy.findViewById(R.id.mwv_agreement);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertTrue(privacy.isShowing());
        return init;
    }

    /** First run as a user does it: agree to the privacy dialog, wait for registration, the ad SDK and the splash;
     *  returns the intent the launcher starts the main screen with. */
    public static Intent firstRun() throws Exception {
        InitWWActivity init = launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.iv_check).performClick();
        privacy.findViewById(R.id.ll_next).performClick();
        assertTrue(WWServerRule.idleUntil(() -> shadowOf(init).peekNextStartedActivity() != null));
        Intent main = shadowOf(init).getNextStartedActivity();
        assertEquals(MainWWActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }
}
