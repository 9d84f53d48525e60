package com.galvovo.mcc;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.WindowManagerGlobal;

import com.galvovo.mcc.util.ViewUtil;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.galvovo.framework.nohttp.BaseNoHttp;
import com.galvovo.framework.nohttp.HttpProxy;
import com.yolanda.nohttp.rest.RequestQueue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.EnumSet;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import standin.StandInServer;
import test.kb51.com.kb51sdk.util.LoadingUtil;

import static org.junit.Assert.assertTrue;

/**
 * Shared set-up: one stand-in server for the whole run, which the app's server settings name, and
 * real graphics, so that images decode. Conscrypt is off: with it as the first security provider
 * the JDK's own TLS (the tracking SDK's HTTPS) fails to start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTest {

    protected static final StandInServer server;

    static {
        try {
            server = new StandInServer().start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.pointTheAppHere();
    }

    /**
     * Robolectric runs this before it starts the app, so the static set-up above (the server and
     * the settings) is done before the app reads the settings.
     */
    @BeforeClass
    public static void startedBeforeTheApp() {
    }

    /**
     * Ends what a test leaves behind, so nothing of it runs in the next test: first the app's
     * network answers still under way reach their screens, then every screen still open is closed
     * through its lifecycle (its fragments' views are destroyed, and the tab fragments' shared
     * instances cleared with them), then what the app keeps in statics (its loading dialogs, the
     * error page) is ended through the app's calls, and every window still shown (screens,
     * dialogs, pop-ups) is removed, so an answer of another client that lands later lays out no view.
     */
    @After
    public void closeWhatTheTestLeft() throws Exception {
        await(AppTest::noRequestUnderWay);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        ActivityLifecycleMonitor screens = ActivityLifecycleMonitorRegistry.getInstance();
        for (Activity open : screens.getActivitiesInStage(Stage.RESUMED)) {
            instrumentation.callActivityOnPause(open);
        }
        for (Stage stage : EnumSet.of(Stage.STARTED, Stage.RESTARTED, Stage.PAUSED)) {
            for (Activity open : screens.getActivitiesInStage(stage)) {
                instrumentation.callActivityOnStop(open);
            }
        }
        for (Stage stage : EnumSet.of(Stage.CREATED, Stage.STOPPED)) {
            for (Activity open : screens.getActivitiesInStage(stage)) {
                instrumentation.callActivityOnDestroy(open);
            }
        }
        await(AppTest::noRequestUnderWay);
        com.galvovo.utils.ViewUtil.hideLoading();
        LoadingUtil.dismissLoading();
        ViewUtil.hidePopWin();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String window : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(window), true);
        }
        ViewUtil.activities.clear();
    }

    /**
     * Runs the main looper; whether the app's HTTP client has no call under way or queued and no
     * answer waits on the main looper. The client is the one the app's request queue was made with:
     * the HttpProxy singleton keeps the queue of the run's first app, while each later app hands
     * NoHttp a new client that carries no request.
     */
    protected static boolean noRequestUnderWay() throws ReflectiveOperationException {
        ShadowLooper.idleMainLooper();
        Object service = field(HttpProxy.class, "httpService", null);
        Object queue = service == null ? null : field(BaseNoHttp.class, "requestQueue", service);
        Dispatcher calls = queue == null ? new Dispatcher() : ((OkHttpClient) field(RequestQueue.class, "client", queue)).dispatcher();
        return calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0 && ShadowLooper.shadowMainLooper().isIdle();
    }

    private static Object field(Class<?> type, String name, Object owner) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Runs the main looper, network answers included, until the condition holds (at most 10 s). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue("condition not met in time", condition.call());
    }
}
