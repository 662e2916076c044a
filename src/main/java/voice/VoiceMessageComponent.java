package voice;

/**
 * Screen graph for voice messages.
 * Opened from the profile component through its builder; no caller uses a member of it yet.
 */
public interface VoiceMessageComponent {
    interface Builder {
    }
}
