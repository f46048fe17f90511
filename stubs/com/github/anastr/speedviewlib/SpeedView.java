// Stand-in for the SpeedView library: the SpeedView widget, drawn as the shared gauge. Not the real
// library.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;

public class SpeedView extends Gauge {
    public SpeedView(Context context) {
        super(context);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
