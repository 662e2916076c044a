package com.yandex.xplat.bridarel.common

/** Поле контакта для "Контакты: изменение данных" */
enum class ContactField(val value: String) {
    /** Заголовок группы */
    Gap("Gap"),

    /** Телефон */
    Phone("Phone"),

    /** Мобильный телефон */
    Mobile("Mobile"),

    /** Email */
    Mail("Mail"),

    /** Фильтр по почте */
    FilteredMails("FilteredMails"),

    /** Фильтр по почте с вложением */
    FilteredMailsWithAttaches("FilteredMailsWithAttaches"),

    /** Телеграм */
    Telegram("Telegram"),

    /** Другой мессенджер */
    Messenger("Messenger"),

    /** Последнее сообщение */
    LastMessage("LastMessage"),

    /** Skype */
    Skype("Skype"),

    /** Jabber */
    Jabber("Jabber"),

    /** Twitter */
    Twitter("Twitter"),

    /** Facebook */
    Facebook("Facebook"),

    /** ВКонтакте */
    VK("VK"),

    /** Instagram */
    Instagram("Instagram"),

    /** Ближайшее совместное событие */
    NextJointEvent("NextJointEvent"),

    /** Дата рождения */
    Birthday("Birthday"),

    /** Описание */
    Description("Description"),

    /** Быстрое действие: Написать письмо */
    FastActionWriteLetter("FastActionWriteLetter"),

    /** Быстрое действие: Создать событие */
    FastActionCreateEvent("FastActionCreateEvent"),

    /** Быстрое действие: Открыть в мессенджер */
    FastActionOpenMessenger("FastActionOpenMessenger"),

    /** Быстрое действие: Позвонить */
    FastActionCall("FastActionCall");

    /**
     * Logged strings come from value, not the constant name. Keep each value unchanged when
     * renaming, or earlier and later events stop matching.
     */
    override fun toString(): String = value
}
