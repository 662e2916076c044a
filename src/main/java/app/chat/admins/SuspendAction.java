package app.chat.admins;

import kotlin.coroutines.Continuation;

public interface SuspendAction {
    /**
     * Suspend-style entry point: the continuation receives the result. The parameter named
     * password is an untyped Object.
     */
    Object process(Object password, Continuation continuation);
}
