/*
 * Reads the device magnetometer and turns the magnitude of each reading into on-screen feedback:
 * numeric text, a strength label, a speedometer needle and a beep in a middle band. onCreate binds
 * the views, sensor manager, player and formatter through declareVar. onResume registers this
 * activity as the listener and onPause unregisters it, so readings arrive only while the screen is
 * in the foreground. onDestroy releases the player.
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

import com.github.anastr.speedviewlib.PointerSpeedometer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class RadiationActivity extends AppCompatActivity implements SensorEventListener {


    public RadiationActivity() {
    }

    private TextView noSensorTv, valueSmall;
    private SensorManager manager;
    private PointerSpeedometer pointerSpeedometer;
    private TextView goldDetectorTv;
    private MediaPlayer mediaPlayer;
    private final int[] beepSound = {R.raw.beep};
    /**
     * Last magnitude used as a rotation angle, so each new rotation starts where the previous one
     * ended.
     */
    private float currentAngle = 0f;
    private DecimalFormat format;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radiation);

        declareVar();

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {

            // Strength of Metal Field
            float xValMagnetic= event.values[0];
            float yValMagnetic = event.values[1];
            float zValMagnetic = event.values[2];

            // Field magnitude from the three axes, e.g. x=30, y=40, z=0 gives sqrt(900+1600) = 50.
            double hypotenuseVal = Math.sqrt((xValMagnetic * xValMagnetic) + (yValMagnetic * yValMagnetic) + (zValMagnetic * zValMagnetic));
            double divideHypo = hypotenuseVal / 2;
            double divideHypoToLow = hypotenuseVal / 3;
            valueSmall.setText(format.format(divideHypo));
            // Truncation means any magnitude below 1 becomes 0 and takes the "not found" branch.
            int hypoToIntVal = (int) hypotenuseVal;
            if (hypoToIntVal == 0){
                valueSmall.setText("Sensor Not Found!");
                valueSmall.setTextSize(15);
                valueSmall.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                valueSmall.setTextSize(25);
                // Shows a third of the magnitude with two decimals, e.g. 50 gives "16.67"; the
                // "#.00" pattern drops a zero integer part, so 1.5 gives ".50".
                valueSmall.setText(format.format(divideHypoToLow));
            }


            /*----------------------MAGNETIC FIELD----------------------*/
            String txtMagneticZeroToIntVal = String.valueOf(hypoToIntVal);
            noSensorTv.setTextColor(Color.WHITE);
            noSensorTv.setTextSize(40);
            noSensorTv.setText(txtMagneticZeroToIntVal + " " + getResources().
                    getString(R.string._45_0));

            float newCurrentAngle = (float) hypotenuseVal;
            // Rotates about the view's own centre from the previous magnitude to the new one,
            // holding the end angle after the 210 ms run.
            RotateAnimation ra = new RotateAnimation(currentAngle,
                    newCurrentAngle, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setDuration(210);
            ra.setFillAfter(true);
            currentAngle = newCurrentAngle;


            /*POINTER SPEEDOMETER*/
            long valueToSpeedLong = (long) hypotenuseVal;
            // Both bounds are exclusive, so exactly 70 or 140 never beeps; the player is recreated
            // here if it is null.
            if (hypotenuseVal > 70 && hypotenuseVal < 140) {
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer.create(this, beepSound[0]);
                }
                mediaPlayer.start();
            }


            // Exactly 45 and 70 count as weak, and 120 counts as potential; for example 130 shows
            // the high-potential label and also beeps.
            if (hypotenuseVal < 45) {
                goldDetectorTv.setText(getResources().getString(R.string.no_camera_detected));

            } else if (hypotenuseVal >= 45 && hypotenuseVal <= 70) {

                goldDetectorTv.setText("WEAK METAL DETECTED");
            } else if (hypotenuseVal > 70 && hypotenuseVal <= 120) {

                goldDetectorTv.setText("POTENTIAL METAL DETECTED");

            } else if (hypotenuseVal > 120 && hypotenuseVal <= 140) {

                goldDetectorTv.setText("HIGH POTENTIAL METAL DETECTED");

            } else if (hypotenuseVal > 140) {

                goldDetectorTv.setText("EXTREMELY HIGH METAL DETECTED");

            }

            // The needle gets the truncated magnitude, so 130.9 moves it to 130.
            pointerSpeedometer.speedTo(valueToSpeedLong);
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops sensor callbacks while paused; onResume registers again.
        manager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        // MediaPlayer.create returns null when creation fails, so release only a player that
        // exists.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers at the normal delay rate; each resume adds the listener again after onPause
        // removed it.
        manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void declareVar() {
        noSensorTv = findViewById(R.id.noSensorTv);
        valueSmall = findViewById(R.id.valueSmall);
        manager = (SensorManager) getSystemService(SENSOR_SERVICE);
        pointerSpeedometer = findViewById(R.id.pointerSpeedometer);

        goldDetectorTv = findViewById(R.id.goldDetectorTv);

        // Created once up front, so onSensorChanged only has to recreate it when this call
        // returned null.
        mediaPlayer = MediaPlayer.create(RadiationActivity.this, beepSound[0]);

        // US symbols with an explicit '.' keep the decimal separator the same whatever the device
        // locale.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        format = new DecimalFormat("#.00", symbols);
    }

}
