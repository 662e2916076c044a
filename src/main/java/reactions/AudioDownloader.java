package reactions;

import javax.inject.Inject;

/**
 * Per-chat service of the chat component (ChatComponent2.serverMessageRefProvider()). No caller uses a member of it yet.
 */
public class AudioDownloader {
    @Inject
    public AudioDownloader() {
    }
}
