/*
 * Shows a privacy settings screen with three switches: hide all content, hide all bookshelves, and
 * make new bookshelves private. Taps on the first two open a confirmation dialog, and only a
 * confirmed choice calls the matching view-model toggle and rewrites the label at once. The third
 * switch toggles straight away. renderState, driven by the base class, copies each new
 * PrivacyViewState into the switches, their enabled flag and both labels. onViewCreated must run
 * bindClickListeners once the binding exists.
 */
package com.lanvivan.app

import app.a11y.AccessibilityHelpers
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.databinding.ActivityPrivacyBinding
import dagger.hilt.android.AndroidEntryPoint
import app.privacy.PrivacySettingsViewModel
import app.privacy.PrivacySettingsViewModel.PrivacyViewState
import app.privacy.PrivacySettingsViewModel.ViewStateBase
@AndroidEntryPoint
class PrivacySettingsFragment : PrivacySettingsFragmentBase<PrivacySettingsViewModel, PrivacyViewState, ViewStateBase>() {

    /**
     * Each value names the setting a switch would move to. The same value picks the dialog text,
     * the toggle to call and the label to rewrite.
     */
    private enum class States {
        HIDE_ALL_BOOKSHELVES_OFF,
        HIDE_ALL_BOOKSHELVES_ON,
        HIDE_ALL_CONTENT_OFF,
        HIDE_ALL_CONTENT_ON,
    }

    override val viewModel: PrivacySettingsViewModel by viewModels()

    private val binding: ActivityPrivacyBinding by viewBinding(ActivityPrivacyBinding::inflate)

    /**
     * Each call writes only one view: content states set summaryView and bookshelf states set
     * titleView, so the two labels never overwrite each other.
     */
    private fun updateContentLabel(type: States) {
        when (type) {
            States.HIDE_ALL_CONTENT_OFF -> {
                binding.summaryView.text = getString(R.string.import_items_summary_not_private)
            }
            States.HIDE_ALL_CONTENT_ON -> {
                binding.summaryView.text = getString(R.string.import_items_summary_private)
            }
            States.HIDE_ALL_BOOKSHELVES_OFF -> {
                binding.titleView.text = getString(R.string.hide_all_bookshelves_off_text)
            }
            States.HIDE_ALL_BOOKSHELVES_ON -> {
                binding.titleView.text = getString(R.string.hide_all_bookshelves_on_text)
            }
        }
    }

    private fun updateBookshelvesLabel(isBookshelvesArePrivate: Boolean) {
        if (isBookshelvesArePrivate) {
            updateContentLabel(States.HIDE_ALL_BOOKSHELVES_ON)
        } else {
            updateContentLabel(States.HIDE_ALL_BOOKSHELVES_OFF)
        }
    }

    private fun updateContentLabelState(isContentIsPrivate: Boolean) {
        if (isContentIsPrivate) {
            updateContentLabel(States.HIDE_ALL_CONTENT_ON)
        } else {
            updateContentLabel(States.HIDE_ALL_CONTENT_OFF)
        }
    }

    private fun bindClickListeners() {
        // The requested state is the opposite of isChecked at click time. For example, a checked
        // content switch asks to unhide content (HIDE_ALL_CONTENT_OFF).
        binding.secondPreference.setOnClickListener {
            if (binding.secondPreference.isChecked) {
                showConfirmDialog(States.HIDE_ALL_CONTENT_OFF)
            } else {
                showConfirmDialog(States.HIDE_ALL_CONTENT_ON)
            }
        }
        binding.firstPreference.setOnClickListener {
            if (binding.firstPreference.isChecked) {
                showConfirmDialog(States.HIDE_ALL_BOOKSHELVES_OFF)
            } else {
                showConfirmDialog(States.HIDE_ALL_BOOKSHELVES_ON)
            }
        }
        // No confirmation here; the view model flips the new-bookshelf setting directly.
        binding.thirdPreference.setOnClickListener {
            viewModel.toggleNewBookshelfPrivate()
        }
    }

    private fun showConfirmDialog(type: States) {
        val titleText = when (type) {
            States.HIDE_ALL_CONTENT_OFF -> getString(R.string.alert_unhide_all_content)
            States.HIDE_ALL_CONTENT_ON -> getString(R.string.alert_hide_all_content)
            States.HIDE_ALL_BOOKSHELVES_OFF -> getString(R.string.alert_unhide_all_bookshelves)
            States.HIDE_ALL_BOOKSHELVES_ON -> getString(R.string.alert_hide_all_bookshelves)
        }
        // The message and the positive button are both chosen from the same type, so a hide
        // message is always paired with a hide action.
        AlertDialog.Builder(requireContext())
            .setMessage(titleText)
            .setCancelable(true)
            .setPositiveButton(
                when (type) {
                    States.HIDE_ALL_CONTENT_OFF -> getString(R.string.alert_unhide_all_content_action)
                    States.HIDE_ALL_CONTENT_ON -> getString(R.string.alert_hide_all_content_action)
                    States.HIDE_ALL_BOOKSHELVES_OFF -> getString(R.string.alert_unhide_all_bookshelves_action)
                    States.HIDE_ALL_BOOKSHELVES_ON -> getString(R.string.alert_hide_all_bookshelves_action)
                },
                { dialog: DialogInterface?, which: Int ->
                    when (type) {
                        States.HIDE_ALL_CONTENT_OFF,
                        States.HIDE_ALL_CONTENT_ON,
                        -> viewModel.toggleContentPrivate()
                        States.HIDE_ALL_BOOKSHELVES_OFF,
                        States.HIDE_ALL_BOOKSHELVES_ON,
                        -> viewModel.toggleBookshelvesPrivate()
                    }
                    updateContentLabel(type)
                    // Cancelling only dismisses the dialog; the toggle above has already run.
                    dialog?.cancel()
                },
            )
            .setNegativeButton(
                getString(R.string.action_cancel),
            ) { dialog: DialogInterface?, which: Int ->
                dialog?.cancel()
            }
            .create()
            .show()
    }

    /**
     * Switches and labels follow the view-model state, which overrides any label set early by the
     * dialog.
     */
    override fun renderState(viewState: PrivacyViewState) = with(binding) {
        secondPreference.isChecked = viewState.contentIsPrivate
        firstPreference.isChecked = viewState.bookshelvesArePrivate
        thirdPreference.isChecked = viewState.newBookshelfIsPrivate
        // While all bookshelves are hidden, the new-bookshelf switch keeps showing its value but
        // cannot be tapped.
        thirdPreference.isEnabled = !viewState.bookshelvesArePrivate
        updateContentLabelState(viewState.contentIsPrivate)
        updateBookshelvesLabel(viewState.bookshelvesArePrivate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The background comes from the current theme's primaryBackgroundColor attribute, resolved
        // against this context.
        binding.root.setBackgroundColor(getThemeAttrData(requireContext(), R.attr.primaryBackgroundColor))
        binding.sectionBinding.toolbar.apply {
            setTitle(R.string.privacy_settings_title)
            // Going through the back dispatcher lets any registered back callbacks run, just as
            // they would for the system back action.
            setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            AccessibilityHelpers.setupToolbarAccessibility(this)
        }

        bindClickListeners()
    }

    // This screen has no events of its own to handle.
    override fun handleEvent(event: ViewStateBase) {
        throw NoWhenBranchMatchedException()
    }

}
