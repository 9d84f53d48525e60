/*
 * Animates a circular progress view when the text view is tapped. A tap posts a shared runnable
 * that raises the progress by one and reposts itself every 30 ms until it reaches max. It then
 * resets the counter to 0, so the next tap starts again from empty. The runnable is assigned after
 * the listener is set, which works because it is only read when a tap occurs.
 */
package com.galvovo.mcc;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.galvovo.mcc.lib.ui.CircularPercentageView;

public class CircleActivity extends AppCompatActivity {

    private CircularPercentageView circle_outside;
    private CircularPercentageView circle_progress;
    private TextView tv_moving;
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * With 30 ms per step, a full run of 45 steps takes about 1.35 seconds.
     */
    int max = 45;
    int progress = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circular);
        circle_outside = (CircularPercentageView) findViewById(R.id.circle_outside);
        circle_progress = (CircularPercentageView) findViewById(R.id.circle_progress);
        tv_moving = (TextView) findViewById(R.id.tv_moving);
        tv_moving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.postDelayed(runnable, 10);
            }
        });

        runnable = new Runnable() {
            @Override
            public void run() {
                if (progress < max) {
                    progress++;
                    circle_progress.setProgress(progress);
                    handler.postDelayed(this, 30);
                } else {
                    progress = 0;
                    handler.removeCallbacks(runnable);
                }
            }
        };
    }
}
