/*
 * Adds AppMetrica user tracking to RtmConfigListenerAdapter.
 */
package metrica.adapters

import com.yandex.plus.metrica.utils.RtmConfig2
import io.appmetrica.analytics.IReporterYandex
import io.appmetrica.analytics.UserInfo

class UserAwareRtmConfigListener(
    private val reporter: IReporterYandex,
    rtmConfigUpdater: RtmConfig2,
) : RtmConfigListenerAdapter(rtmConfigUpdater) {
    /**
     * Reports a user info event and sets the profile ID on the reporter, and only after that
     * updates the RTM config through super.
     */
    override fun setUserId(userId: String) {
        reporter.reportUserInfoEvent(UserInfo(userId))
        reporter.setUserProfileID(userId)
        super.setUserId(userId)
    }

    /**
     * Does the same steps in the same order with null, which clears the user in the reporter and
     * in the config.
     */
    override fun clearUserId() {
        reporter.reportUserInfoEvent(UserInfo(null))
        reporter.setUserProfileID(null)
        super.clearUserId()
    }
}
