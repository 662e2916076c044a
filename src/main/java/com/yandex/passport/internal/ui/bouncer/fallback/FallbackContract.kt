/*
 * Turns a Fallback state into a DomikActivity launch intent and hands the raw activity result back
 * unchanged.
 */
package com.yandex.passport.internal.ui.bouncer.fallback

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.internal.ui.bouncer.model.BouncerState4
import com.yandex.passport.internal.ui.domik.DomikActivity

internal class FallbackContract : ActivityResultContract<BouncerState4.Fallback, ActivityResult>() {
    override fun createIntent(context: Context, input: BouncerState4.Fallback): Intent {
        return DomikActivity.createIntent(
            context,
            input.properties,
            input.masterAccounts,
            input.selectedAccount,
            input.relogin,
            input.accountChangeAllowed,
            input.externalAuthRequest,
            input.forceNative
        )
    }

    /**
     * The result code and the possibly null intent are wrapped as-is, and FallbackContent's
     * onActivityResult interprets them.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
