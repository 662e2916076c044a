/*
 * Answers a command that carries no data with the device's phone region and mobile country code,
 * both read through the Android context. The answer is always a JS dictionary, never an error.
 */
package com.yandex.passport.internal.sloth.performers

import android.content.Context
import com.yandex.passport.internal.util.TelephonyUtils
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandExecutor
import com.yandex.passport.sloth.command.JsonHelpers
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.data.SlothParams
import javax.inject.Inject
import org.json.JSONObject
import result.Either

internal class PhoneRegionPerformer @Inject constructor(
    private val context: Context,
) : CommandExecutor<Unit> {
    override suspend fun execute(
        params: SlothParams,
        data: Unit
    ): Either<CommandError, SerializableCommand> {
        val phoneCountryCode = TelephonyUtils.getCountryCode(context)
        return Either.of(
            JsonHelpers.jsDictionaryOf(
                "phoneRegionCode" to (phoneCountryCode ?: ""),
                "mcc" to JSONObject.numberToString(context.resources.configuration.mcc)
            )
        )
    }
}
