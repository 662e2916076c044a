package com.yandex.passport.internal.report.diary

import android.os.Bundle
import com.yandex.passport.common.CommonConfig
import com.yandex.passport.common.time.TimeUtils
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.database.diary.DiaryMethodEntity
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.methods.PassportMethod
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Written from its callers (DiaryPresenterFactory, LegacyMethodPerformer, the auto-login and
 * account-not-authorized screens): records a library method call or a screen shown into the method
 * diary while the diary flag is on; with the flag off nothing is written. The write runs in the
 * background. A call's parameters are its arguments' flags, numbers and enum values (no strings, so
 * no login or token goes into the diary) and the extra values the caller gives.
 */
internal class DiaryRecorder2 @Inject constructor(
    private val flagResolver: ExperimentAwareFlagResolver,
    private val appConfig: CommonConfig,
    private val store: DiaryRecorder,
    private val entryFactory: DiaryEntry,
    coroutineDispatchers: CoroutineDispatchers,
) {

    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.io)

    /** The screens whose showing is recorded, under their method names. */
    sealed class Event(val name: String) {
        object AutoLoginEvent : Event("AutoLogin")
        object AccountNotAuthorizedEvent : Event("AccountNotAuthorized")
    }

    fun record(method: PassportMethod) =
        record(method.methodRef.name, false, method.arguments, null)

    fun record(event: Event, arguments: Bundle, extra: Map<String, String>?) =
        record(event.name, true, arguments, extra)

    private fun record(name: String, isUiMethod: Boolean, arguments: Bundle, extra: Map<String, String>?) {
        if (flagResolver.resolve(FeatureFlags.DIARY_ENABLED) != true) return
        val parameters = parametersOf(arguments) + extra.orEmpty()
        // The diary keeps its times in seconds.
        val issuedAt = TimeUtils.toSeconds(appConfig.getCurrentTimeMillis())
        scope.launch {
            store.insertMethod(DiaryMethodEntity(name = name, isUiMethod = isUiMethod, issuedAt = issuedAt))
                .onSuccess { entryFactory.recordParameters(name, parameters) }
        }
    }

    @Suppress("DEPRECATION")
    private fun parametersOf(arguments: Bundle): Map<String, String> =
        arguments.keySet().mapNotNull { key ->
            when (val value = arguments.get(key)) {
                is Boolean, is Int, is Long, is Enum<*> -> key to value.toString()
                else -> null
            }
        }.toMap()
}
