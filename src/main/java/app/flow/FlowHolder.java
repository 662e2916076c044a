/*
 * Exposes a single untyped Kotlin coroutines Flow through getFlow.
 */
package app.flow;

import kotlinx.coroutines.flow.Flow;

public interface FlowHolder {
    Flow getFlow();
}
