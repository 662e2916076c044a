package com.yx360.profile.ui.models

/**
 * Holds only the tariff type enum; it declares no subclasses.
 */
internal sealed class TariffModel  {
    internal enum class TariffType {
        Yandex360,
        DiskPro
    }
}
