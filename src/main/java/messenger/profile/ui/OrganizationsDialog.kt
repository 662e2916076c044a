/*
 * Bottom-sheet dialog that lists organizations from the shared adapter and reports the tapped
 * item's id to the callback set by the most recent showWithCallback.
 */
package messenger.profile.ui

import android.app.Activity
import com.yandex.messaging.AppResources
import com.yandex.messaging.views.BaseBottomSheetDialog

internal class OrganizationsDialog(
    activity: Activity,
    adapter: OrganizationsAdapter
) : BaseBottomSheetDialog(
    activity = activity,
    theme = AppResources.style.Messaging_Theme_RoundedBottomSheetDialog,
    titleText = activity.resources.getString(AppResources.string.choose_organization_dialog_title),
    contentAdapter = adapter
) {
    /**
     * Holds a value only between showWithCallback and dismissal. Taps made while it is null report
     * nothing.
     */
    private var onResult: ((Long) -> Unit)? = null

    init {
        adapter.setOnItemClickListener(this::onOrganizationSelected)
    }

    private fun onOrganizationSelected(organization: OrganizationsAdapter.OrganizationItem) {
        // The callback runs before dismissal, because onDismissed clears it.
        onResult?.invoke(organization.id)
        dismissDialog()
    }

    override fun onDismissed() {
        super.onDismissed()
        // Each showing needs a new callback, so a stale caller is never invoked.
        onResult = null
    }

    fun showWithCallback(onResult: (Long) -> Unit) {
        this.onResult = onResult
        showDialog()
    }
}
