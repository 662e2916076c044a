/*
 * Maps the call list action's single clear-navigation-stack flag to and from a Bundle.
 */
package messaging.bundles

import android.os.Bundle
import com.yandex.messaging.action.MessagingAction

object CallListBundles {
    /**
     * A missing key reads as false.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle) = MessagingAction.OpenCallList(
        bundle.getBoolean("CallList.CLEAR_NAVIGATION_STACK", false)
    )

    @JvmStatic
    fun toBundle(list: MessagingAction.OpenCallList) = Bundle().apply {
        putBoolean("CallList.CLEAR_NAVIGATION_STACK", list.clearNavigationStack)
    }
}
