package com.yandex.passport.api.limited

/** The host's one-time-password provider of the limited mode; the SDK's properties only carry it. */
interface TwoFactorOtpProvider
