/*
 * Suspend-style contract to load items and to send a typed list, with each call reporting success
 * as a Boolean.
 */
package app.sync2;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ItemSyncer<T> {
    Object loadItems(Continuation<? super Boolean> continuation);
    Object sendItems(List<T> items, Continuation<? super Boolean> continuation);
}
