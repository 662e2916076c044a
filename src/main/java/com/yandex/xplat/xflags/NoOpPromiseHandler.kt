/*
 * Combiner that returns the given promise unchanged and ignores the event name.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.Deferred

class NoOpPromiseHandler: FlagCombiner {
    override fun combine(eventName: String, promise: Deferred<*>): Deferred<*> {
        return promise
    }
}
