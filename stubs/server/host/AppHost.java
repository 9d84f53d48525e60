package host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


import com.galvovo.mcc.util.SchemeUtil;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part of the run command: starts the stand-in server, launches the launcher activity
 * as Android would, follows each activity it starts, prints every screen's visible texts and saves
 * it as target/screens/&lt;Activity&gt;.png. Not a test: it asserts nothing. Conscrypt is off, as in
 * the tests, so that the JDK's TLS works.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppHost {

    private static StandInServer server;

    /** Robolectric runs this before it starts the app, so the app reads these settings. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer().start();
        server.pointTheAppHere();
    }

    @Test
    public void run() throws Exception {
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
            Intent next = launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            // -Dapp.link=koudaikj://app.launch/<tag> (or an http link) is opened from the last screen.
            String link = System.getProperty("app.link");
            for (int screens = 0; next != null && screens < 10; screens++) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                idle(1000);
                show(activity);
                idle(3000);
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null && link != null) {
                    SchemeUtil.schemeJump(activity, link);
                    idle(1000);
                    next = shadowOf(activity).getNextStartedActivity();
                    link = null;
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the app run for the given time, its network answers included. */
    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name + ": " + String.join(" | ", texts));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
