/*
 * Contract for a source that hands back its items as a raw, untyped List.
 */
package app.alice.sdk;

import java.util.List;

public interface ItemSource {
    List getItems();
}
