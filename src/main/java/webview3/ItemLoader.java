/*
 * Suspend-style contract that loads items for a given list through the Continuation.
 */
package webview3;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ItemLoader {

  Object loadItems(List list, Continuation $completion);
}
