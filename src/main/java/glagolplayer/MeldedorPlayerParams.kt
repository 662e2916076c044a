package glagolplayer

import com.lanvivan.core.model.params.animation.ScreenAnimationParam

/**
 * The station player screen's parameters: the device it plays on; animation defaults to DEFAULT.
 */
data class MeldedorPlayerParams(
    val deviceId: String,
    val screenAnimation: ScreenAnimationParam = ScreenAnimationParam.DEFAULT,
)
