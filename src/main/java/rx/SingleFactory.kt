/*
 * Wraps any non-null receiver in a Single that emits it once.
 */
package rx

import io.reactivex.Single

fun Any.singleOf() = Single.just(this)
