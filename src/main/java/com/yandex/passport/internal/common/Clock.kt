package com.yandex.passport.internal.common

import javax.inject.Inject

/**
 * Written from its callers (NetworkModule's front-end clients, which name it their "tldResolver",
 * and its factory, which builds it with no arguments): the front-end clients' domain resolver.
 * None of its members is called yet (the callers that would are out of the build).
 */
class Clock @Inject constructor()
