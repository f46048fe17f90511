/*
 * Shows a live camera preview on a SurfaceView once the user taps the push button. The surface
 * holder callbacks tie the camera's lifetime to the surface. The cameraPreview flag marks an
 * opened camera, so surfaceChanged restarts the preview and surfaceDestroyed stops and releases
 * the camera only while it is set. The tap opens the camera, shows the description and hides the
 * button. The hidden button later tells surfaceCreated to reopen the camera.
 */
package com.abc.detector;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public class InfraredActivity extends AppCompatActivity implements SurfaceHolder.Callback {
    private Camera cameraDef;
    /**
     * Set true as soon as a camera is opened, even if attaching the preview then throws, so
     * surfaceDestroyed still releases it.
     */
    private boolean cameraPreview = false;
    private SurfaceHolder holder;
    private RelativeLayout pushBtn;
    private TextView tvDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infrared);
        SurfaceView surfaceView = findViewById(R.id.surfacePreview);
        this.pushBtn = findViewById(R.id.pushBtn);
        this.tvDesc = findViewById(R.id.tvDesc);
        this.pushBtn.setOnClickListener(new itemClickListener());
        this.holder = surfaceView.getHolder();
        this.holder.addCallback(this);
        // The legacy Camera preview needs push buffers on older platforms.
        this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Coming back after the preview was opened: the camera was released with the old surface,
        // and the hidden button can't open it again.
        if (this.pushBtn.getVisibility() == View.GONE) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A started preview is restarted on the changed surface.
        if (this.cameraPreview) {
            this.cameraDef.stopPreview();
            this.cameraDef.startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (this.cameraPreview) {
            this.cameraPreview = false;
            this.cameraDef.stopPreview();
            this.cameraDef.release();
            this.cameraDef = null;
        }
    }

    public void openCamera() {
        try {
            // Opens the first back-facing camera; this returns null on a device without one, which
            // the null check below handles.
            this.cameraDef = Camera.open();
        } catch (RuntimeException ex) {
            // The camera is in use by another app or access is denied.
            ex.printStackTrace();
        }
        if (this.cameraDef != null) {
            try {
                this.cameraPreview = true;
                // Rotates the preview image by 90 degrees.
                this.cameraDef.setDisplayOrientation(90);
                // The preview surface must be attached before startPreview is called.
                this.cameraDef.setPreviewDisplay(this.holder);
                this.cameraDef.startPreview();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public class itemClickListener implements View.OnClickListener {
        itemClickListener() {
        }

        @Override
        public void onClick(View view) {
            // The camera is opened before the button is hidden, and the hidden button is the state
            // that surfaceCreated checks.
            InfraredActivity.this.openCamera();
            InfraredActivity.this.tvDesc.setVisibility(View.VISIBLE);
            InfraredActivity.this.pushBtn.setVisibility(View.GONE);
        }
    }
}
