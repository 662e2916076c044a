/*
 * Activity that calls finish right after the base onCreate, so it never shows content of its own.
 */
package com.yandex.plus.pay.ui.common.internal

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

internal class BelveRenRedirectActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
