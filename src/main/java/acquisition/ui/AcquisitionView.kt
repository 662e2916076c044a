/*
 * Describes a view with a root View and title and subtitle TextViews, and the Content it shows.
 * Content is either Standard, with one subtitle, or Accent, whose subtitle is an accent part
 * followed by a standard part. Both kinds carry a title and a brand type.
 */
package acquisition.ui

import android.view.View
import android.widget.TextView
import com.yandex.plus.core.strings.PlusSdkBrandType

internal interface AcquisitionView {

    val view: View
    val titleTextView: TextView
    val subtitleTextView: TextView

    sealed interface Content {

        data class Accent(
            override val title: String,
            override val brandType: PlusSdkBrandType,
            val accentPartOfSubtitle: String,
            val standardPartOfSubtitle: String
        ) : Content

        data class Standard(
            override val title: String,
            override val brandType: PlusSdkBrandType,
            val subtitle: String
        ) : Content

        val title: String
        val brandType: PlusSdkBrandType
    }
}
