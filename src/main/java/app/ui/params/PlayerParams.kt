/*
 * Player parameters: the audiobook, an optional AudioProgressRequest that is null by default, and
 * an animation defaulting to ScreenAnimationParam.DEFAULT.
 */
package app.ui.params

import app.book.model.Audiobook
import com.lanvivan.core.model.params.animation.ScreenAnimationParam
import com.lanvivan.core.model.player.AudioProgressRequest

data class PlayerParams(
    val audiobook: Audiobook,
    val customProgress: AudioProgressRequest? = null,
    val animation: ScreenAnimationParam = ScreenAnimationParam.DEFAULT,
)
