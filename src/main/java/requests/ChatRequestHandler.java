/*
 * Declares a single handle operation for chat requests, plus a bridge that fills in a default when
 * a caller leaves out the trailing String.
 */
package requests;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.core.net.entities.directives.Directive;
import com.yandex.messaging.internal.view.timeline.OutgoingMessageSender;

public interface ChatRequestHandler {

    // Applies the default value of the last argument when bit 8 of the mask is set.
    static void handle$default(ChatRequestHandler chatRequestHandler, ChatRequest chatRequest, OutgoingMessageSender outgoingMessageSender, Directive[] directiveArr, String str, int i, Object obj) {
        // A non-null marker object signals a super call, which this bridge rejects.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handle");
        }

        // Mask value 8 selects the fourth parameter; with mask 8 a passed string is replaced by
        // null, and with mask 0 it passes through unchanged.
        if ((i & 8) != 0) {
            str = null;
        }
        chatRequestHandler.handle(chatRequest, outgoingMessageSender, directiveArr, str);
    }

    void handle(ChatRequest chatRequest, OutgoingMessageSender outgoingMessageSender, Directive[] directiveArr, String str);
}
