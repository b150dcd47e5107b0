package com.jalredex.weiwei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalredex.weiwei.activity.MainWWActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): the stand-in server, then the app from the manifest's launcher as Android starts it, with the
 * privacy agreement given as a user gives it; prints what each screen reached shows. Run with -Dtest=WWStart.
 */
@RunWith(RobolectricTestRunner.class)
public class WWStart {

    @Rule
    public WWServerRule rule = new WWServerRule();

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + rule.server().url());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = open(intent);

        // first run: the privacy dialog; tick and agree, as a user does
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.iv_check).performClick();
        privacy.findViewById(R.id.ll_next).performClick();

        while (!(screen instanceof MainWWActivity)) {
            Activity from = screen;
            if (!WWServerRule.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, 15_000)) {
                throw new AssertionError("stopped at " + from.getClass().getSimpleName());
            }
            screen = open(shadowOf(from).getNextStartedActivity());
        }
        // the main screen's tabs, tapped as a user taps them
        int[] tabs = {R.id.rl_task, R.id.rl_mine, R.id.rl_zou};
        String[] names = {"任务", "我的", "走路"};
        for (int i = 0; i < tabs.length; i++) {
            screen.findViewById(tabs[i]).performClick();
            settle();
            print("MainWWActivity " + names[i], screen.getWindow().getDecorView());
        }
    }

    /** Starts a screen as Android does, lets its pages and requests finish, prints it and the dialog it shows. */
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        for (Field f : cls.getDeclaredFields()) {
            f.setAccessible(true);
            Object value = f.get(activity);
            WebView page = value instanceof Dialog ? findWebView(((Dialog) value).getWindow().getDecorView()) : null;
            if (page != null) {   // the page a dialog waits for has finished loading
                shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
            }
        }
        settle();
        print(cls.getSimpleName(), activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) print(cls.getSimpleName() + " dialog", dialog.getWindow().getDecorView());
        return activity;
    }

    private static void settle() {
        WWServerRule.idleUntil(() -> false, 1500);
    }

    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The screen's name and the texts a user sees on it. */
    private static void print(String name, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("[" + name + "] " + String.join(" | ", texts));
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof WebView && ((WebView) v).getUrl() != null) texts.add("page " + ((WebView) v).getUrl());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
