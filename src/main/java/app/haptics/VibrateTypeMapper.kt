package app.haptics

import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.OutMessage.NativeVibrateRequest.VibrateType

object VibrateTypeMapper {

    // Maps a bridge vibrate request type to a haptic feedback code
    fun toHapticStrength(type: VibrateType): Int = when (type) {
        VibrateType.SELECTION, VibrateType.SOFT -> 0
        VibrateType.LIGHT -> 3
        VibrateType.MEDIUM, VibrateType.HARD -> 1
    }
}
