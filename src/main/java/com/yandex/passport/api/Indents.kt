package com.yandex.passport.api

/** Screen insets the host may hand to the SDK's screens; no host sets them here. */
interface Indents
