/*
 * Turns a nullable value into a Maybe that is empty for null and emits the value otherwise.
 */
package rx

import io.reactivex.Maybe

internal object NullableMaybe {

    fun toMaybe(o: Any?) = if (o != null) Maybe.just(o) else Maybe.empty()
}
