/*
 * Answers translation feature questions by combining experiment flags with backend translation
 * restrictions and chat rights. Because of short-circuit evaluation, the backend config and the
 * lazily provided toggle are read only when a flag has not already decided the answer.
 */
package app.messaging.core

import chatrights.ChatRights as ChatRights2
import app.config.parsing.DefaultFlagExperiment
import app.imageloader.ExperimentFlags
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import com.yandex.messaging.internal.backendconfig.TranslationRestrictions
import com.yandex.messaging.internal.storage.PersistentChat
import dagger.Lazy
import javax.inject.Inject
import experiments.ExperimentConfig

 class SyriRaFeatures @Inject constructor(
    private val backendConfigBridge: BackendConfigBridge,
    private val experimentConfig: ExperimentConfig,
    private val translationByButtonFeatureToggle: Lazy<DefaultFlagExperiment>
) {
    /**
     * Flag V skips the backend restrictions; otherwise the persistent chat must pass them.
     */
    fun canTranslate(persistentChat: PersistentChat): Boolean =
        ExperimentFlags.isFlagV(experimentConfig) ||
                TranslationRestrictions.isAllowed(
                    backendConfigBridge.getConfig().translationsConfig.restrictions,
                    persistentChat
                )

    /**
     * Both groups must hold: flag Y or the Read right, and flag V or passing the restrictions.
     * Example: with Y off and a chat without Read, the result is false and the backend config is
     * never read.
     */
    fun isTranslationAvailable(chatInfo: ChatInfo): Boolean =
        (ExperimentFlags.isFlagY(experimentConfig) || ChatRights2.fromFlags(chatInfo.rights).has(ChatRightsFlag.Read)) &&
                (ExperimentFlags.isFlagV(experimentConfig) ||
                        TranslationRestrictions.isAllowed(
                            backendConfigBridge.getConfig().translationsConfig.restrictions,
                            chatInfo
                        ))

    fun isAutoTranslateEnabled(): Boolean = ExperimentFlags.isFlagS2(experimentConfig)

    fun isTranslateButtonVisible(): Boolean = ExperimentFlags.isFlagT(experimentConfig)

    /**
     * The Lazy toggle is resolved only when the flag check returns false.
     */
    fun isTranslationFeatureEnabled(): Boolean =
        ExperimentFlags.isFlagYAndNotS(experimentConfig) || translationByButtonFeatureToggle.get().isEnabled()
}
