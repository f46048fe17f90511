// Stand-in for the SpeedView library: the ProgressiveGauge widget, drawn as the shared gauge. Not the real
// library.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;

public class ProgressiveGauge extends Gauge {
    public ProgressiveGauge(Context context) {
        super(context);
    }

    public ProgressiveGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
