/*
 * Stateless singleton component factory whose a() returns a new b_2 built from the a_2 value that
 * container.a returns for that class.
 */
package app.registrars;

import com.google.mlkit.common.sdkinternal.a_2;
import com.google.mlkit.common.sdkinternal.b_2;

public final class ClientFactoryRegistrar implements com.google.firebase.components.g_2 {
    public static final ClientFactoryRegistrar INSTANCE = new ClientFactoryRegistrar();

    private ClientFactoryRegistrar() {
    }

    @Override
    public final Object a(com.google.firebase.components.d_2 container) {
        return new b_2((a_2) container.a(a_2.class));
    }
}
