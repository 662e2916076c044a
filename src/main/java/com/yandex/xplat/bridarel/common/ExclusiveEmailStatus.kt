package com.yandex.xplat.bridarel.common

/** Статус ответа сервиса. */
enum class ExclusiveEmailStatus(val value: String) {
    /** Ожидает обработки. */
    Pending("Pending"),

    /** Успешно зарегистрировано. */
    Registered("Registered"),

    /** Удалено. */
    Deleted("Deleted"),

    /** Почтовый ящик не доступен. */
    EmailNotAvailable("EmailNotAvailable"),

    /** Подписка истекла. */
    SubscriptionExpired("SubscriptionExpired"),

    /** Информация не доступна. */
    InfoNotAvailable("InfoNotAvailable");

    /**
     * The status string sent with events is value. Renaming a constant without changing its value
     * keeps reports consistent.
     */
    override fun toString(): String = value
}
