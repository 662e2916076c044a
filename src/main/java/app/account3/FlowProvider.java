/*
 * Exposes a Kotlin coroutines Flow whose element type the interface leaves unspecified.
 */
package app.account3;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface FlowProvider {
    @NotNull
    Flow getFlow();
}
