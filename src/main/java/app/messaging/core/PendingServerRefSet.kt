/*
 * Keeps server message refs in a set that preserves insertion order, so adding a duplicate or
 * removing an absent ref leaves it unchanged.
 */
package app.messaging.core

import com.yandex.messaging.internal.ServerMessageRef
import java.util.LinkedHashSet
import javax.inject.Inject

internal class PendingServerRefSet @Inject constructor() {

    private val refs = LinkedHashSet<ServerMessageRef>()


    fun containsRef(ref: ServerMessageRef): Boolean {
        return refs.contains(ref)
    }

    fun removeRef(ref: ServerMessageRef) {
        refs.remove(ref)
    }

    fun addRef(ref: ServerMessageRef) {
        refs.add(ref)
    }

}
