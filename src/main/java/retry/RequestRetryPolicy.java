package retry;

import javax.inject.Inject;

/**
 * Per-chat service of the chat component (ChatComponent2.phoneRequestRetryPolicy()). No caller uses a member of it yet.
 */
public class RequestRetryPolicy {
    @Inject
    public RequestRetryPolicy() {
    }
}
