package flags

import app.imageloader.isFederationsEnabled
import app.imageloader.isGuestsEnabled
import app.imageloader.isInviteLinksByRightEnabled
import app.imageloader.isOrganizationPickerEnabled
import app.imageloader.isStatusesEnabled
import app.imageloader.isTeleMessengerEnabled
import app.imageloader.isTranslationByButtonEnabled
import com.yandex.messaging.MessagingFlags
import experiments.ExperimentConfig

/**
 * The experiment flags that gate the feature toggles of FeatureToggleModule, each named after its toggle.
 */
object ExperimentConfigFlags {
    /** No flag names the base toggle, so it stays off. */
    @JvmStatic fun isBaseFlagEnabled(config: ExperimentConfig) = false
    @JvmStatic fun isBotCommandHighlightEnabled(config: ExperimentConfig) =
        config.getBooleanValue(MessagingFlags.MARKDOWN_COMMAND_HIGHLIGHT)
    @JvmStatic fun isDefaultFlagEnabled(config: ExperimentConfig) = config.isTranslationByButtonEnabled()
    @JvmStatic fun isEmailUserSubtitleEnabled(config: ExperimentConfig) =
        config.getBooleanValue(MessagingFlags.EMAIL_USER_ITEM_SUBTITLE)
    @JvmStatic fun isFederationsEnabled(config: ExperimentConfig) = config.isFederationsEnabled()
    @JvmStatic fun isGuestsPartTwoEnabled(config: ExperimentConfig) = config.isGuestsEnabled()
    @JvmStatic fun isInlineMessageEnabled(config: ExperimentConfig) =
        config.getBooleanValue(MessagingFlags.ALLOW_INLINE_REPLY_IN_NOTIFICATION)
    @JvmStatic fun isInviteLinkByRightEnabled(config: ExperimentConfig) = config.isInviteLinksByRightEnabled()
    @JvmStatic fun isOrganizationPickerEnabled(config: ExperimentConfig) = config.isOrganizationPickerEnabled()
    /** The tele messenger flag, which the tele messenger toggles read. */
    @JvmStatic fun isRemoteFlagEnabled(config: ExperimentConfig) = config.isTeleMessengerEnabled()
    @JvmStatic fun isStatusesEnabled(config: ExperimentConfig) = config.isStatusesEnabled()
}
