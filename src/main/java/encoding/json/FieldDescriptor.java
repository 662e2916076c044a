/*
 * Describes one encodable field: a name plus annotations keyed by their annotation type. Instances
 * come from of(), which has no properties, or from a Builder that collects annotations and freezes
 * a copy in build(). Equality and hashing use both the name and the property map.
 */
package encoding.json;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {
    private final String name;
    private final Map<Class<?>, Object> properties;

    private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns null when no annotation of that type was added. The unchecked cast holds because
     * addProperty keys each annotation by its own annotationType().
     */
    public <T extends Annotation> T getProperty(Class<T> cls) {
        return (T) this.properties.get(cls);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) o;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    public int hashCode() {
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }

    public String toString() {
        // Prints only the annotation values, not their type keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }

    public static final class Builder {
        private final String name;
        /**
         * Stays null until the first addProperty, so build() uses the empty map when nothing was
         * added.
         */
        private Map<Class<?>, Object> properties = null;

        Builder(String name) {
            this.name = name;
        }

        public FieldDescriptor build() {
            // Copies the map into a fresh HashMap and wraps it read-only, so later addProperty
            // calls on this builder don't change descriptors already built.
            return new FieldDescriptor(this.name, this.properties == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap(this.properties)));
        }

        public Builder addProperty(Annotation annotation) {
            if (this.properties == null) {
                this.properties = new HashMap();
            }
            // Keyed by type, so a second annotation of the same type replaces the first; a null
            // annotation throws NullPointerException here.
            this.properties.put(annotation.annotationType(), annotation);
            return this;
        }
    }
}
