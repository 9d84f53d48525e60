package host;

import com.facebook.soloader.SoLoader;
import com.galvovo.mcc.component.MyApplication;

/**
 * The app as the host (run command and tests) starts it under Robolectric: the JVM has no Android
 * native libraries, so SoLoader is put in its test mode before Fresco starts.
 */
public class HostApplication extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
