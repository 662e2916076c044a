/*
 * Activity that finishes as soon as it is created and shows no screen of its own.
 */
package com.yandex.plus.paymentsdk.common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

public class PlusSbpRedirectActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
