package com.yandex.passport.api

/** The host's hook for the SDK's logging; the SDK's properties only carry it. */
interface LoggingDelegate
