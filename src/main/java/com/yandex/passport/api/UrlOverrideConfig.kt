package com.yandex.passport.api

/** The host's override of the SDK's backend urls, as the properties builder takes it. */
interface UrlOverrideConfig
