package com.yandex.passport.api.limited

/** Settings of the SDK's limited (partner) mode; no host sets them here. */
interface LimitedProperties
