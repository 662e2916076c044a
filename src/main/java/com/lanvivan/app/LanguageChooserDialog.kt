/*
 * An activity styled as a dialog lets the user pick a library language from the list that
 * LanguageChooserViewModel loads. Its root is kept hidden until it is first laid out, then
 * revealed outward from the centre point carried by the ViewInfo extra; closing plays the same
 * reveal in reverse and only then really finishes. renderViewState rebuilds the language rows and
 * the loading state from each view state, and handleEvent reacts to update and error events.
 * Tapping a row marks it selected at once and asks the view model to change the language.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.view.forEach
import animation.animateReveal
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.app.views.LanguageItemView
import com.lanvivan.core.model.LibraryLanguage
import com.lanvivan.core.ui.utils.addView
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.show
import com.lanvivan.core.ui.utils.whenLaidOut
import com.lanvivan.databinding.DialogLanguageChooserBinding
import com.lanvivan.utils.ViewInfo
import dagger.hilt.android.AndroidEntryPoint
import errors.ErrorReporter
import app.viewmodel.launch.LanguageChooserViewModel

@AndroidEntryPoint
class LanguageChooserDialog : LanguageChooserDialogBase() {

    /**
     * isValid stays false until setViewInfo is called; the dialog's readViewInfo throws if the
     * extra is missing, so every launch needs a ViewInfo.
     */
    class IntentBuilder(context: Context) : ActivityIntentBuilder(context) {
        private var viewInfo: ViewInfo? = null

        fun setViewInfo(viewInfo: ViewInfo) = apply { this.viewInfo = viewInfo }

        override fun isValid() = viewInfo != null

        override fun createIntent(): Intent {
            return Intent(context, LanguageChooserDialog::class.java)
                .putExtra(EXTRA_VIEW_INFO, viewInfo)
        }
    }

    private var canDismiss: Boolean = false
    private val binding by viewBinding(DialogLanguageChooserBinding::inflate)
    override val viewModel by viewModels<LanguageChooserViewModel>()
    /**
     * The intent is read lazily, on first use in onLayoutReady or finish, so a missing extra only
     * fails at that point.
     */
    private val viewInfo by lazy { readViewInfo() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overrideTransitionNone()

        // The root stays hidden until it is laid out, then it is revealed from the view origin.
        binding.root.also {
            it.hide()
            whenLaidOut(it) { onLayoutReady(it) }
        }

        binding.root.setOnClickListener { onRootClicked(it) }
        binding.button.setOnClickListener { onCloseClicked(it) }

        viewModel.loadLanguages()
    }

    override fun finish() {
        // The local copy is captured by the animation callback, so onHideAnimationEnd gets the
        // binding as it was when finish began.
        val binding = binding
        binding.root.animateReveal(false, viewInfo.centerX, viewInfo.centerY) {
            onHideAnimationEnd(binding)
        }
    }

    fun canDismiss() = canDismiss

    override fun renderViewState(viewState: LanguageChooserViewModel.ViewState) {
        binding.apply {
            progressBar.setVisible(viewState.isLoading)
            scrollView.setVisible(!viewState.isLoading)

            // Rows are cleared on every render so repeated view states do not stack duplicates; a
            // null allLanguages leaves the list empty.
            languagesContainer.removeAllViews()
            viewState.allLanguages?.forEach { language ->
                val view = LanguageItemView(this@LanguageChooserDialog).apply {
                    bind(
                        text = language.name,
                        selected = (language == viewState.currentLanguage),
                    )

                    setOnClickListener { onLanguageSelected(viewState, language, this) }
                }
                addView(languagesContainer, view)
            }
        }
    }

    override fun handleEvent(e: LanguageChooserViewModel.Event) {
        when (e) {
            is LanguageChooserViewModel.Event.LanguageUpdated -> {
                // Only a successful change sets a result; the load-error path below finishes
                // without one.
                setResult(10200)
                finish()
            }
            is LanguageChooserViewModel.Event.LoadError -> {
                ErrorReporter.showError(this, e.throwable)
                finish()
            }
            is LanguageChooserViewModel.Event.ChangeError -> {
                // A failed change leaves the dialog open so another language can be chosen.
                ErrorReporter.showError(this, e.throwable)
            }
        }
    }

    private fun onLanguageSelected(
        viewState: LanguageChooserViewModel.ViewState,
        language: LibraryLanguage,
        item: LanguageItemView,
    ) {
        // libraryLanguage runs only when the choice differs from the current language, but
        // changeLanguage is called either way.
        if (viewState.currentLanguage != language) {
            libraryLanguage("library_language", language.code)
        }
        // Every row is unselected before the tapped one is marked, so the highlight moves before
        // the view model reports back.
        binding.languagesContainer.forEach { (it as? LanguageItemView)?.setSelected(false) }
        item.setSelected(true)
        viewModel.changeLanguage(language)
    }

    private fun onLayoutReady(view: FrameLayout) {
        view.show()
        view.animateReveal(true, viewInfo.centerX, viewInfo.centerY)
    }

    private fun closeDialog() {
        finish()
    }

    /**
     * Tapping the backdrop closes the dialog just as the close button does.
     */
    private fun onRootClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        closeDialog()
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        closeDialog()
    }

    private fun onHideAnimationEnd(binding: DialogLanguageChooserBinding) {
        binding.root.hide()
        // Calling the superclass finish skips the override above, which would otherwise start the
        // hide animation again and never close.
        super@LanguageChooserDialog.finish()
        overrideTransitionNone()
    }

    private fun overrideTransitionNone() {
        overridePendingTransition(R.anim.fadenot_anim, R.anim.fadenot_anim)
    }

    @Suppress("DEPRECATION")
    private fun readViewInfo(): ViewInfo {
        // The as? cast turns an extra of another type into null, which then fails the same way as
        // an absent one.
        return intent.getParcelableExtra<Parcelable>(EXTRA_VIEW_INFO) as? ViewInfo
            ?: error("No viewInfo is specified in LanguageChooserDialog intent")
    }

    companion object {
        private const val EXTRA_VIEW_INFO = "view_info"
    }
}
