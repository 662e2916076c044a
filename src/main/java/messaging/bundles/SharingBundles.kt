/*
 * Wraps the SharingDataBundles codec for the sharing action.
 */
package messaging.bundles

import android.os.Bundle
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.ui.sharing.SharingDataBundles

object SharingBundles {
    /**
     * When no sharing data can be read, the result is NoAction.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): MessagingAction =
        SharingDataBundles.fromBundle(bundle)?.let { MessagingAction.Sharing(it) } ?: MessagingAction.NoAction

    @JvmStatic
    fun toBundle(sharing: MessagingAction.Sharing): Bundle = SharingDataBundles.toBundle(sharing.data)
}
