/*
 * Defines the closed set of showcase page actions: showing an error toast, toggling the topics
 * dialog, closing a CRM banner and loading another page.
 */
package app.action2

import actions.ShowcasePageAction

sealed class MediaContentAction : ShowcasePageAction {

	data class ShowErrorToast(val error: Throwable) : MediaContentAction()
	data class ChangeTopicsDialogVisibility(val isShown: Boolean) : MediaContentAction()
	data class CloseCrmBanner(val crmBannerId: String) : MediaContentAction()
    data object LoadMorePage : MediaContentAction()
}
