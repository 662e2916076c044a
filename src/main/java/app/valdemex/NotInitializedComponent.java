/*
 * Singleton InstanceRegistry whose constructor passes the superclass a function from instance id
 * to an error text.
 */
package app.valdemex;

import com.yandex.plus.di.InstanceRegistry;

import kotlin.jvm.functions.Function1;

/** Supplies the message used when PlusSelreliaMobileComponent is not initialized. */
public final class NotInitializedComponent extends InstanceRegistry {
    public static final NotInitializedComponent instance = new NotInitializedComponent();

    private NotInitializedComponent() {
        super((Function1<String, String>) instanceId -> notInitializedMessage(instanceId));
    }

    private static String notInitializedMessage(String instanceId) {
        // Example: instanceId "main" gives "PlusSelreliaMobileComponent with instanceId=main is
        // not initialized"; a null id appears as "null".
        return "PlusSelreliaMobileComponent with instanceId=" + instanceId + " is not initialized";
    }
}
