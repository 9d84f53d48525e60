package host;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.facebook.soloader.SoLoader;
import com.galvovo.mcc.component.MyApplication;

/**
 * The app as the host (run command and tests) starts it under Robolectric. The JVM has no Android
 * native libraries, so SoLoader is put in its test mode before Fresco starts; and Robolectric's
 * window manager never tells a window that it is visible, so each activity's window is told here,
 * as the system would, or image views (Fresco) never start loading.
 */
public class HostApplication extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                final View decor = activity.getWindow().getDecorView();
                decor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (decor.getViewRootImpl() != null) {
                            decor.getViewRootImpl().dispatchAppVisibility(true);
                        }
                    }
                });
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
