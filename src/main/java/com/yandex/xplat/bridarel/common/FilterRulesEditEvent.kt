package com.yandex.xplat.bridarel.common

/** Тип события на экране. */
enum class FilterRulesEditEvent(val value: String) {
    /** Изменение условия по отправителю. */
    EditSenderCondition("EditSenderCondition"),

    /** Добавление условия по отправителю. */
    AddSenderCondition("AddSenderCondition"),

    /** Изменение условия по теме. */
    EditSubjectCondition("EditSubjectCondition"),

    /** Добавление условия по теме. */
    AddSubjectCondition("AddSubjectCondition"),

    /** Выбор папки действия. */
    FolderActionChooser("FolderActionChooser"),

    /** Выбор метки действия. */
    LabelActionChooser("LabelActionChooser");

    /**
     * value is what events report, so each edit action needs its own unique string.
     */
    override fun toString(): String = value
}
