/*
 * Chains the reader's first-run dialogs: the main gestures tutorial bottom sheet, then optionally
 * the BrisaRen feature info dialog, then the caller's completion callback. Preferences flags
 * record each step as shown. Each next step starts from the previous step's dismiss action, or
 * starts at once when that step was already seen. Showing the gestures tutorial also sets up the
 * separate bookmark scroll tutorial. showBookmarkScrollTutorial shows that tutorial later, and
 * only in scroll navigation mode.
 */
package com.lanvivan.reader.book.ui.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bottomsheet2.ThemedMenuBottomSheet
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.bottomsheet.ContentBottomSheet
import com.lanvivan.core.ui.dialogs.feature.FeatureInfo
import com.lanvivan.core.ui.dialogs.feature.showFeatureInfoDialog
import com.lanvivan.core.ui.utils.applyRippleEffect
import reader.binding.TutorialBookmarksBinding
import dialogcolors.defaultFeatureInfoColors
import app.reader.theme.ReaderStyles
import app.reader.progress.ThemeWindowUtils

object OnboardingHelper {

    /**
     * onSyncDialogShown receives the text passed to the feature dialog's confirm action.
     * onDialogsFinished runs from that dialog's dismiss action, or directly when the dialog is
     * skipped.
     */
    fun showOnboardingDialogs(
        context: Context,
        showOnlyBasics: Boolean,
        onSyncDialogShown: (String) -> Unit,
        onDialogsFinished: () -> Unit
    ) {
        showMainGesturesTutorial(context) {
            maybeShowBrisaRenOnboarding(context, showOnlyBasics, onSyncDialogShown, onDialogsFinished)
        }
    }

    /**
     * Show Bookmark Scroll onboarding
     */
    fun showBookmarkScrollTutorial(context: Context) {
        with(Preferences) {
            if (!shouldShowBookmarkScrollTutorial || ReaderPreferences.navigationMode != ReaderPreferences.NavigationMode.SCROLL) {
                return
            }
            // The flag is cleared before the sheet is built, so the tutorial does not return even
            // if it is closed without the OK button.
            shouldShowBookmarkScrollTutorial = false
            ThemedMenuBottomSheet
                .createBuilder(
                    context = context,
                    overrideStyle = ReaderStyles.bottomSheetStyle(ReaderPreferences)
                )
                .content { container, dialog ->
                    inflateDismissView(context, container, dialog)
                }
                .setExpanded(true)
                .show()
        }
    }

    private fun maybeShowBrisaRenOnboarding(
        context: Context,
        showOnlyBasics: Boolean,
        onSyncDialogShown: (String) -> Unit,
        onDialogsFinished: () -> Unit
    ) {
        // The feature dialog appears only when showOnlyBasics is true and it has not been shown
        // before. Otherwise the chain ends here.
        if (!showOnlyBasics || Preferences.isBrisaRenInfoShown) {
            onDialogsFinished()
            return
        }
        // isBrisaRenInfoShown is set only on confirm, so dismissing without confirming lets the
        // dialog appear on a later call.
        context.showFeatureInfoDialog(
            info = FeatureInfo.BrisaRenBookScreenInfo,
            content = {
                defaultFeatureInfoColors()
            },
            onDismiss = { onDialogsFinished() },
            onConfirm = { text ->
                Preferences.isBrisaRenInfoShown = true
                onSyncDialogShown(text)
            }
        )
    }

    private fun inflateDismissView(
        context: Context,
        container: ViewGroup,
        dialog: ContentBottomSheet
    ): View {
        val binding = TutorialBookmarksBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )
        binding.okButton.backgroundTintList = ThemeWindowUtils.accentTintList(context)
        binding.okButton.applyRippleEffect()
        binding.okButton.setOnClickListener {
            dialog.dismiss()
        }
        return binding.root
    }

    private fun showMainGesturesTutorial(context: Context, next: () -> Unit) {
        if (Preferences.isMainGesturesTutorialShown) {
            next()
        } else {
            with(Preferences) {
                // Both flags are set before the sheet appears, so a sheet closed early still
                // counts as shown. Setting them also makes the bookmark scroll tutorial due.
                shouldShowBookmarkScrollTutorial = true
                isMainGesturesTutorialShown = true
            }
            ThemedMenuBottomSheet
                .createBuilder(
                    context = context,
                    overrideStyle = ReaderStyles.bottomSheetStyle(ReaderPreferences)
                )
                .content { container, dialog ->
                    createGesturesTutorialView(container, dialog)
                }
                .setOnDismissAction {
                    // Continues the chain from the dismiss action, so it runs whether the sheet
                    // closes by the finish button or another way.
                    next()
                }
                .setExpanded(true)
                .show()
        }
    }

    private fun createGesturesTutorialView(container: ViewGroup, dialog: ContentBottomSheet): GesturesTutorialView {
        return GesturesTutorialView(context = container.context).apply {
            // The last-page button only dismisses the sheet. The sheet's dismiss action then moves
            // the chain on.
            onFinishClickListener = {
                dialog.dismiss()
            }
        }
    }
}
