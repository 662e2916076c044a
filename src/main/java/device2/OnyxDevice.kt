package device2

import android.os.Build

import com.lanvivan.core.storage.preferences.base.CommonPreferences

/**
 * Models matched only when the manufacturer is reported as QUALCOMM; matching is exact and
 * case-sensitive.
 */
private val ONYX_QUALCOMM_MODELS = listOf(
    "Go103",
    "Go6",
    "GoColor7",
    "MC_Note4",
    "Note5",
    "NoteAir2",
    "NoteAir2P",
    "NoteAir3",
    "NoteAir3C",
    "NoteAir4C",
    "NoteX3Pro",
    "NovaAirC",
    "Poke5",
    "TabUltra",
    "TabUltraC",
    "TabUltraCPro",
    "TabX"
)

/**
 * True on real Onyx hardware, or when the preference asks to behave as Onyx on any device.
 */
fun isOnyxDevice(): Boolean =
    isOnyxManufacturer() || CommonPreferences.simulateOnyx

// Some Onyx devices report the chip vendor as their manufacturer, so they are matched by model.
fun isOnyxManufacturer(): Boolean =
    Build.MANUFACTURER == "ONYX" || (Build.MANUFACTURER == "QUALCOMM" && isKnownQualcommModel())

private fun isKnownQualcommModel(): Boolean =
    Build.MODEL in ONYX_QUALCOMM_MODELS
