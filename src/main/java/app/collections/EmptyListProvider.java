/*
 * Static accessor for the shared immutable empty list from Collections.
 */
package app.collections;

import java.util.Collections;
import java.util.List;

public abstract class EmptyListProvider implements EmptyMarker {
    public static List emptyList() {
        return Collections.emptyList();
    }
}
