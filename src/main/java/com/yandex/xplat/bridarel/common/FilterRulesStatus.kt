package com.yandex.xplat.bridarel.common

/** Статус экрана. */
enum class FilterRulesStatus(val value: String) {
    /** Загрузка. */
    Loading("Loading"),

    /** Успешно. */
    Success("Registered"),

    /** Все плохо. */
    Error("Error");

    /**
     * Returns value, not the constant name, so the logged text is whatever each constructor was
     * given.
     */
    override fun toString(): String = value
}
