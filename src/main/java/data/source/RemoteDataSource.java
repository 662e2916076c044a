/*
 * Declares three calls in the Java-side shape of Kotlin suspend functions. Each takes a
 * Continuation and returns Object, which is either the result or a suspension marker.
 */
package data.source;

import kotlin.coroutines.Continuation;

import app.crm.CrmCommunicationFilter;
import app.crm.model.CrmCommunicationActionFeedback;

public interface RemoteDataSource {

    Object fetchBooks(CrmCommunicationActionFeedback communicationActionFeedback, Continuation continuation);

    Object fetchSession(String first, String second, Continuation continuation);

    Object syncBook(CrmCommunicationFilter crmCommunicationFilter, Continuation continuation);
}
