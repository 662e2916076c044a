package com.yandex.passport.internal.util

import android.app.Activity
import android.os.Bundle

/**
 * No UI starter activity that finishes right after creation.
 */
class StarterActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishing in onCreate means the activity never shows UI.
        finish()
    }
}
