package app.messaging.urlpreview

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

/**
 * Holds the views a preview binding fills in. The getters expose the private views read-only,
 * while avatarView is public directly.
 */
internal class PreviewLayout(
    val avatarView: ImageView,
    private val previewInfo: TextView,
    private val previewTitle: TextView,
    private val previewDescription: TextView,
    private val previewNavButton: Button
) {
    //region getters
    val infoView: TextView
        get() = previewInfo
    val titleView: TextView
        get() = previewTitle
    val descriptionView: TextView
        get() = previewDescription
    val navButton: Button
        get() = previewNavButton
    //endregion
}
