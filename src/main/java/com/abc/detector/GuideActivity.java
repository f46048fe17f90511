/*
 * Shows the tips layout as a static screen, with no logic beyond inflating it.
 */
package com.abc.detector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class GuideActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
    }
}
