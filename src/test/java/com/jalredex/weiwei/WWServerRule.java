package com.jalredex.weiwei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jalredex.weiwei.manager.SharePreWWManager;
import com.jalredex.weiwei.server.StandInServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import com.today.step.lib.TodayStepService;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in server before each test and points the app at it (preference SP_HOST_API); stops it after.
 * Also hands bindService(TodayStepService) the service's binder, as Android does.
 */
public class WWServerRule extends ExternalResource {

    private StandInServer server;

    @Override
    protected void before() throws Throwable {
        // Each test is a fresh start of the app, but Robolectric keeps static fields between tests: the managers keep
        // `static Context context = WWApplication.getAppContext()` of the first test (point them at this test's
        // Application), and EventBus.getDefault() keeps earlier screens and sticky events (start anew).
        for (String name : new String[]{"SharePreWWManager", "AppInfoWWManager", "MdidWWManager"}) {
            Field f = Class.forName("com.jalredex.weiwei.manager." + name).getDeclaredField("context");
            f.setAccessible(true);
            f.set(null, RuntimeEnvironment.getApplication());
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // as Android does: bindService(TodayStepService) creates the service and hands its binder over
        Application app = RuntimeEnvironment.getApplication();
        Intent step = new Intent(app, TodayStepService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(step, step.getComponent(),
                Robolectric.buildService(TodayStepService.class, step).create().get().onBind(step));
        server = new StandInServer().start(0);
        SharePreWWManager.setPreferenceString("SP_HOST_API", server.url());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public StandInServer server() {
        return server;
    }

    /** Idles the main looper (xUtils answers on a worker thread, then posts to it) until done holds; false on timeout. */
    public static boolean idleUntil(BooleanSupplier done, long timeoutMillis) {
        long end = System.nanoTime() + timeoutMillis * 1_000_000;
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) return false;
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    public static boolean idleUntil(BooleanSupplier done) {
        return idleUntil(done, 10_000);
    }
}
