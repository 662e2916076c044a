/*
 * Describes a product block made of acquisition texts and an expand control; Content bundles what
 * a binder needs, with a 400 ms click debounce.
 */
package app.product

import acquisition.ui.AcquisitionView
import android.view.View
import android.widget.TextView
import com.yandex.plus.resources.core.StringsResolver

internal interface ExpandableProductView {

    val productTexts: AcquisitionView
    val expandTextView: TextView
    val view: View

    data class Content(
        val productTextsContent: AcquisitionView.Content,
        val stringsResolver: StringsResolver,
        val debounceTimeMs: Long = 400,
        val onClickListener: View.OnClickListener?,
    )
}
