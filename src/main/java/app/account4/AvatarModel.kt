/*
 * How an avatar is drawn: from a painter image, from initials with an optional color, or as a
 * placeholder.
 */
package app.account4

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

public sealed class AvatarModel {

    public data class Image(val avatar: Painter) : AvatarModel()

    public data class OnlyName(val initials: String, val color: Color?) : AvatarModel()

    public data object Placeholder : AvatarModel() {
        public override fun toString(): String = "Placeholder"
    }

}
