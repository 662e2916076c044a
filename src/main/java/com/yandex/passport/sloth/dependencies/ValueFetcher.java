/*
 * Suspends to fetch a value using a SlothCookie, a string key and a Long id that may be null.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.sloth.data.SlothCookie;

import kotlin.coroutines.Continuation;

public interface ValueFetcher {
    Object fetchValue(SlothCookie cookie, String key, Long id, Continuation continuation);
}
