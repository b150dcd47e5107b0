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
        // The managers keep `static Context context = WWApplication.getAppContext()` from the first test of this JVM,
        // while Robolectric makes a new Application (with empty preferences) per test: point them at this test's one.
        for (String name : new String[]{"manager.SharePreWWManager", "manager.AppInfoWWManager", "manager.MdidWWManager"}) {
            try {
                Field f = Class.forName("com.jalredex.weiwei." + name).getDeclaredField("context");
                f.setAccessible(true);
                f.set(null, RuntimeEnvironment.getApplication());
            } catch (ClassNotFoundException notInTheBuildYet) {
                // nothing to point
            }
        }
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

    /** EventBus.getDefault() outlives each test and keeps earlier tests' screens registered (they never unregister): start anew */
    public static void freshEventBus() throws ReflectiveOperationException {
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }
}
