package com.yandex.plus.pay.api.model

// Written from its callers (the offers' purchase options, parcelled by name): the store that sells
// a purchase option, as the offers back-end names it (VendorTypeDto).
enum class VendorType {
    APP_STORE,
    GOOGLE_PLAY,
    MICROSOFT_STORE,
    YANDEX,
    UNKNOWN,
}
