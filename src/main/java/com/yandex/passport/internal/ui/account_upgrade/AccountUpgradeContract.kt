package com.yandex.passport.internal.ui.account_upgrade

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.PassportBaseParams

/**
 * Result contract that launches the account upgrade screen.
 */
public class AccountUpgradeContract : ActivityResultContract<PassportBaseParams, LoginResult2>() {
    /**
     * The input parameters are passed whole to the upgrade activity's intent factory, which
     * decides what goes into the extras.
     */
    override fun createIntent(context: Context, input: PassportBaseParams): Intent =
        AccountUpgraderActivity.createIntent(context, input)

    /**
     * A null intent is handed to LoginResult2.parseResultCode together with the result code.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): LoginResult2 = LoginResult2.parseResultCode(resultCode, intent)
}
