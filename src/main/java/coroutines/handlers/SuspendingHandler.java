package coroutines.handlers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.section.SectionParams;

public interface SuspendingHandler {
    /**
     * A suspend-style signature: the result is either the completed value or a suspension marker
     * for the continuation.
     */
    Object handle(SectionParams sectionParams, Continuation<? super Unit> continuation);
}
