package com.yandex.passport.internal.impl

import com.yandex.passport.api.PassportIntentFactory
import com.yandex.passport.api.limited.LimitedApi

/**
 * Exposes the intent factory as LimitedApi by delegating every PassportIntentFactory call to it.
 */
internal class LimitedIntentFactoryImpl(private val baseImpl: PassportIntentFactory) : PassportIntentFactory by baseImpl, LimitedApi
