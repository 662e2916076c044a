package experiments

import com.yandex.alicekit.core.experiments.BooleanExperimentFlag

/*
 * The flags of the chat list's colleague banners (ChatListBannerAdapter). Off until the server
 * configuration turns them on.
 */
private val WRITE_TO_COLLEAGUE_BANNER = BooleanExperimentFlag("messengerWriteToColleagueBanner", false)
private val COLLEAGUE_BANNER_SUPPRESSED = BooleanExperimentFlag("messengerColleagueBannerSuppressed", false)
private val WAITING_TO_BE_ADDED_BANNER = BooleanExperimentFlag("messengerWaitingToBeAddedBanner", false)

fun ExperimentConfig.isWriteToColleagueEnabled(): Boolean = getBooleanValue(WRITE_TO_COLLEAGUE_BANNER)

fun ExperimentConfig.isColleagueBannerSuppressed(): Boolean = getBooleanValue(COLLEAGUE_BANNER_SUPPRESSED)

fun ExperimentConfig.isWaitingToBeAddedBannerEnabled(): Boolean = getBooleanValue(WAITING_TO_BE_ADDED_BANNER)
