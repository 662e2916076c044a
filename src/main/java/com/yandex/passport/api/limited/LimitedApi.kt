package com.yandex.passport.api.limited

import com.yandex.passport.api.PassportIntentFactory

/**
 * Written from its callers (LimitedIntentFactoryImpl, LazyApiImpl, AppModule): the narrow API a
 * limited host gets, the library's screen intents (it is the intent factory, delegated to the
 * full one).
 */
interface LimitedApi : PassportIntentFactory
