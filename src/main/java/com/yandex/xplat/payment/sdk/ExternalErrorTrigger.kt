package com.yandex.xplat.payment.sdk

/**
 * Constant names are lowercase as written; renaming them changes their names wherever they are
 * read as strings.
 */
enum class ExternalErrorTrigger {
    internal_sdk,
    mobile_backend,
    diehard,
    nspk,
    passport
}
