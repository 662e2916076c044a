package com.yandex.passport.api

/** The host's hook for the SDK's internal assertions; the SDK's properties only carry it. */
interface AssertionDelegate
