/*
 * Stateless singleton component factory whose a() builds a new TypeRegistry from the Set that
 * container.b returns for TypeRegistry.Binding.
 */
package app.registrars;

import registry.TypeRegistry;

import java.util.Set;

public final class ComponentSetRegistrar implements com.google.firebase.components.g_2 {
    public static final ComponentSetRegistrar INSTANCE = new ComponentSetRegistrar();

    private ComponentSetRegistrar() {
    }

    @Override
    public final Object a(com.google.firebase.components.d_2 container) {
        Set bindings = container.b(TypeRegistry.Binding.class);
        return new TypeRegistry(bindings);
    }
}
