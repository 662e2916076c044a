package com.yandex.xplat.bridarel.common

/** Слой, где расположен элемент экомейла. */
enum class EcomailLayer(val value: String) {
    /** Таббар. */
    Tabbar("Tabbar"),

    /** Шторка. */
    BottomSheet("BottomSheet");

    /**
     * Returns the logged string, not the Kotlin name, so Tabbar logs as "Tabbar" even if renamed.
     */
    override fun toString(): String = value
}
