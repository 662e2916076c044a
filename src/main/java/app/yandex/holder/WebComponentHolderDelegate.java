/*
 * Single shared registry instance whose base class is given a function that builds the message for
 * an instance id that is not initialized.
 */
package app.yandex.holder;

import kotlin.jvm.functions.Function1;

public final class WebComponentHolderDelegate extends com.yandex.plus.di.InstanceRegistry {
    public static final WebComponentHolderDelegate instance = new WebComponentHolderDelegate();

    private WebComponentHolderDelegate() {
        super((Function1<String, String>) instanceId -> notInitializedMessage(instanceId));
    }

    private static final String notInitializedMessage(String instanceId) {
        // E.g. instanceId "a" gives "YbWebComponentHolder with instanceId=a is not initialized".
        return "YbWebComponentHolder with instanceId=" + instanceId + " is not initialized";
    }
}
