/*
 * Carries the sharing payload as navigation arguments, built from sharing data, from a sharing
 * action or from a Bundle. toBundle writes the data out so the Bundle constructor can read it
 * back.
 */
package sharing

import analytics.NavigationSource
import android.os.Bundle
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.ui.sharing.SharingData
import com.yandex.messaging.ui.sharing.SharingDataBundles
import app.navigation3.ArgumentsBase

class SharingArguments private constructor(
    override val source: NavigationSource,
    val sharingData: SharingData
): ArgumentsBase() {
    override val key = KEY

    /**
     * Takes the navigation source from the sharing data itself.
     */
    constructor(sharingData: SharingData) : this(sharingData.source, sharingData)
    constructor(bundle: Bundle) : this(ArgumentsBase.sourceFrom(bundle), bundle.readSharingData())
    constructor(source: NavigationSource, action: MessagingAction.Sharing) : this(source, action.data)

    fun toBundle(): Bundle =
        createBundle().apply {
            // Sharing data entries are merged into the base bundle from createBundle, and the
            // Bundle constructor reads them back through SharingDataBundles.fromBundle.
            putAll(SharingDataBundles.toBundle(sharingData))
        }

    companion object {
        private const val KEY = "Messaging.Arguments.Key.Sharing"

        private fun Bundle.readSharingData(): SharingData =
            SharingDataBundles.fromBundle(this) ?: error("no sharing data here")
    }
}
