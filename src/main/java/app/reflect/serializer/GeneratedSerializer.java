/*
 * A serializer that also exposes the serializers of its children and of its type parameters. By
 * default the type-parameter list is the shared empty array.
 */
package app.reflect.serializer;

import kotlinx.serialization.KSerializer;

public interface GeneratedSerializer extends KSerializer {
    KSerializer[] childSerializers();

    KSerializer[] typeParametersSerializers();

    public abstract class DefaultImpls {
        public static KSerializer[] typeParametersSerializers(GeneratedSerializer instance) {
            return EmptySerializers.EMPTY;
        }
    }
}
