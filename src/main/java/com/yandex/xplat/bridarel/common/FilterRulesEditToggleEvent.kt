package com.yandex.xplat.bridarel.common

/** Тип события на экране. */
enum class FilterRulesEditToggleEvent(val value: String) {
    /** Включение прочтения письма. */
    MarkReadActionToggle("MarkReadActionToggle"),

    /** Включение удаления письма. */
    DeleteActionToggle("DeleteActionToggle"),

    /** Включение применения к уже существующим письмам. */
    ApplyToExistingToggle("ApplyToExistingToggle");

    /**
     * Events carry value. Keep strings stable across renames.
     */
    override fun toString(): String = value
}
