/*
 * Carries the navigation source and a call history entry for the call history info sheet, storing
 * the entry in a bundle under "call_data".
 */
package callhistory.info

import analytics.NavigationSource
import android.os.Bundle
import com.yandex.messaging.veltevan.domain.entities.CallHistoryData
import androidx.core.os.BundleCompat
import app.navigation3.ArgumentsBase

class CallHistoryInfoArgs(
    override val source: NavigationSource,
    val callData: CallHistoryData,
) : ArgumentsBase() {

    /**
     * Rebuilds the arguments from a bundle written by toBundle. A missing entry throws
     * IllegalArgumentException instead of yielding null.
     */
    constructor(bundle: Bundle) : this(
        source = ArgumentsBase.readSource(bundle),
        callData = BundleCompat.getParcelable(bundle, "call_data", CallHistoryData::class.java)
            ?: throw IllegalArgumentException("Required value was null."),
    )

    override val key: String
        get() = "Messaging.Arguments.Key.CallHistoryInfoDialog"

    fun toBundle(): Bundle = createBundle().apply {
        putParcelable("call_data", callData)
    }

    companion object
}
