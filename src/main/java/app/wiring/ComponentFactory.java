/*
 * Registers an ObjectValueEncoder for a class and returns a ComponentFactory, which lets register
 * calls be chained.
 */
package app.wiring;

import encoding.json.ObjectValueEncoder;

public interface ComponentFactory {
    ComponentFactory register(Class<?> cls, ObjectValueEncoder encoder);
}
