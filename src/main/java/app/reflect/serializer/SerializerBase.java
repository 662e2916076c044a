/*
 * Empty abstract base class with no fields or methods of its own.
 */
package app.reflect.serializer;

public abstract class SerializerBase {
}
