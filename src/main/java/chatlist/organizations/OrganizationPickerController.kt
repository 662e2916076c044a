/*
 * Turns the organizations-with-mentions stream into picker UI state and forwards selections as
 * organization-change actions. The default personal organization gets a localized name, chosen by
 * the experiment toggle, and a default avatar. Other organizations use their own name and a
 * generated avatar.
 */
package chatlist.organizations

import kotlinx.coroutines.SupervisorJob
import android.app.Activity
import app.organizations.OrganizationsWithMentionsUseCase
import app.config.parsing.OrganizationPickerExperiment
import app.factories.CoroutineDispatchers
import com.yandex.messaging.R
import com.yandex.messaging.analytics.OrganizationChangeSource
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.avatar.AvatarCreator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class OrganizationPickerController @Inject constructor(
  private val activity: Activity,
  coroutineDispatchers: CoroutineDispatchers,
  getOrganizationsWithMentionsUseCase: OrganizationsWithMentionsUseCase,
  private val avatarCreator: AvatarCreator,
  private val actions: ChatActions,
  private val organizationPickerFeatureToggle: OrganizationPickerExperiment,
) {

  /**
   * SupervisorJob keeps one failing child from cancelling the whole scope.
   */
  private val scope = CoroutineScope(coroutineDispatchers.main + SupervisorJob())

  /**
   * A StateFlow that starts as null. Upstream stays subscribed for 5000 ms after the last
   * collector leaves, so brief gaps do not restart it. After upstream stops, a replay expiry of 0
   * resets the value to null at once.
   */
  val items = getOrganizationsWithMentionsUseCase.buildFlow(Unit)
    .map { info ->
      ChooseOrganizationBrickUiState(
        selectedOrganizationId = info.selectedOrganizationId,
        organizations = info.organizations.map { organization ->
          val isExternalPersonalUser =
            organization.organizationId == PersonalUserData.Organization.DEFAULT_ID
          OrganizationMenuItem(
            organizationId = organization.organizationId,
            organizationName = (if (isExternalPersonalUser) {
              if (organizationPickerFeatureToggle.isEnabled()) {
                activity.getString(R.string.messaging_external_organization_name)
              } else {
                activity.getString(R.string.messaging_zero_organization_name)
              }
            } else {
              organization.organizationName
            })!!,
            avatar = if (isExternalPersonalUser) {
              avatarCreator.createDefaultOrganizationAvatar()
            } else {
              avatarCreator.createOrganizationAvatar(
                organization.organizationId,
                organization.organizationName
              )
            },
            isGuest = organization.isGuest,
            unreadCount = organization.unreadCount,
            hasMentions = organization.hasMentions,
          )
        }
      )
    }
    .stateIn(scope, SharingStarted.WhileSubscribed(5000, 0), null)

  fun selectOrganization(organizationId: Long) {
    // Enqueues the change rather than applying it directly, tagging the picker menu as its source.
    actions.enqueueOrganizationChange(organizationId, OrganizationChangeSource.PickerMenu)
  }
}
