/*
 * Shows a chat translator bar whose single clickable root either asks for a translation into the
 * configured language or restores the original text. On attach it checks availability, the config
 * and a flag, then collects two flows in brickScope: the availability flow toggles the bar, and
 * the translation flow sets the title text and the root's click action. Visibility combines two
 * flags in updateVisibility, so pause/resume and availability changes never override each other.
 * If the first translation emission is non-null, a timed announcement plays before the click
 * action is set.
 */
package com.yandex.messaging.internal.view.chat

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.doOnPreDrawUntilTrue
import com.yandex.messaging.extension.view.showWithFade as fadeInAndShow
import com.yandex.messaging.extension.view.fadeOutAndHide
import com.yandex.messaging.internal.view.timeline.ChatViewConfig
import com.yandex.messaging.internal.view.timeline.TranslatorConfig
import app.config.parsing.DefaultFlagExperiment
import app.platform.collectIn
import com.yandex.messaging.databinding.ChatTranslatorLayoutBinding
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import app.common.ThreadUtils
import app.di.factories.SyriRaController
import app.di.factories.TranslationAvailabilityChecker
import app.di.factories.TranslatorChatPresenter
import com.lanvivan.core.ui.utils.setOnClickAction as runWhenAttached

class ChatTranslatorBrick @Inject constructor(
    private val activity: Activity,
    private val chatViewConfig: ChatViewConfig,
    private val chatRequest: ChatRequest,
    private val translationLangUiController: SyriRaController,
    private val isTranslatorEnabledUseCase: TranslationAvailabilityChecker,
    private val chatTranslatorReporter: TranslatorChatPresenter,
    private val translationByButtonFeatureToggle: dagger.Lazy<DefaultFlagExperiment>,
) : Brick() {

    /**
     * Null makes onBrickAttach, pauseTranslator and resumeTranslator return early, so the bar
     * stays hidden.
     */
    private val translatorStatus: TranslatorConfig? = chatViewConfig.translatorConfig
    private val binding = ChatTranslatorLayoutBinding.inflate(activity.layoutInflater)

    private var isSuppressed = false
    private var isTranslatorActive = false

    /**
     * Cleared on the first translation emission whatever its value, so the announcement plays at
     * most once per instance and only if that first emission is non-null.
     */
    private var isFirstAttach = true

    init {
        ThreadUtils.requireMainThread()
    }

    private fun resetLayout() = with(binding) {
        translatorTitle.fadeOutAndHide()
        // Replace the previous action with an empty one
        root.runWhenAttached {}
        // Removing the transition makes later hides and shows instant; showTitle installs a fresh
        // one when the title next appears.
        root.layoutTransition = null
    }

    private fun hideTranslator() = with(binding) {
        isTranslatorActive = false
        // The root is hidden before the reset, so the title fade-out and action swap happen out of
        // sight.
        updateVisibility()
        resetLayout()
    }

    private suspend fun updateTranslationState(
        translation: String?,
        languageCode: String,
    ) = with(binding) {
        val appearedFirstTime = isFirstAttach
        isFirstAttach = false
        if (translation == null) {
            showTranslateButton(
                languageCode = languageCode,
            )
        } else {
            if (appearedFirstTime) {
                animateAnnouncement()
            }
            showOriginalTextState()
        }
    }

    /** Briefly shows the announcement the first time a translation appears */
    private suspend fun animateAnnouncement() = with(binding) {
        // Disabling the root blocks clicks during the announcement, and alpha 0 hides the title
        // without changing its visibility. The finally block restores both even when the coroutine
        // is cancelled inside delay. With the constants, the announcement appears after 1000 ms
        // and stays 2000 ms, so the click action is set about 3 s after the emission.
        root.isEnabled = false
        translatorTitle.alpha = 0f
        try {
            delay(ANNOUNCEMENT_DELAY_MS)
            translatorAnnouncement.fadeInAndShow()
            delay(ANNOUNCEMENT_DURATION_MS)
        } finally {
            translatorAnnouncement.fadeOutAndHide()
            translatorTitle.alpha = 1f
            root.isEnabled = true
        }
    }

    private fun ChatTranslatorLayoutBinding.showTitle() {
        // Repeated emissions leave an already visible title alone, so it is not faded again and no
        // second pre-draw listener is added.
        if (translatorTitle.isVisible) return
        translatorTitle.fadeInAndShow()
        // setupLayoutTransition returns false while the root height is 0, so the transition is
        // built only once the bar has been measured.
        root.doOnPreDrawUntilTrue {
            setupLayoutTransition()
        }
    }

    private fun ChatTranslatorLayoutBinding.setupLayoutTransition(): Boolean {
        if (root.height == 0) return false
        val layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        layoutTransition.enableTransitionType(LayoutTransition.APPEARING)
        layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING)
        layoutTransition.setAnimator(
            LayoutTransition.APPEARING,
            ObjectAnimator.ofPropertyValuesHolder(
                null,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, root.height.toFloat(), 0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
            )
        )
        layoutTransition.setAnimator(
            LayoutTransition.DISAPPEARING,
            ObjectAnimator.ofPropertyValuesHolder(
                null,
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
            )
        )
        root.layoutTransition = layoutTransition
        return true
    }

    private fun showTranslator() {
        isTranslatorActive = true
        updateVisibility()
    }

    private fun showOriginalTextState() {
        binding.translatorTitle.text =
            activity.getString(R.string.translator_chat_show_original_text)
        binding.root.runWhenAttached {
            chatTranslatorReporter.reportDeactivated()
            translationLangUiController.clearTranslation(chatRequest)
        }
    }

    private fun showTranslateButton(languageCode: String) {
        binding.translatorTitle.text =
            activity.getString(R.string.translator_chat_translate_text)
        binding.root.runWhenAttached {
            chatTranslatorReporter.reportActivated()
            translationLangUiController.changeTranslation(chatRequest, languageCode)
        }
    }

    private fun updateVisibility() {
        binding.root.isVisible = isTranslatorActive && !isSuppressed
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        if (!isTranslatorEnabledUseCase.isEnabled()) return
        val status = translatorStatus ?: return
        // With this flag on, the bar is hidden and neither flow is collected.
        if (translationByButtonFeatureToggle.get().isEnabled()) {
            hideTranslator()
            return
        }
        // The show/hide calls run as side effects inside map; the mapped Unit values are discarded
        // by launchIn.
        isTranslatorEnabledUseCase.observeAvailability(chatRequest)
            .map { value ->
                if (value) {
                    showTranslator()
                } else {
                    hideTranslator()
                }
            }
            .launchIn(brickScope)
        // The title starts hidden, so the first translation emission fades it in through
        // showTitle.
        binding.translatorTitle.fadeOutAndHide()
        translationLangUiController.observeTranslation(chatRequest).collectIn(brickScope) { translation ->
            binding.showTitle()
            updateTranslationState(translation, status.languageCode)
        }
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        // Hiding on detach also clears the click action and the layout transition.
        hideTranslator()
    }

    /** Allows the translator bar to be shown again */
    fun resumeTranslator() {
        translatorStatus ?: return
        isSuppressed = false
        updateVisibility()
    }

    /** Keeps the translator bar hidden until [resumeTranslator] is called */
    fun pauseTranslator() {
        translatorStatus ?: return
        isSuppressed = true
        updateVisibility()
    }

    override fun createView(): ConstraintLayout {
        return binding.root.apply {
            // The bar starts hidden until the availability flow emits true.
            hideTranslator()
        }
    }

    companion object {
        private const val ANNOUNCEMENT_DELAY_MS = 1000L
        private const val ANNOUNCEMENT_DURATION_MS = 2000L
    }
}
