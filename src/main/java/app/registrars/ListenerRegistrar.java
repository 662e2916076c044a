/*
 * Stateless singleton component factory whose a() returns a Binding that pairs KeyedEntry with
 * container.c's result for KeyedEntryHandler, the kind ComponentSetRegistrar requests.
 */
package app.registrars;

import handlers.KeyedEntryHandler;
import registry.KeyedEntry;
import registry.TypeRegistry;

public final class ListenerRegistrar implements com.google.firebase.components.g_2 {
    public static final ListenerRegistrar INSTANCE = new ListenerRegistrar();

    private ListenerRegistrar() {
    }

    @Override
    public final Object a(com.google.firebase.components.d_2 container) {
        return new TypeRegistry.Binding(KeyedEntry.class, container.c(KeyedEntryHandler.class));
    }
}
