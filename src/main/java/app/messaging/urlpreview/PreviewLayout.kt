/*
 * Holds the five views of a chat link preview. Each getter is an alternate name returning the same
 * view as its constructor field.
 */
package app.messaging.urlpreview

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

internal class PreviewLayout(
    val avatarView: ImageView,
    val labelView: TextView,
    val nameView: TextView,
    val descView: TextView,
    val button: Button
) {
    //region getters
    val infoView: TextView
        get() = labelView
    val titleView: TextView
        get() = nameView
    val descriptionView: TextView
        get() = descView
    val navButton: Button
        get() = button
    //endregion
}
