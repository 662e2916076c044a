package com.yandex.xplat.bridarel.common

/** Экран, на котором происходит событие. */
enum class FilterRulesService(val value: String) {
    /** Экран списка фильтров. */
    FilterList("FilterList"),

    /** Экран создания фильтра. */
    CreateFilter("CreateFilter"),

    /** Экран редактирования фильтра. */
    EditFilter("EditFilter");

    /**
     * Returns the screen string sent with events, taken from value.
     */
    override fun toString(): String = value
}
