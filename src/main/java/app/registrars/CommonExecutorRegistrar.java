/*
 * Stateless singleton component factory whose a() wraps the result of container.c for j_2 in the
 * sdkinternal d_2, a different type from the container's d_2.
 */
package app.registrars;

import com.google.mlkit.common.sdkinternal.j_2;

public final class CommonExecutorRegistrar implements com.google.firebase.components.g_2 {
    public static final CommonExecutorRegistrar INSTANCE = new CommonExecutorRegistrar();

    private CommonExecutorRegistrar() {
    }

    @Override
    public final Object a(com.google.firebase.components.d_2 container) {
        return new com.google.mlkit.common.sdkinternal.d_2(container.c(j_2.class));
    }
}
