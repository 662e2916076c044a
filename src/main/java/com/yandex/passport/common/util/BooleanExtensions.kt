package com.yandex.passport.common.util

/** 1 for true and 0 for false, as parcels and flags store a boolean. */
fun Boolean.toInt(): Int = if (this) 1 else 0
