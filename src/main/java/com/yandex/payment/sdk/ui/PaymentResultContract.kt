/*
 * Launches an activity whose class is carried inside the input Bundle, passing the whole Bundle
 * along as extras, and wraps the returned code and intent unchanged in a SplashResult.
 */
package com.yandex.payment.sdk.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract

/** Контракт запуска Activity, класс которой передан в Bundle. */
internal class PaymentResultContract : ActivityResultContract<Any?, SplashResult>() {

    override fun createIntent(context: Context, input: Any?): Intent =
        createActivityIntent(context, input as Bundle?)

    override fun parseResult(resultCode: Int, intent: Intent?): SplashResult =
        SplashResult(resultCode, intent)

    fun createActivityIntent(
        context: Context,
        extras: Bundle?,
    ): Intent {
        // The Bundle must be non-null and hold a Class under this key; otherwise the non-null cast
        // throws.
        val className = extras?.getSerializable("com.yandex.payment.sdk.ui.network.extra.CLASS_NAME") as Class<*>
        val intent = Intent(context, className)
        intent.putExtras(extras)
        return intent
    }
}
