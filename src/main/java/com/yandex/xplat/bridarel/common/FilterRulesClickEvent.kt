package com.yandex.xplat.bridarel.common

/** Тип события на экране. */
enum class FilterRulesClickEvent(val value: String) {
    /** Создать фильтр. */
    CreateFilter("CreateFilter"),

    /** Тык на фильтр. */
    FilterItem("FilterItem"),

    /** Удалить фильтр. */
    DeleteFilter("DeleteFilter"),

    /** Включить фильтр. */
    EnableFilter("EnableFilter"),

    /** Выключить фильтр. */
    DisableFilter("DisableFilter");

    /**
     * Returns the constructor string, which events send as the click type.
     */
    override fun toString(): String = value
}
