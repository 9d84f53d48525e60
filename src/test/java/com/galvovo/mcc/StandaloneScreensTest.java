package com.galvovo.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.galvovo.mcc.component.FloatActivity;
import com.galvovo.mcc.component.SelectURLActivity;
import com.galvovo.mcc.component.SplashActivity;
import com.galvovo.mcc.util.AppConfig;
import com.galvovo.mcc.util.ConfigUtil;
import com.galvovo.mcc.lib.ui.CircularPercentageView;
import com.galvovo.mcc.util.SharePreferenceUtil;
import com.galvovo.mcc.util.jsutil.TestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;

public class StandaloneScreensTest extends AppTest {

    @Test
    public void tapAnimatesTheCircleTo45() {
        CircleActivity screen = Robolectric.buildActivity(CircleActivity.class).setup().get();
        screen.findViewById(R.id.tv_moving).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(45, ((CircularPercentageView) screen.findViewById(R.id.circle_progress)).getProgress());
    }

    @Test
    public void gyroscopeRatesAndAnglesAreShown() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowOf(sensors).addSensor(gyroscope);
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The first event only seeds the clock, the second starts the gyroscope's, the third turns
        // 0.5 rad/s over 0.02 s into 0.01 rad, about 0.573 degrees.
        for (long time : new long[]{1_000_000_000L, 1_020_000_000L, 1_040_000_000L}) {
            SensorEvent event = SensorEventBuilder.newBuilder(gyroscope, new float[]{0.5f, 0, 0}).setTimestamp(time).build();
            shadowOf(sensors).sendSensorEventToListeners(event);
        }
        assertEquals("X=0.5", ((TextView) screen.findViewById(R.id.axis_x)).getText().toString());
        String degrees = ((TextView) screen.findViewById(R.id.axis_x_degree)).getText().toString();
        assertEquals(0.573, Double.parseDouble(degrees.substring("degreeX=".length())), 0.001);
    }

    @Test
    public void debugPanelSwitchesTheEnvironmentAndReloadsTheConfig() throws Exception {
        FloatActivity panel = Robolectric.buildActivity(FloatActivity.class).setup().get();
        assertEquals("正式环境", ((TextView) panel.findViewById(R.id.tv_current_er)).getText().toString());
        int configCalls = configCalls();
        panel.findViewById(R.id.btn_er_2).performClick();
        await(() -> configCalls() > configCalls);
        assertEquals(1, SharePreferenceUtil.getInstance(panel).getIntData("KEY_CACHE_CONFIG", 0));
        assertEquals("dev环境", ((TextView) Robolectric.buildActivity(FloatActivity.class).setup().get()
                .findViewById(R.id.tv_current_er)).getText().toString());
        assertTrue(panel.isFinishing());
    }

    @Test
    public void olderServerPickerStartsTheAppWithTheChosenConfig() throws Exception {
        ConfigUtil.isDebug = true;
        try {
            SelectURLActivity picker = Robolectric.buildActivity(SelectURLActivity.class).setup().get();
            int configCalls = configCalls();
            picker.findViewById(R.id.layout_online).performClick();
            assertEquals("https://credit.lender.example/credit-app/config", AppConfig.configUrl);
            assertEquals(SplashActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
            await(() -> configCalls() > configCalls);
        } finally {
            ConfigUtil.isDebug = false;
        }
    }

    private static int configCalls() {
        int calls = 0;
        for (StandInServer.Call call : server.calls()) {
            calls += call.path.equals("/credit-app/config") ? 1 : 0;
        }
        return calls;
    }
}
