package features;

import javax.inject.Inject;

/**
 * Per-chat service of the chat component (ChatComponent2.voiceMessages()). No caller uses a member of it yet.
 */
public class VoiceMessages {
    @Inject
    public VoiceMessages() {
    }
}
