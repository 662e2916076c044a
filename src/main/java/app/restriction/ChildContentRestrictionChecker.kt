/*
 * Publishes a flow of whether content is allowed, recomputed each time the content-access state,
 * the subscription errors or either of two feature flags emits. A fixed device check is also
 * applied to every result.
 */
package app.restriction

import app.content.ContentAccess
import app.platform.DeviceInfo
import app.restriction.api.ContentRestrictionSource
import app.subscription.access.SubscriptionManager
import com.lanvivan.feature.flags.api.domain.FlagsManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance

internal class ChildContentRestrictionChecker @Inject constructor(
  private val flagsManager: FlagsManager,
  private val childContentRestrictionManager: ContentAccess,
  private val subscriptionManager: SubscriptionManager,
) : ContentRestrictionSource {
  override fun observeAllowedContent(): Flow<Boolean> {
    val aiEnabled = flagsManager.observeFlag(FlagsManager.Flag.AI_ENABLED)
    val pushkinShowAi = flagsManager.observeFlag(FlagsManager.Flag.PUSHKIN_SHOW_AI)
    return combine(
        childContentRestrictionManager.getStateFlow().filterIsInstance<Boolean>(), subscriptionManager.observeErrors(), aiEnabled, pushkinShowAi
    ) {
        isEnabled: Boolean, showForError: Boolean, enabled: Boolean, debug: Boolean ->
    enabled && !isEnabled && isChildModeAllowed() && (debug || !showForError)
  }
  }

  private fun isChildModeAllowed(): Boolean {
    // Passes when isOnyxDevice is false, or when it is true and isOnyxElegy is also true.
    return !DeviceInfo.isOnyxDevice() || DeviceInfo.isOnyxElegy()
  }
}
