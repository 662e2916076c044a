/*
 * Sets up a test screen where each row of the inflated layout is tied to one stored preference, so
 * those one-time flags can be switched by hand. All the work happens once in onCreate, after the
 * toolbar is set up. Every row uses a property of Preferences except the reader tutorial row,
 * which uses ReaderPreferences.
 */
package com.lanvivan.utils.test

import android.os.Bundle
import com.lanvivan.architecture.activity.BaseActivity
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.utils.setupToolbar
import com.lanvivan.databinding.ActivityTestOneTimeEventsBinding

class TestOneTimeEventsActivity : BaseActivity() {

    /**
     * Every row named in onCreate comes from this binding, so each name must exist in the layout.
     */
    private val binding by viewBinding(ActivityTestOneTimeEventsBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base activity is created before any view from the binding is touched.
        super.onCreate(savedInstanceState)
        setupToolbar(binding.toolbar)

        // Each call passes a property reference rather than a value read now, so the row is tied
        // to the property itself.
        binding.preferenceChildBanner.bindToggle(Preferences::childAccountBannerHide)
        binding.preferenceFirstAchievementsOnboarding.bindToggle(Preferences::isAchievementOnboardingShown)
        binding.preferenceObreNia.bindToggle(Preferences::obreNiaOnStartShown)
        binding.preferenceBookmarksUpdateUuid.bindToggle(Preferences::skipBookmarksInitUuidUpdate)

        binding.preferenceRecapTextTooltip.bindToggle(Preferences::isRecapTooltipShown)
        binding.preferenceRecapAudioTooltip.bindToggle(Preferences::isAudioRecapTooltipShown)
        binding.preferenceRecapTextTooltipWithAiRebranding.bindToggle(Preferences::shouldShowTextRecapTooltipWithAiRebranding)
        binding.preferenceRecapAudioTooltipWithAiRebranding.bindToggle(Preferences::shouldShowAudioRecapTooltipWithAiRebranding)

        binding.preferenceRecapAudioTooltip.bindToggle(Preferences::isAudioRecapTooltipShown)
        binding.preferenceAliceTooltip.bindToggle(Preferences::isAlicePlayerTooltip2Shown)
        binding.preferenceAudioDexSyncTooltip.bindToggle(Preferences::isBrisaRenInfoShown)
        binding.preferenceAudioDexSpeedTooltip.bindToggle(Preferences::isSynthesisInfoShown)

        // This is the only row that uses ReaderPreferences instead of Preferences.
        binding.preferenceReaderTutorial.bindToggle(ReaderPreferences::imageTutorialIsShown)
        binding.preferenceBookmarkTooltip.bindToggle(Preferences::isBookmarkTooltipShown)
        binding.preferenceTutorialMain.bindToggle(Preferences::isMainGesturesTutorialShown)
        binding.preferenceSubscriptionTutorial.bindToggle(Preferences::personScreenSubscriptionTutorialShown)
        binding.preferencePushTutorial.bindToggle(Preferences::personScreenPushSettingTutorialShown)
        binding.preferenceConductorTooltip.bindToggle(Preferences::shouldShowConductorTooltip)
        binding.preferenceChildModeTooltip.bindToggle(Preferences::shouldShowChildModeTooltip)
    }
}
