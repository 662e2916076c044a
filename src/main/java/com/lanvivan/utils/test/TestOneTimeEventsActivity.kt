package com.lanvivan.utils.test

import android.os.Bundle
import com.lanvivan.architecture.activity.BaseActivity
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.utils.ViewUtils
import com.lanvivan.databinding.ActivityTestOneTimeEventsBinding

/**
 * Test screen listing one-time flags (tooltips, tutorials, onboarding, banners) so each can be
 * toggled by hand and the related event shown again or suppressed.
 */
class TestOneTimeEventsActivity : BaseActivity() {

    private val binding by viewBinding(ActivityTestOneTimeEventsBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setupToolbar(this, binding.toolbar)

        // Each row is bound through a property reference, so toggling it reads and writes that
        // stored flag directly with no extra mapping in this screen.
        binding.preferenceChildBanner.bindCheckable(Preferences::childAccountBannerHide)
        binding.preferenceFirstAchievementsOnboarding.bindCheckable(Preferences::isAchievementOnboardingShown)
        binding.preferenceObreNia.bindCheckable(Preferences::obreNiaOnStartShown)
        binding.preferenceBookmarksUpdateUuid.bindCheckable(Preferences::skipBookmarksInitUuidUpdate)

        binding.preferenceRecapTextTooltip.bindCheckable(Preferences::isRecapTooltipShown)
        binding.preferenceRecapAudioTooltip.bindCheckable(Preferences::isAudioRecapTooltipShown)
        // Unlike the "Shown" flags above, these are "shouldShow" flags, so a checked row means the
        // tooltip is still due.
        binding.preferenceRecapTextTooltipWithAiRebranding.bindCheckable(Preferences::shouldShowTextRecapTooltipWithAiRebranding)
        binding.preferenceRecapAudioTooltipWithAiRebranding.bindCheckable(Preferences::shouldShowAudioRecapTooltipWithAiRebranding)

        binding.preferenceRecapAudioTooltip.bindCheckable(Preferences::isAudioRecapTooltipShown)
        binding.preferenceAliceTooltip.bindCheckable(Preferences::isAlicePlayerTooltip2Shown)
        binding.preferenceAudioDexSyncTooltip.bindCheckable(Preferences::isBrisaRenInfoShown)
        binding.preferenceAudioDexSpeedTooltip.bindCheckable(Preferences::isSynthesisInfoShown)

        // This flag lives in ReaderPreferences, not Preferences, so it is kept apart from the
        // other reader-related rows.
        binding.preferenceReaderTutorial.bindCheckable(ReaderPreferences::imageTutorialIsShown)
        binding.preferenceBookmarkTooltip.bindCheckable(Preferences::isBookmarkTooltipShown)
        binding.preferenceTutorialMain.bindCheckable(Preferences::isMainGesturesTutorialShown)
        binding.preferenceSubscriptionTutorial.bindCheckable(Preferences::personScreenSubscriptionTutorialShown)
        binding.preferencePushTutorial.bindCheckable(Preferences::personScreenPushSettingTutorialShown)
        binding.preferenceConductorTooltip.bindCheckable(Preferences::shouldShowConductorTooltip)
        binding.preferenceChildModeTooltip.bindCheckable(Preferences::shouldShowChildModeTooltip)
    }
}
