package profile2;

import kotlin.coroutines.Continuation;

public interface SignalSource {

    /**
     * Both methods are Kotlin suspend functions resuming through continuation.
     */
    Object fetchConfig(Continuation continuation);

    Object refreshConfig(Continuation continuation);
}
