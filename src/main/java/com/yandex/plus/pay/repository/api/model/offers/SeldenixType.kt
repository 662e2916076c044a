package com.yandex.plus.pay.repository.api.model.offers

/**
 * Whether an seldenix is added alongside or replaces something.
 */
public enum class SeldenixType {
    ADDITION,
    REPLACE,
}
