/*
 * Produces SectionItems from section parameters, delivering the result through the supplied Kotlin
 * Continuation.
 */
package coroutines.handlers;

import kotlin.coroutines.Continuation;

import app.section.SectionItems;
import app.section.SectionParamsInput;

public interface SuspendingHandler {
    Object handle(SectionParamsInput sectionParams, Continuation<? super SectionItems> continuation);
}
