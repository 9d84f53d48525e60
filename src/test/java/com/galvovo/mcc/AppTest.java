package com.galvovo.mcc;

import android.app.Activity;

import com.galvovo.mcc.util.ViewUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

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
     * Lets network answers still under way reach the app before the test ends; otherwise they
     * arrive in the next test's main looper, for screens of this one.
     */
    @After
    public void letAnswersArrive() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // Screens a test left open are closed, so no layout of theirs runs in the next test.
        for (Activity open : new ArrayList<>(ViewUtil.activities)) {
            if (!open.isDestroyed()) {
                try {
                    ActivityController.of(open).pause().stop().destroy();
                } catch (RuntimeException alreadyClosing) {
                    // A screen already paused or stopped by its test.
                }
            }
        }
        ViewUtil.activities.clear();
        ShadowLooper.idleMainLooper();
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
