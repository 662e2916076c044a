package com.yandex.xplat.bridarel.common

/** Метод открытия вложения */
enum class AttachOpenMethod(val value: String) {
    /** Вложение открыто с помощью внешнего приложения */
    InstalledApp("InstalledApp"),

    /** Вложение открыто с помощью docviewer */
    Docviewer("Docviewer");

    /**
     * toString returns the wire value rather than the constant name, so renaming a constant does
     * not change what is logged, as long as its string stays.
     */
    override fun toString(): String = value
}
