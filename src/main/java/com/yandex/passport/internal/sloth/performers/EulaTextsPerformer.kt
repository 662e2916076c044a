/*
 * Answers an EULA command with a JS object that maps each chosen text key to its text from
 * SlothEulaSupport, plus an appType field. The chosen keys are narrowed to known ones and resolved
 * to TextKey values. Their texts are then looked up and cleaned of no-break spaces before they are
 * put into the object.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.sloth.SlothEulaSupport
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandExecutor
import com.yandex.passport.sloth.command.JsonHelpers
import com.yandex.passport.sloth.command.SerializableCommand
import com.yandex.passport.sloth.command.data.EulaCommandData
import com.yandex.passport.sloth.data.SlothParams
import javax.inject.Inject
import result.Either

internal class EulaTextsPerformer @Inject constructor(
    private val slothEulaSupport: SlothEulaSupport,
) : CommandExecutor<EulaCommandData> {

    override suspend fun execute(
        params: SlothParams,
        data: EulaCommandData
    ): Either<CommandError, SerializableCommand> {
        // A null textKeys means every known key. Otherwise only requested keys that are also known
        // are kept, so a request for one known key and one unknown key keeps just the known one.
        val keys = SlothEulaSupport.TextKey.getAllValues().let { keys ->
            data.textKeys?.intersect(keys) ?: keys
        }
        return Either.of(
            JsonHelpers.buildJsObject { json ->
                // Keys without a known TextKey or without a text are left out.
                val dictionary = keys.associateWith { SlothEulaSupport.TextKey.fromValue(it) }
                    .filterNotNullValues()
                    .mapValues { slothEulaSupport.getText(it.value) }
                    .mapValues { it.value.replaceNbsp() }
                    .filterNotNullValues()
                dictionary.forEach { (key, value) ->
                    json.put(key, value)
                }
                json.put("appType", if (slothEulaSupport.isVpn()) "taxi" else "default")
            }
        )
    }

    /**
     * Turns both the raw no-break space character and its HTML numeric entity into plain spaces. A
     * null text stays null and is dropped afterwards.
     */
    private fun String?.replaceNbsp(): String? {
        return this?.replace("\u00A0", " ")?.replace("&#160;", " ")
    }

    /** The map without its null values. */
    private fun <K, V : Any> Map<K, V?>.filterNotNullValues(): Map<K, V> =
        mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
}
