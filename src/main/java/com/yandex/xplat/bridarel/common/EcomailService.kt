package com.yandex.xplat.bridarel.common

/** Перечисление возможных сервисов. */
enum class EcomailService(val value: String) {
    /** Почта. */
    Mail("Mail"),

    /** Диск. */
    Disk("Disk"),

    /** Телемост. */
    Veltevan("Veltevan"),

    /** Календарь. */
    Calendar("Calendar"),

    /** Карточка контакта. */
    ContactCard("ContactCard"),

    /** Список контактов. */
    ContactList("ContactList"),

    /** Добавление контакта. */
    ContactAdd("ContactAdd"),

    /** Редактирование контакта. */
    ContactEdit("ContactEdit"),

    /** Заметки. */
    Notes("Notes"),

    /** Messenger. */
    Messenger("Messenger"),

    /** Мои подписки. */
    Subscription("Subscription"),

    /** Ещё. */
    More("More"),

    /** Доки. */
    Docs("Docs"),

    /** Сканер. */
    Scanner("Scanner");

    /**
     * The logged form is the constructor string. Adding a service means giving it a value string
     * distinct from the existing ones.
     */
    override fun toString(): String = value
}
