/*
 * Turns magnetic field sensor readings into a metal reading screen. onCreate inflates the layout,
 * then declareVar binds the views, the sensor service, the beep player and the number format.
 * onResume starts sensor delivery and onPause stops it. Each reading in onSensorChanged is reduced
 * to one field strength, which drives the text values, the label band, the beep and the gauge
 * needle. The beep player is shared by declareVar, the sensor callback and onDestroy, which
 * releases it.
 */
package com.abc.detector;

import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.anastr.speedviewlib.ProgressiveGauge;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class GraphActivity extends AppCompatActivity implements SensorEventListener {
    /**
     * Angle at which the previous rotation ended, used as the start angle of the next one; it
     * begins at zero.
     */
    private float lastAngle = 0.0f;
    public DecimalFormat format;
    private ProgressiveGauge gauge;
    private TextView goldDetectorTv;
    private MediaPlayer mediaPlayer;
    private SensorManager sensorManager;
    /**
     * Raw sound resource ids; only index 0 is ever played.
     */
    private final int[] soundBeep = {R.raw.beep};
    private TextView valueSmall;
    private TextView valueTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);
        declareVar();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Magnetic field sensor
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Field strength as the length of the x, y, z vector, e.g. x=30, y=40, z=0 gives 50.
            double xyz = Math.sqrt((x * x) + (y * y) + (z * z));
            this.valueSmall.setText(this.format.format(xyz / 2.0d));
            // The cast truncates toward zero, so any magnitude below 1, e.g. 0.8, becomes 0 and is
            // reported as a missing sensor.
            int xyzInt = (int) xyz;
            if (xyzInt == 0) {
                this.valueSmall.setText("not found sensor!");
                this.valueSmall.setTextSize(15.0f);
                this.valueSmall.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                this.valueSmall.setTextSize(25.0f);
                // With xyz=50 this shows 16.67.
                this.valueSmall.setText(this.format.format(xyz / 3.0d));
            }
            // The large value is the truncated magnitude followed by the _45_0 string, e.g. 50 for
            // a magnitude of 50.9.
            this.valueTv.setText("" + xyzInt + " " + getResources().getString(R.string._45_0));
            this.valueTv.setTextColor(Color.WHITE);
            this.valueTv.setTextSize(40.0f);
            float degrees = (float) xyz;
            RotateAnimation raAnimate = new RotateAnimation(this.lastAngle, degrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            raAnimate.setDuration(210L);
            raAnimate.setFillAfter(true);
            this.lastAngle = degrees;
            long speed = (long) xyz;
            // Beeps only strictly between 70 and 140. A player left null by an earlier failed
            // create is created again here.
            if (xyz > 70.0d && xyz < 140.0d) {
                if (this.mediaPlayer == null) {
                    this.mediaPlayer = MediaPlayer.create(this, this.soundBeep[0]);
                }
                this.mediaPlayer.start();
            }
            // Label bands are below 45, 45 to 70, above 70 to 120, above 120 to 140, and above
            // 140.
            if (xyz < 45.0d) {
                this.goldDetectorTv.setText(getResources().getString(R.string.no_camera_detected));
            } else if (xyz >= 45.0d && xyz <= 70.0d) {
                this.goldDetectorTv.setText("WEAK METAL DETECTED");
            } else if (xyz > 70.0d && xyz <= 120.0d) {
                this.goldDetectorTv.setText("POTENTIAL METAL DETECTED");
            } else if (xyz > 120.0d && xyz <= 140.0d) {
                this.goldDetectorTv.setText("HIGH POTENTIAL METAL DETECTED");
            } else if (xyz > 140.0d) {
                this.goldDetectorTv.setText("EXTREMELY HIGH METAL DETECTED");
            }
            // Moves the gauge to the truncated magnitude, e.g. 50 for 50.9.
            this.gauge.speedTo(speed);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens only while resumed, paired with the unregister in onPause.
        this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.sensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        // The player can be null if creating it failed, so it is released only when present.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Must run after setContentView so that findViewById finds the views, and before onResume,
     * which uses sensorManager.
     */
    public void declareVar() {
        this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        this.valueTv = findViewById(R.id.valueTv);
        this.valueSmall = findViewById(R.id.valueSmall);
        this.gauge = findViewById(R.id.gauge);
        this.goldDetectorTv = findViewById(R.id.goldDetectorTv);
        this.mediaPlayer = MediaPlayer.create(this, this.soundBeep[0]);
        // US symbols with a '.' separator keep the dot on every device locale. The pattern "#.00"
        // always prints two decimals and no leading zero below 1, e.g. 0.5 gives .50.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        this.format = new DecimalFormat("#.00", symbols);
    }
}
