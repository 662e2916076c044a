/*
 * Stateless singleton component factory whose a() returns a new KeyedEntryHandler built from the
 * i_2 value that container.a returns for that class.
 */
package app.registrars;

import com.google.mlkit.common.sdkinternal.i_2;

import handlers.KeyedEntryHandler;

public final class ClientStateRegistrar implements com.google.firebase.components.g_2 {
    public static final ClientStateRegistrar INSTANCE = new ClientStateRegistrar();

    private ClientStateRegistrar() {
    }

    @Override
    public final Object a(com.google.firebase.components.d_2 container) {
        return new KeyedEntryHandler((i_2) container.a(i_2.class));
    }
}
