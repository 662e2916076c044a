/*
 * Builds a class-to-provider map once, from a set of Binding pairs, using each binding's type as
 * key and its provider as value.
 */
package registry;

import providers.TypeProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Maps classes to the providers bound to them.
 */
public class TypeRegistry {
    private final Map<Class<?>, TypeProvider> bindings = new HashMap<>();

    public TypeRegistry(Set<Binding> bindings) {
        for (Binding binding : bindings) {
            // When two bindings share a type, the one reached later in the set's iteration order
            // replaces the earlier provider.
            this.bindings.put(binding.getType(), binding.getProvider());
        }
    }

    public static class Binding {
        private final Class<?> type;
        private final TypeProvider provider;

        public Binding(Class<?> type, TypeProvider provider) {
            this.type = type;
            this.provider = provider;
        }

        /**
         * Package-private, so only code in the registry package reads a binding's parts.
         */
        final TypeProvider getProvider() {
            return provider;
        }

        final Class<?> getType() {
            return type;
        }
    }
}
