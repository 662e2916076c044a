/*
 * Stateless singleton component factory whose a() ignores the container and returns whatever
 * a_2.a() gives.
 */
package app.registrars;

import com.google.mlkit.common.sdkinternal.a_2;

public final class SchedulerRegistrar implements com.google.firebase.components.g_2 {
    public static final SchedulerRegistrar INSTANCE = new SchedulerRegistrar();

    private SchedulerRegistrar() {
    }

    @Override
    public final Object a(com.google.firebase.components.d_2 container) {
        return a_2.a();
    }
}
