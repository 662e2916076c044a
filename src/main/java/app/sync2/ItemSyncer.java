package app.sync2;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Loads local items and sends a list of them, as suspend calls.
 */
public interface ItemSyncer {
    Object loadItems(Continuation continuation);
    Object sendItems(List items, Continuation continuation);
}
