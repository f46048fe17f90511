/*
 * Reads the magnetometer while the screen is in front and turns each reading into a field
 * magnitude. The magnitude is shown as whole microtesla, as a scaled figure with two decimals, on
 * a speedometer gauge and as a banner message chosen by range. A beep plays while the magnitude is
 * between 70 and 140 and pauses at 60 or below or at 140 and above. onCreate sets up the sensor
 * manager, the views, the beep player and the shared number format, onResume and onPause register
 * and unregister the listener, and onDestroy frees the player. A MAX banner loads once the
 * AppLovin SDK reports that it is initialized.
 */
package com.abc.hidden.abc;

import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.abc.detector.R;
import com.github.anastr.speedviewlib.AwesomeSpeedometer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ObjectDetector extends AppCompatActivity implements SensorEventListener {
    private SensorManager sensorManager;
    /**
     * Start angle of the next rotation, which is the previous reading's magnitude.
     */
    private float lastAngle = 0.0F;
    AwesomeSpeedometer speedometer;
    /**
     * Static and set in onCreate, so it holds the format of the ObjectDetector created most
     * recently. onSensorChanged needs it to be set first.
     */
    public static DecimalFormat decimalFormat;
    MediaPlayer beepPlayer;
    TextView valueText, smallValueText, bannerText;
    /**
     * Only the first entry is used, as the beep sound.
     */
    int[] beepResIds = {R.raw.beep};
    private MaxAdView bannerAd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_object_detector);

        AppLovinSdk.getInstance(this).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {

            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

                bannerAd = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", ObjectDetector.this);
                bannerAd = findViewById(R.id.showBannerMax);
                bannerAd.setBackgroundColor(ContextCompat.getColor(ObjectDetector.this, R.color.white));
                bannerAd.loadAd();
                bannerAd.setVisibility(View.VISIBLE);
                bannerAd.startAutoRefresh();
            }
        });
        this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        this.speedometer = findViewById(R.id.awesomeSpeedometer);
        this.bannerText = findViewById(R.id.banner_txt);
        this.valueText = findViewById(R.id.value);
        this.smallValueText = findViewById(R.id.value_small);

        // MediaPlayer.create returns null if the sound cannot be prepared, and onSensorChanged
        // creates the player again when it is null.
        this.beepPlayer = MediaPlayer.create(this, this.beepResIds[0]);

        // US symbols and a forced '.' keep the decimal point the same in every locale. The pattern
        // "#.00" always gives two decimals and drops a leading zero, so 0.5 shows as ".50".
        DecimalFormatSymbols customSymbol = new DecimalFormatSymbols(Locale.US);
        customSymbol.setDecimalSeparator('.');
        decimalFormat = new DecimalFormat("#.00", customSymbol);
    }

    protected void onPause() {
        super.onPause();
        this.sensorManager.unregisterListener(this);
    }

    protected void onDestroy() {
        // The player is null if creation failed.
        if (this.beepPlayer != null) {
            this.beepPlayer.release();
        }
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
        // Listening only between onResume and onPause stops sensor events while the screen is
        // hidden.
        this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void onSensorChanged(SensorEvent event) {
        // Only magnetic readings are handled. Values 0, 1 and 2 are the x, y and z axes.
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Magnetic values are in microtesla: (30, 40, 0) -> 50.
            double magnitude = Math.sqrt((x * x) + (y * y) + (z * z));

            this.smallValueText.setText(decimalFormat.format(magnitude / 2.0d));
            // The magnitude is truncated, so any magnitude below 1 counts as zero and shows the
            // not-found message; for example 0.8 becomes 0.
            int i = (int) magnitude;
            if (i == 0) {
                this.smallValueText.setText("Sensor Not Found!");
                this.smallValueText.setTextColor(Color.parseColor("#FFFFFF"));
                this.smallValueText.setTextSize(15.0f);
            } else {
                // Otherwise the text shows a third of the magnitude with two decimals: 50 becomes
                // "16.67".
                this.smallValueText.setText(decimalFormat.format(magnitude / 3.0d));
                this.smallValueText.setTextSize(25.0f);
            }
            // The whole-number text, for example "50" for 50.9, is shown followed by the string
            // resource _45_0.
            String magnitudeText =String.valueOf((int) magnitude);
            if (magnitudeText != null) {
                this.valueText.setTextColor(Color.parseColor("#FFFFFF"));
                this.valueText.setTextSize(40.0f);
                this.valueText.setTextColor(Color.YELLOW);
                this.valueText.setText(magnitudeText + " " + getResources().getString(R.string._45_0));
            }
            // Describes a rotation about the view's centre, in degrees, from the previous
            // magnitude to this one, lasting 210 ms and keeping its end position.
            RotateAnimation rotateAnimation =
                    new RotateAnimation(this.lastAngle,(float)magnitude,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(210);
            rotateAnimation.setFillAfter(true);
            // Stored after the animation is built, so the next reading rotates from this value.
            this.lastAngle = (float) magnitude;
            // The gauge value is truncated: 87.6 becomes 87.
            long speedValue = (long) magnitude;
            if (magnitude > 70.0d && magnitude < 140.0d) {
                // The player is created again if it is missing.
                if (this.beepPlayer == null) {
                    this.beepPlayer = MediaPlayer.create(this, this.beepResIds[0]);
                }

                // Runs on every reading inside the band; start resumes a paused player.
                this.beepPlayer.start();
            }
            // Between 60 and 70 neither the start nor the pause branch runs, so the beep keeps
            // whatever state it had.
            if (magnitude <= 60.0d || magnitude >= 140.0d) {
                // Paused while playing, not stopped, so that start can play it again in the band.
                if (this.beepPlayer != null && this.beepPlayer.isPlaying()) {
                    this.beepPlayer.pause();
                }
            }
            // Banner ranges: below 45 none, 45-70 weak, (70, 120] potential, (120, 140] high,
            // above 140 extreme.
            if (magnitude < 45) {
                this.bannerText.setText(getResources().getString(R.string.no_potential_camera_detected));
            }
            if (magnitude >= 45.0f && magnitude <= 70.0f) {
                this.bannerText.setText("WEAK METAL DETECTED");
            }
            if (magnitude > 70.0f && magnitude <= 120) {
                this.bannerText.setText("POTENTIAL METAL DETECTED");
            }
            if (magnitude > 120.0f && magnitude <= 140) {
                this.bannerText.setText("HIGH POTENTIAL METAL DETECTED");

            }
            if (magnitude > 140.0f) {
                this.bannerText.setText("EXTREMELY HIGH METAL DETECTED");
            }
            this.speedometer.speedTo(speedValue);
        }
    }

    /**
     * Accuracy changes are ignored, and each reading is used as it arrives.
     */
    public void onAccuracyChanged(Sensor sensor, int i) {
    }
}
