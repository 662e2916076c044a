/*
 * Kotlin contract seen from Java: observe returns a Flow, while refresh and store are suspend
 * functions, with store taking a Map.
 */
package selection.flow;

import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface PlaqueConfigurationObservable {
    Flow observe();

    Object refresh(Continuation continuation);

    Object store(Map map, Continuation continuation);
}
