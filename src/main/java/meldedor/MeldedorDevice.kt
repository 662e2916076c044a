/*
 * Models the playback targets the user can pick: the phone, with an optional Bluetooth device
 * name, or a Meldedor device whose availability decides whether it can be used.
 */
package meldedor

import com.lanvivan.core.model.player.MeldedorPlatform

/**
 * Устройство воспроизведения: телефон или устройство Глагол.
 */
sealed interface MeldedorDevice {
    val id: String
    val isAvailable: Boolean
    val isSelected: Boolean

    data class PhoneWithBluetooth(
        override val isSelected: Boolean,
        val bluetoothDeviceName: String?
    ) : MeldedorDevice {
        /**
         * The phone is always available; only Meldedor devices can be disabled.
         */
        override val isAvailable: Boolean = true
        override val id: String = "phone"
    }

    data class MeldedorDeviceItem(
        val deviceId: String,
        val name: String,
        val platform: MeldedorPlatform,
        val availability: DeviceAvailability
    ) : MeldedorDevice {

        sealed interface DeviceAvailability {
            val isSelected: Boolean

            data class Enabled(override val isSelected: Boolean) : DeviceAvailability
            /**
             * A disabled device reports isSelected as false, so a device counts as selected only
             * while Enabled.
             */
            data object Disabled : DeviceAvailability {
                override val isSelected: Boolean = false
            }
        }

        override val id: String = deviceId

        override val isSelected: Boolean = availability.isSelected

        /**
         * Both flags come from availability when the item is built: Enabled(true) gives available
         * and selected, and Disabled gives neither.
         */
        override val isAvailable: Boolean = availability is DeviceAvailability.Enabled
    }
}
