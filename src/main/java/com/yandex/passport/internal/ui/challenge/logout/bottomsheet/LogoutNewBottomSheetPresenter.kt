/*
 * Fills a view-based logout bottom sheet from LogoutBottomSheetData and wires its controls to the
 * data's callbacks. bind simply delegates to render, which works on the injected ui. onShow fires
 * once the root view is attached to a window, either at once or through a one-shot listener. The
 * layout branches on the number of master members: fewer than two gives a single-account header
 * with a spacer, two or more gives a row of avatars. The logout radio options and the continue
 * button's behavior both depend on showLogoutOnDevice.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.View
import app.views.onClick
import app.views.setTextResource
import com.evraro.slab.c_2
import com.yandex.passport.R
import display.displayMetrics
import javax.inject.Inject

internal class LogoutNewBottomSheetPresenter @Inject constructor(
    private val ui: LogoutNewBottomSheetUi
) : c_2<LogoutBottomSheetData>() {

    override suspend fun bind(data: LogoutBottomSheetData) = render(data)

    override fun getTargetUi(): LogoutNewBottomSheetUi { return ui }

    suspend fun render(data: LogoutBottomSheetData) {

        getTargetUi().apply {

            root.apply {
                // If the root is already attached, onShow runs now; otherwise it waits for
                // attachment.
                if (isAttachedToWindow) {
                    data.onShow()
                } else {
                    addOnAttachStateChangeListener(
                        object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {
                                // Removing the listener first makes onShow fire only on the first
                                // attachment, not on later reattachments.
                                root.removeOnAttachStateChangeListener(this)
                                data.onShow()
                            }

                            override fun onViewDetachedFromWindow(v: View) {}
                        }
                    )
                }
            }

            val masters = data.masterMembers

            titleView.setTextResource(if (masters.size < 2) R.string.passport_logout_sheet_title else R.string.passport_logout_sheet_title_profiles)

            // The delete row is shown and given its click handler only when showDelete is set;
            // otherwise it takes no space.
            if (data.showDelete) {
                deleteAccountText.setTextResource(R.string.passport_logout_delete_account)

                deleteAccountRow.apply {
                    onClick { data.onDelete() }
                    visibility = View.VISIBLE
                }
            } else {
                deleteAccountRow.visibility = View.GONE
            }

            // Zero or one master hides the avatars. The spacer is 32dp when the radio options are
            // shown and 44dp otherwise, converted to pixels by density; at density 2.0, 44 gives
            // 88 px.
            if (masters.size < 2) {
                avatarsViewContainer.visibility = View.GONE
                headerSpacer.apply {
                    visibility = View.VISIBLE
                    // Assigning layoutParams back makes the view pick up the new height; with no
                    // layout params the height is left unchanged.
                    layoutParams?.let {
                        it.height = ((if (data.showLogoutOnDevice) 32 else 44) * displayMetrics.density).toInt()
                        layoutParams = it
                    }
                }
            } else {
                avatarsViewContainer.apply {
                    visibility = View.VISIBLE
                    // Screen readers get every public name joined by ", ".
                    contentDescription = root.context.getString(
                        R.string.passport_logout_profiles_item_description,
                        masters.map { it.publicName }.joinToString(", ")
                    )
                }

                headerSpacer.visibility = View.GONE

                // Three or more avatars use 72dp each; exactly two use 96dp.
                val size = if (masters.size > 2) 72 else 96

                masters.forEachIndexed { index, member ->
                    addAccount(
                        personProfile = member,
                        sizeInPx = (size * displayMetrics.density).toInt(),
                        marginEndInPx = if (index == masters.lastIndex) 0 else (12 * displayMetrics.density).toInt()
                    )
                }
            }

            logoutThisTitle.setTextResource(R.string.passport_logout_current_app_option)
            logoutThisSubtitle.setTextResource(R.string.passport_logout_current_app_hint)
            logoutAllTitle.setTextResource(R.string.passport_logout_all_apps_option)
            // The all-apps hint has two wordings, chosen by showYandex.
            logoutAllSubtitle.setTextResource(if (data.showYandex) R.string.passport_logout_all_apps_hint else R.string.passport_logout_all_apps_hint_whitelabel)

            optionsRadioGroup.visibility = if (data.showLogoutOnDevice) View.VISIBLE else View.GONE

            continueButton.apply {
                setTextResource(R.string.passport_logout_exit)
                // With options shown, continue dispatches on the selected radio option and does
                // nothing when none is selected; without them, continue always means logging out
                // of all apps.
                if (data.showLogoutOnDevice) {
                    onClick {
                        when (getSelectedOption(optionsRadioGroup)) {
                            LogoutNewBottomSheetUi.LogoutOption.THIS -> data.onThisApp()
                            LogoutNewBottomSheetUi.LogoutOption.ALL -> data.onAllApps()
                            null -> {}
                        }
                    }
                } else {
                    onClick { data.onAllApps() }
                }
            }

            cancelButton.apply {
                setTextResource(R.string.passport_reg_cancel)
                onClick { data.onCancel() }
            }
        }
    }
}
