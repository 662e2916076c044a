/*
 * Callback that receives a SerializersModuleBuilder in handle to configure.
 */
package callback;

import kotlinx.serialization.modules.SerializersModuleBuilder;

public interface ActionCallback {
    void handle(SerializersModuleBuilder it);
}
