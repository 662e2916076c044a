/*
 * Declares the events recorded for a CRM communication: shown and click events for generic, close
 * and action buttons, plus opened and dismissed. The nested defaults helper lets a caller pass a
 * bit mask instead of real values for the optional extra and attributes strings. It fills the
 * masked ones with empty strings and then calls the matching interface method on the tracker it
 * was given.
 */
package analytics.crm;

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication;
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionButton;
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionCloseButton;

public interface CrmButtonTracker {
    void trackButtonClick(Communication communication, String str, String extra, String attributes);

    void trackButtonShown(Communication communication, String str, String extra, String attributes);

    void trackCloseButtonClick(Communication communication, CrmActionCloseButton crmActionCloseButton);

    void trackCloseButtonShown(Communication communication, CrmActionCloseButton crmActionCloseButton);

    void trackCommunicationDismissed(Communication communication);

    void trackCommunicationOpened(Communication communication);

    void trackActionButtonClick(Communication communication, CrmActionButton crmActionButton);

    void trackActionButtonShown(Communication communication, CrmActionButton crmActionButton);

    // Bits 4 and 8 of the mask replace the third and fourth arguments with empty strings.
    public static abstract class ButtonTrackerDefaults {
        /**
         * A non-null marker throws before any argument is touched, so forwarding happens only when
         * marker is null. Only bits 4 and 8 are tested, so other bits have no effect. Worked
         * cases: mask 12 (4 plus 8) sends both extra and attributes as empty strings, mask 4
         * blanks only extra, and mask 0 forwards both strings unchanged.
         */
        public static void trackButtonClickWithDefaults(CrmButtonTracker crmButtonTracker, Communication communication, String str, String extra, String attributes, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackButtonClick");
            }
            if ((mask & 4) != 0) {
                extra = "";
            }
            if ((mask & 8) != 0) {
                attributes = "";
            }
            crmButtonTracker.trackButtonClick(communication, str, extra, attributes);
        }

        /**
         * Same marker check and mask handling as the click variant, but forwards to
         * trackButtonShown; for example, mask 8 keeps extra and sends attributes as an empty
         * string.
         */
        public static void trackButtonShownWithDefaults(CrmButtonTracker crmButtonTracker, Communication communication, String str, String extra, String attributes, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackButtonShown");
            }
            if ((mask & 4) != 0) {
                extra = "";
            }
            if ((mask & 8) != 0) {
                attributes = "";
            }
            crmButtonTracker.trackButtonShown(communication, str, extra, attributes);
        }
    }
}
