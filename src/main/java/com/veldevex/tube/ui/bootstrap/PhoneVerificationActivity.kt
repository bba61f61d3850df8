package com.veldevex.tube.ui.bootstrap

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.veldevex.tube.play.R

/** Opened from the profile set-up form when the phone number must be verified first; says so. */
class PhoneVerificationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = (24 * resources.displayMetrics.density).toInt()
        setContentView(TextView(this).apply {
            setText(R.string.bootstrap_phone_verification_required)
            setPadding(padding, padding, padding, padding)
        })
    }
}
