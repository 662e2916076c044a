package com.yandex.passport.api

/**
 * The stash cells that the public API may read.
 */
enum class KPassportStashCell {
    DISK_PIN_CODE,
    MAIL_PIN_CODE
}
