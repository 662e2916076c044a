package com.yandex.xplat.bridarel.common

/** Источник события. */
enum class ExclusiveEmailService(val value: String) {
    /** Источник события - плашка "Показать свой адрес". */
    Promo("Promo"),

    /** Источник события - экран подтверждения подключения. */
    Confirmation("Confirmation"),

    /** Источник события - экран поиска свободного домена. */
    Search("Search"),

    /** Источник события - экран удаления логина. */
    Delete("Delete"),

    /** Источник события - экран "Сменить логин". */
    ChangeLogin("ChangeLogin"),

    /** Источник события - экран "Статус". */
    Status("Status"),

    /** Источник события - плашка окончания подключения. */
    Success("Success"),

    /** Источник события - плашка на главной "Ещё". */
    More("More"),

    /** Источник события - плашка уведомления об успешном подключении. */
    SuccessNotification("SuccessNotification");

    /**
     * Returns value, which events carry as the source name. Keep values stable and unique so
     * sources stay distinguishable.
     */
    override fun toString(): String = value
}
