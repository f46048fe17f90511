package com.abc.detector

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/** Asks before leaving: the exit button closes the app; Back returns to MainActivity beneath. */
class CloseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_close)

        findViewById<View>(R.id.exitBtn).setOnClickListener {
            finishAffinity()
        }
    }
}
