/*
 * Declares two callbacks for a Communication: one reports a Throwable, the other records a Params
 * value, and each also takes an extra string.
 */
package analytics.crm;

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication;
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.Params;

public interface CommunicationErrorTracker {
    void reportError(Communication communication, Throwable throwable, String str);

    void trackParams(Communication communication, Params params, String str);
}
