/*
 * Maps UserConsumer calls onto an RtmConfig2 updater. Subclasses can add work around these calls,
 * as UserAwareRtmConfigListener does.
 */
package metrica.adapters

import analytics.UserConsumer
import com.yandex.plus.metrica.utils.RtmConfig2

abstract class RtmConfigListenerAdapter(
    private val rtmConfigUpdater: RtmConfig2,
) : UserConsumer {
    override fun updateConfigs(list: List<RtmConfiguration>) {
        rtmConfigUpdater.updateConfigs(list)
    }

    override fun setUserId(userId: String) {
        rtmConfigUpdater.setUserId(userId)
    }

    /**
     * The updater has no separate clear call, so clearing the user is done by setting the id to
     * null.
     */
    override fun clearUserId() {
        rtmConfigUpdater.setUserId(null)
    }
}
