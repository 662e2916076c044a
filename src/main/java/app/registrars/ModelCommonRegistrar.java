/*
 * Stateless singleton component factory whose a() ignores the container and returns a new j_2 on
 * each call.
 */
package app.registrars;

import com.google.mlkit.common.sdkinternal.j_2;

public final class ModelCommonRegistrar implements com.google.firebase.components.g_2 {
    public static final ModelCommonRegistrar INSTANCE = new ModelCommonRegistrar();

    private ModelCommonRegistrar() {
    }

    @Override
    public final Object a(com.google.firebase.components.d_2 container) {
        return new j_2();
    }
}
