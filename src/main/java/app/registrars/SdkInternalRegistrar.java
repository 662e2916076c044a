/*
 * Stateless singleton component factory whose a() returns a new ContextComponent built from the
 * i_2 value that container.a returns for that class.
 */
package app.registrars;

import com.google.mlkit.common.sdkinternal.i_2;

import sdkcontext.ContextComponent;

public final class SdkInternalRegistrar implements com.google.firebase.components.g_2 {
    public static final SdkInternalRegistrar INSTANCE = new SdkInternalRegistrar();

    private SdkInternalRegistrar() {
    }

    @Override
    public final Object a(com.google.firebase.components.d_2 container) {
        return new ContextComponent((i_2) container.a(i_2.class));
    }
}
