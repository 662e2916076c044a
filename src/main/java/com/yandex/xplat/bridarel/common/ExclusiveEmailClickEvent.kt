package com.yandex.xplat.bridarel.common

/** Происходящее событие. */
enum class ExclusiveEmailClickEvent(val value: String) {
    /** Юзер сделал тык на плашке для покупки. */
    PickUp("PickUp"),

    /** Юзер сделал тык на кнопке "Хочу такое". */
    WantThis("WantThis"),

    /** Юзер сделал тык на кнопке "Особенности сервиса". */
    SubscriptionInfo("SubscriptionInfo"),

    /** Юзер сделал тык на кнопке "Подключить". */
    Connect("Connect"),

    /** Юзер сделал тык на кнопке "Выбрать подписку и подключить". */
    ChooseSubscriptionAndConnect("ChooseSubscriptionAndConnect"),

    /** Юзер сделал тык на кнопке "Условия бесплатного тарифа". */
    Terms("Terms"),

    /** Юзер сделал тык на кнопке "Удалить". */
    Delete("Delete"),

    /** Юзер сделал тык на кнопке "Отмена". */
    Cancel("Cancel"),

    /** Юзер сделал тык на кнопке "Ещё". */
    More("More"),

    /** Юзер сделал тык на кнопке "Подробнее". */
    Detail("Detail"),

    /** Юзер сделал тык на кнопке "Проверить почту". */
    CheckMail("CheckMail"),

    /** Юзер сделал тык на кнопке закрыть. */
    Close("Close"),

    /** Юзер сделал тык на кнопке "Поменять". */
    Change("Change"),

    /** Юзер сделал тык на кнопке "Готово". */
    Done("Done");

    /**
     * Event payloads use value, so the click name in analytics is fixed by the constructor
     * argument. Renaming a constant alone changes nothing in logs.
     */
    override fun toString(): String = value
}
