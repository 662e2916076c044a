/*
 * Declares no members, so it has only Listener's inherited behaviour; ComponentsFactory uses it.
 */
package pay.components;

import componentsapi.Listener;

public final class NoOpListener implements Listener {
}
