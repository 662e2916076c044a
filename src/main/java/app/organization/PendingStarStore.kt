/*
 * Tracks pending star states per message and notifies per-message listeners when they change.
 * addPendingStar records a state under a fresh increasing id and pushes it to listeners;
 * resolvePendingStar takes that id back and drops the state only if no newer one replaced it;
 * observeStarred turns the listener sets into flows. Updates must run on the update thread and
 * flow setup and teardown on the observer thread, as the dispatcher assertions check.
 */
package app.organization

import app.factories.CoroutineDispatchers
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PendingStarStore @Inject constructor(
    private val dispatchers: CoroutineDispatchers
) {

    /**
     * Starts at 0 so the first id issued is 1; ids only grow, which resolvePendingStar relies on
     * to tell newer states from older ones.
     */
    private val idCounter = AtomicInteger(0)
    /**
     * Maps each issued id back to its message so resolvePendingStar can find the entry from the id
     * alone.
     */
    private val messageRefsById = ConcurrentHashMap<Int, MessageRef>()
    private val pendingStars = ConcurrentHashMap<MessageRef, PendingStar>()
    private val listeners = ConcurrentHashMap<MessageRef, CopyOnWriteArraySet<(PendingStar?) -> Unit>>()

    /**
     * Добавляет новое ожидающее состояние для сообщения.
     *
     * @return id, связанный с ожидающим состоянием. Для удаления связанного состояния,
     * передайте этот id в [resolvePendingStar].
     */
    fun addPendingStar(messageRef: MessageRef, isStarred: Boolean): Int {
        dispatchers.assertUpdateThread()
        val pendingId = idCounter.incrementAndGet()
        val pending = PendingStar(pendingId = pendingId, isStarred = isStarred)
        // Replaces any earlier pending state for the message; the earlier id stays in
        // messageRefsById until it is resolved.
        pendingStars[messageRef] = pending
        listeners[messageRef]?.forEach { it(pending) }
        messageRefsById[pendingId] = messageRef

        return pendingId
    }

    /**
     * Возвращает поток ожидающего состояния звезды для сообщения.
     * Сразу после подписки новый наблюдатель получит текущее ожидающее состояние, даже если оно `null`.
     */
    fun observeStarred(messageRef: MessageRef): Flow<Boolean?> =
        callbackFlow {
            dispatchers.assertObserverThread()
            val observer = pendingStars[messageRef]
            trySend(observer?.isStarred)
            // This local val shadows the store's listeners map, hence the qualified
            // this@PendingStarStore reference in awaitClose.
            val listeners = listeners.getOrPut(
                messageRef,
                { CopyOnWriteArraySet<(PendingStar?) -> Unit>() }
            )

            // trySend does not suspend; a null argument becomes a null emission meaning nothing is
            // pending.
            val listenerCallback: Function1<PendingStar?, Unit> = {
                trySend(it?.isStarred)
            }

            listeners.add(listenerCallback)

            awaitClose {
                dispatchers.assertObserverThread()
                listeners.remove(listenerCallback)
                // Drops the empty set so the map keeps no entry for a message nobody observes.
                if (listeners.isEmpty()) this@PendingStarStore.listeners.remove(messageRef)
            }
        }

    fun isStarred(messageRef: MessageRef) = pendingStars[messageRef]?.isStarred

    fun resolvePendingStar(id: Int) {
        dispatchers.assertUpdateThread()
        // Removing the id first means a second resolve with the same id finds nothing and does
        // nothing.
        messageRefsById.remove(id)?.let {
            val pending = pendingStars[it] ?: return@resolvePendingStar
            // Example: star gets id 3, then unstar on the same message gets id 4; resolving 3 sees
            // pendingId 4 > 3 and keeps the newer state, while resolving 4 removes it and sends
            // null to listeners.
            if (pending.pendingId <= id) {
                pendingStars.remove(it)
                listeners[it]?.forEach { callback -> callback(null) }
            }
        }
    }


    /**
     * Keeps the id that created the state so resolution can compare it; equality covers both
     * fields.
     */
    private class PendingStar(
        val pendingId: Int,
        val isStarred: Boolean
    ) {
        override fun hashCode(): Int = 31 * pendingId.hashCode() + isStarred.hashCode()

        override fun toString() = "PendingStar(pendingId=$pendingId, isStarred=$isStarred)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PendingStar) return false
            if (pendingId != other.pendingId) return false

            return isStarred == other.isStarred
        }
    }
}
