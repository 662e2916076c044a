package experiments

import app.imageloader.isMiniappsEnabled
import com.yandex.messaging.MessagingFlags

/** The chat's mini app shown in a dialog over the timeline (safe mini apps): on with the mini apps. */
fun ExperimentConfig.isDialogMiniAppEnabled(): Boolean = isMiniappsEnabled()

/** The chat's mini app shown in the timeline's own slot (unsafe mini apps): on when those are allowed too. */
fun ExperimentConfig.isEmbeddedMiniAppEnabled(): Boolean =
    isMiniappsEnabled() && getBooleanValue(MessagingFlags.UNSAFE_MINIAPPS)
