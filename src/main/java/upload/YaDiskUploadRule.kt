/*
 * Decides whether an upload may load into a chat, given the experiment flag, feature toggles, chat
 * kind, account presence and namespace. shouldPreventLoadingIntoStub requires all of its
 * conditions to hold. When they all hold but the chat is a stub, it records an analytics event and
 * returns false. It returns true only when all conditions hold and the chat is not a stub.
 */
package upload

import app.config.parsing.MdsYandexSsoExperiment
import app.experiments.ExperimentConfig
import app.imageloader.ExperimentFlags
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.storage.UserProfile as UserProfile2
import javax.inject.Inject

class YaDiskUploadRule @Inject constructor(
    private val experimentConfig: ExperimentConfig,
    private val analytics: AppMetricaReporter,
    private val mdsYandexFeatureToggle: dagger.Lazy<MdsYandexSsoExperiment>,
) {
    fun shouldPreventLoadingIntoStub(
        userProfile: UserProfile2?,
        chatId: String,
        isChatInStub: Boolean,
        isChatWithSupportBot: Boolean,
        isThreadNamespace: Boolean,
        namespaceId: Int,
        isMdsWithoutSsoFeatureToggleOn: Boolean,
        hasAccount: Boolean,
    ): Boolean {
        // Every condition must hold. For example, namespaceId 5 gives false whatever the other
        // inputs are, since only -1, 0 and 22 are supported.
        val should = (ExperimentFlags.isYaDiskUploadEnabled(experimentConfig)
                && !isMdsWithoutSsoFeatureToggleOn
                && !isChatWithSupportBot
                && !isThreadNamespace
                && !hasExcludedParticipant(userProfile, namespaceId)
                && hasAccount
                && SUPPORTED_NAMESPACES.contains(namespaceId))

        // The event fires exactly in the case where the conditions hold but the result below is
        // false.
        if (should && isChatInStub) {
            analytics.reportEvent(
                "tech_prevented_yadisk_loading_into_stub",
                mapOf("chatId" to chatId, "namespace" to namespaceId)
            )
        }

        return should && !isChatInStub
    }

    private fun hasExcludedParticipant(
        userProfile: UserProfile2?,
        namespaceId: Int
    ): Boolean {
        // Calling get() on the Lazy creates the experiment on first use. When it is off, no
        // participant is excluded.
        if (!mdsYandexFeatureToggle.get().isEnabled()) {
            return false
        }

        val excludedId = 7566151L
        val isExcludedParticipant = run {
            // A null profile or null organizations gives an empty list, so no exclusion applies.
            val organizationIds = userProfile?.organizations?.map {
                it.organizationId
            }.orEmpty()

            return@run organizationIds.contains(excludedId)
        }

        // The exclusion applies only in namespace 22; in namespaces -1 and 0 the organization
        // match is ignored.
        return isExcludedParticipant && namespaceId == 22
    }

    companion object {
        private val SUPPORTED_NAMESPACES =
            arrayOf(-1, 0, 22)

        const val ATTACHMENTS_LIMIT = 8
    }
}
