/*
 * Lets the user switch privacy options, with confirmation before either of the two "hide all"
 * changes. The three switches show the ViewState values; the content and bookshelves switches open
 * a confirmation dialog, and only its positive button calls the view model toggle. The bookshelves
 * option switch calls its toggle directly. Switch titles are set by renderTitle, both right after
 * a confirmed change and on every renderState through the update*Label helpers.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityPrivacyBinding
import privacy.PrivacyViewModel

@AndroidEntryPoint
class PrivacySettingsActivity :
    BaseSettingsActivity<PrivacyViewModel.Event, PrivacyViewModel.ViewState>() {

    private val binding by viewBindingDelegate(ActivityPrivacyBinding::inflate)

    override val viewModel: PrivacyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle(R.string.privacy_settings_title)
        bindListeners()
    }

    override fun renderState(viewState: PrivacyViewModel.ViewState) {
        binding.hideAllContentSwitch.isChecked = viewState.isContentHidden
        binding.hideAllBookshelvesSwitch.isChecked = viewState.isBookshelvesHidden
        binding.bookshelvesOptionSwitch.isChecked = viewState.isBookshelvesOptionEnabled

        // While all bookshelves are hidden the option switch is disabled, e.g. isBookshelvesHidden
        // = true gives isEnabled = false, yet it still shows isBookshelvesOptionEnabled as its
        // checked value.
        binding.bookshelvesOptionSwitch.isEnabled = !viewState.isBookshelvesHidden

        updateContentLabel(viewState.isContentHidden)
        updateBookshelvesLabel(viewState.isBookshelvesHidden)
    }

    /**
     * Any event reaching this screen throws.
     */
    override fun handleEvent(event: PrivacyViewModel.Event) {
        // This screen expects no events
        throw NoWhenBranchMatchedException()
    }

    private fun bindListeners() {
        // The dialog type is chosen from the switch's checked value as read inside the click
        // listener: checked opens the *_OFF dialog and unchecked the *_ON dialog.
        binding.hideAllContentSwitch.setOnClickListener {
            if (binding.hideAllContentSwitch.isChecked) {
                showConfirmDialog(type = States.HIDE_ALL_CONTENT_OFF)
            } else {
                showConfirmDialog(type = States.HIDE_ALL_CONTENT_ON)
            }
        }

        binding.hideAllBookshelvesSwitch.setOnClickListener {
            if (binding.hideAllBookshelvesSwitch.isChecked) {
                showConfirmDialog(type = States.HIDE_ALL_BOOKSHELVES_OFF)
            } else {
                showConfirmDialog(type = States.HIDE_ALL_BOOKSHELVES_ON)
            }
        }

        // This option has no confirmation step and toggles in the view model on every click.
        binding.bookshelvesOptionSwitch.setOnClickListener { viewModel.toggleBookshelvesOption() }
    }

    private fun showConfirmDialog(type: States) {
        val builder = AlertDialog.Builder(this)

        // The dialog message text comes from the *_dialog_title_* strings, while the positive
        // button label comes from the *_dialog_message_* strings.
        val message = when (type) {
            States.HIDE_ALL_CONTENT_OFF -> R.string.privacy_settings_confirmation_dialog_title_hide_content_off
            States.HIDE_ALL_CONTENT_ON -> R.string.privacy_settings_confirmation_dialog_title_hide_content_on
            States.HIDE_ALL_BOOKSHELVES_OFF -> R.string.privacy_settings_confirmation_dialog_title_hide_bookshelves_off
            States.HIDE_ALL_BOOKSHELVES_ON -> R.string.privacy_settings_confirmation_dialog_title_hide_bookshelves_on
        }.let { getString(it) }

        val confirmText = when (type) {
            States.HIDE_ALL_CONTENT_OFF -> R.string.privacy_settings_confirmation_dialog_message_hide_content_off
            States.HIDE_ALL_CONTENT_ON -> R.string.privacy_settings_confirmation_dialog_message_hide_content_on
            States.HIDE_ALL_BOOKSHELVES_OFF -> R.string.privacy_settings_confirmation_dialog_message_hide_bookshelves_off
            States.HIDE_ALL_BOOKSHELVES_ON -> R.string.privacy_settings_confirmation_dialog_message_hide_bookshelves_on
        }.let { getString(it) }

        builder.setMessage(message)
            .setCancelable(true)
            .setPositiveButton(confirmText) { dialog, _ ->
                when (type) {
                    States.HIDE_ALL_CONTENT_OFF, States.HIDE_ALL_CONTENT_ON ->
                        viewModel.toggleHideAllContent()

                    States.HIDE_ALL_BOOKSHELVES_OFF, States.HIDE_ALL_BOOKSHELVES_ON ->
                        viewModel.toggleHideAllBookshelves()
                }
                // Updates the title at once, before the next ViewState arrives; renderState sets
                // it again from the view model's values.
                renderTitle(type)
                // Cancelling or dismissing the dialog makes no view model call, so nothing changes
                // in the view model.
                dialog?.cancel()
            }
            .setNegativeButton(getString(R.string.dialog_cancel)) { dialog, _ ->
                dialog?.cancel()
            }
            .create()
            .show()
    }

    private fun renderTitle(type: States) {
        when (type) {
            States.HIDE_ALL_CONTENT_OFF ->
                binding.hideAllContentTitle.text = getString(R.string.privacy_settings_hide_all_content_switch_title)
            States.HIDE_ALL_CONTENT_ON ->
                binding.hideAllContentTitle.text = getString(R.string.privacy_settings_hide_all_content_switch_title_disabled)

            States.HIDE_ALL_BOOKSHELVES_OFF ->
                binding.hideAllBookshelvesTitle.text = getString(R.string.privacy_settings_hide_all_bookshelves_switch_title)
            States.HIDE_ALL_BOOKSHELVES_ON ->
                binding.hideAllBookshelvesTitle.text = getString(R.string.privacy_settings_hide_all_bookshelves_switch_title_disabled)
        }
    }

    /**
     * Example: isContentHidden = true leads to HIDE_ALL_CONTENT_ON, which sets the "_disabled"
     * content title; false sets the plain title.
     */
    private fun updateContentLabel(isChecked: Boolean) {
        if (isChecked) {
            renderTitle(type = States.HIDE_ALL_CONTENT_ON)
        } else {
            renderTitle(type = States.HIDE_ALL_CONTENT_OFF)
        }
    }

    private fun updateBookshelvesLabel(isChecked: Boolean) {
        if (isChecked) {
            renderTitle(type = States.HIDE_ALL_BOOKSHELVES_ON)
        } else {
            renderTitle(type = States.HIDE_ALL_BOOKSHELVES_OFF)
        }
    }

    /**
     * Each value pairs one "hide all" switch with a direction, and is used to pick the dialog
     * strings, the view model toggle and the switch title.
     */
    private enum class States {
        HIDE_ALL_BOOKSHELVES_OFF,
        HIDE_ALL_BOOKSHELVES_ON,
        HIDE_ALL_CONTENT_OFF,
        HIDE_ALL_CONTENT_ON,
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivacySettingsActivity::class.java))
        }
    }
}
