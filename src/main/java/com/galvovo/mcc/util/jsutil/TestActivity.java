/*
 * Shows live gyroscope rates and integrates them into per-axis rotation, using only the gyroscope
 * registered in onCreate. onSensorChanged fetches its text views lazily and skips the first event
 * after a reset. After that, each gyroscope event adds rate times elapsed time to radian totals,
 * which are shown in degrees. Branches for mAccelerator and GAccelerator keep their readings and a
 * signed magnitude Rt, which VS sums over time.
 */
package com.galvovo.mcc.util.jsutil;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovo.mcc.R;

import java.math.BigDecimal;

public class TestActivity extends Activity implements SensorEventListener{
    private static final double C = 5.7295779513082324e-08;
    private static float[][] P = {{1.0f, 0.0f}, {0.0f, 1.0f}};
    private static float R_angle = 0.5f;
    private static float Q_angle = 0.001f;
    private static float Q_gyro = 0.003f;
    private SensorManager sm;//传感器管理器
    private Sensor mGyroscope;
    private Sensor mAccelerator;
    private Sensor GAccelerator;
    /**
     * 坐标轴的角速度
     */
    private TextView axis_x=null;
    private TextView axis_y=null;
    private TextView axis_z=null;
    /**
     * 坐标轴角度
     */
    private TextView axis_x_degree=null;
    private TextView axis_y_degree=null;
    private TextView axis_z_degree=null;
    /**
     * 重力加速度的xyz轴
     */
    private TextView G_axis_x=null;
    private TextView G_axis_y=null;
    private TextView G_axis_z=null;
    private TextView axis_gro_x_degree=null;
    /**
     * Each keeps the reading with the largest absolute value seen on its axis, sign included: a
     * reading of -3 replaces a stored 2.
     */
    private double X_max=0;
    private double Y_max=0;
    private double Z_max=0;
    /**
     * 总的旋转角度
     */
    private double degree_X=0;
    private double offset_X=0;
    private double degree_Y=0;
    private double offset_Y=0;
    private double degree_Z=0;
    private double offset_Z=0;
    /**
     * 最后一次时间戳
     */
    private long lasttimestamp=0;
    public static final double G_CONSTANT = 9.81;
    /**
     * Multiplying a nanosecond difference by this gives seconds: 20,000,000 ns becomes 0.02 s.
     */
    private static final float NS2S = 1.0f / 1000000000.0f;//转换以为秒为单位单位
    private TextView R_total=null;

    private final float[] deltaRotationVector = new float[4];
    private float angle = 0.0f;
    private float q_bias = 0.0f;
    private float rate = 0.0f;
    private double gro_degree_X = 0.0;
    /**
     * Time of the previous gyroscope event, used for dT; zero until the first gyroscope event
     * stores it.
     */
    private long timestamp;
    float gx=0;
    float gy=0;
    float gz=0;
    float Lax=0;
    float Lay=0;
    float Laz=0;
    float M_ax=0;
    float M_ay=0;
    float M_az=0;
    double rad_x=0.0;
    double cos_x=0.0;
    double rad_y=0.0;
    double cos_y=0.0;
    double rad_z=0.0;
    double cos_z=0.0;
    double Rt=0.0;
    float dT;
    double EPSILON=0.1;
    double VS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        sm = (SensorManager)getSystemService(SENSOR_SERVICE);
        //选择陀螺仪
        mGyroscope = sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        // Without a gyroscope no listener is registered, so onSensorChanged is never called and no
        // readings appear.
        if (mGyroscope == null) {
            Toast.makeText(this, "您的设备不支持陀螺仪！", Toast.LENGTH_SHORT).show();
            return;
        }
        //监听当系统的陀螺仪方向改变时
        sm.registerListener(this,
                mGyroscope,
                SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    protected void onResume() {
        super.onResume();
        lasttimestamp=0;
        // Zeroing the totals restarts the displayed angles each time the activity returns to the
        // foreground.
        degree_X=0;
        degree_Y=0;
        degree_Z=0;
    }

    @Override
    protected void onDestroy() {
        sm.unregisterListener(this);
        super.onDestroy();
    }
    private double abs(double x) {
        return x < 0 ? -x : x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        //gyroscope
        if (axis_x==null)
            axis_x=(TextView)findViewById(R.id.axis_x);
        if (axis_y==null)
            axis_y=(TextView)findViewById(R.id.axis_y);
        if (axis_z==null)
            axis_z=(TextView)findViewById(R.id.axis_z);
        if (axis_x_degree==null)
            axis_x_degree=(TextView)findViewById(R.id.axis_x_degree);
        if (axis_y_degree==null)
            axis_y_degree=(TextView)findViewById(R.id.axis_y_degree);
        if (axis_z_degree==null)
            axis_z_degree=(TextView)findViewById(R.id.axis_z_degree);
        if (G_axis_x==null)
            G_axis_x=(TextView)findViewById(R.id.G_axis_x);
        if (G_axis_y==null)
            G_axis_y=(TextView)findViewById(R.id.G_axis_y);
        if (G_axis_z==null)
            G_axis_z=(TextView)findViewById(R.id.G_axis_z);
        if (R_total == null)
            R_total=(TextView)findViewById(R.id.R_total);
        if (axis_gro_x_degree == null)
            axis_gro_x_degree=(TextView)findViewById(R.id.axis_gro_x_degree);

        // The first event after onCreate or onResume only records lasttimestamp; nothing is shown
        // or integrated for it.
        if (lasttimestamp==0){
            lasttimestamp=event.timestamp;
        }else{
            if (event.sensor == mGyroscope){
                if(abs(event.values[0])>abs(X_max)){
                    X_max=event.values[0];
                }
                if(abs(event.values[1])>abs(Y_max)){
                    Y_max=event.values[1];
                }
                if(abs(event.values[2])>abs(Z_max)){
                    Z_max=event.values[2];
                }

                // The first gyroscope event only stores its time, as there is no earlier one to
                // measure an interval from.
                if (timestamp!=0){
                    //1.纳秒转秒
                    dT = (event.timestamp - timestamp) * NS2S;

                    float axisX = event.values[0];
                    float axisY = event.values[1];
                    float axisZ = event.values[2];
                    axis_x.setText("X=" + new BigDecimal("" + axisX).toString());
                    axis_y.setText("Y=" + new BigDecimal("" + axisY).toString());
                    axis_z.setText("Z=" + new BigDecimal("" + axisZ).toString());

                    float omegaMagnitude = (float) Math.sqrt(axisX * axisX + axisY * axisY + axisZ * axisZ);

                    if (omegaMagnitude > EPSILON) {
                    }

                    // Gyroscope values are angular rates in rad/s, so rate times seconds gives
                    // radians: 0.5 rad/s over dT = 0.2 s adds 0.1 rad, shown below as about 5.73
                    // degrees.
                    degree_X = degree_X + (dT * axisX);
                    degree_Y = degree_Y + (dT * axisY);
                    degree_Z = degree_Z + (dT * axisZ);
                }
                timestamp = event.timestamp;


                axis_x_degree.setText("degreeX=" + String.valueOf((180 * degree_X) / Math.PI));
                axis_y_degree.setText("degreeY=" + String.valueOf((180 * degree_Y) / Math.PI));
                axis_z_degree.setText("degreeZ=" + String.valueOf((180 * degree_Z) / Math.PI));
            }else if(event.sensor == mAccelerator){

                M_ax = event.values[0];
                M_ay = event.values[1];
                M_az = event.values[2];
            }else if(event.sensor == GAccelerator){
                Lax = event.values[0];
                Lay = event.values[1];
                Laz = event.values[2];
                // g values are the difference between the last mAccelerator reading and this
                // reading.
                gx = M_ax-Lax;
                gy = M_ay-Lay;
                gz = M_az-Laz;

                // Rt is this reading's magnitude signed by its z component: (3, 0, 4) gives 5 and
                // (3, 0, -4) gives -5; a z of exactly zero gives the negative.
                if(Laz>0){
                Rt = Math.sqrt((Lax*Lax+Lay*Lay+Laz*Laz));
                }else{
                    Rt = -Math.sqrt((Lax*Lax+Lay*Lay+Laz*Laz));
                }
            }
            // Runs for every event after the first, whichever sensor sent it, adding the latest Rt
            // times the latest dT to VS.
            VS += Rt*dT;
            G_axis_x.setText("X="+String.valueOf(Lax)+"   "+String.valueOf(M_ax));
            G_axis_y.setText("Y="+String.valueOf(Lay)+"   "+String.valueOf(M_ay));
            G_axis_z.setText("Z="+String.valueOf(Laz)+"   "+String.valueOf(M_az));
            R_total.setText("R="+String.valueOf(VS));
        }

    }
}
