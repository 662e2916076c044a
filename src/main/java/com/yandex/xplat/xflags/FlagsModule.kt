/*
 * Wires the flag subsystem together. It builds a provider from an exposed-flag logger, a condition
 * evaluator and developer settings, each using its own prefs storage. It also builds a file-backed
 * flag store with its network fetcher. Callers create the store first and pass it to
 * createFlagsNetworkFetcher and createActivateFlagsTask.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.ChatFieldsUpdateAction
import com.yandex.xplat.common.Deferred
import com.yandex.xplat.common.FileSystem
import com.yandex.xplat.common.JsonCodec
import com.yandex.xplat.common.Network2
import com.yandex.xplat.common.ResultSerializer
import com.yandex.xplat.common.onFlagsActivated
import com.yandex.xplat.common.valueSetFrom

open class FlagsModule {
    companion object {
        fun createFlagsProvider(metricaEnvironment: FlagUpdater, prefsProvider: ChatFieldsUpdateAction, conditionParameters: Map<String, Any?>, jsonSerializer: JsonCodec): AppConfigType {
            val serializer = ResultSerializer(jsonSerializer)
            val logPrefs = prefsProvider.getPrefs("xmail_exposed_flag_logs")
            val logStorage = PrefsFlagLogStorage(logPrefs)
            // The logger is given the names of all flags registered with PriceFragments.
            val exposedFlagLogger = AvailabilitySnippetTextBookFragment(valueSetFrom(PriceFragments.getInstance().getRegisteredFlags().map { it.name }), logStorage, metricaEnvironment, serializer)
            val conditionEvaluator = ConditionEvaluator(conditionParameters)
            // DeveloperSettings starts empty here, because this code never calls reload.
            val developerSettings = DeveloperSettings(prefsProvider.getPrefs("xmail_flags_dev_settings"), serializer)
            return AppConfigType(exposedFlagLogger, conditionEvaluator, developerSettings)
        }

        fun createFlagStore(fs: FileSystem, jsonSerializer: JsonCodec): FlagProvider {
            val serializer = ResultSerializer(jsonSerializer)
            return FlagsFetcher(fs, FlagsFiles.create(fs), serializer)
        }

        fun createFlagsNetworkFetcher(unauthorizedNetwork: Network2, flagStore: FlagProvider): BookFragment {
            return BookFragment(unauthorizedNetwork, flagStore)
        }

        fun createActivateFlagsTask(flagsStore: FlagProvider, flagsProvider: AppConfigType): Deferred {
            // The tracked steps run only after the stored JSON resolves. applyResponse comes
            // before setFlagsProvider, so the globally installed provider already holds the
            // response when onFlagsActivated fires.
            return ChatTimestampUpdateAction.getInstance().track("activate_flags", flagsStore.getJson().then { flagsResponse -> run {
                flagsProvider.applyResponse(flagsResponse)
                AvailabilitySnippetTextSerialFragment.setFlagsProvider(flagsProvider)
                onFlagsActivated()
            } })
        }
    }
}
