package com.yx360.profile.ui.models

/**
 * Holds only the tariff type enum; it declares no subclasses.
 */
sealed class TariffModel  {
    /** The tariff's id: the key of its row in the profile's tariff list. */
    abstract val id: String

    internal enum class TariffType {
        Yandex360,
        DiskPro
    }
}
