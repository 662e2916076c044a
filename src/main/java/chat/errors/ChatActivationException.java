/*
 * Checked exception for a failed chat activation that records whether the error is unrecoverable.
 * The message embeds the flag, so it ends in true or false.
 */
package chat.errors;

public final class ChatActivationException extends Exception {
    private final boolean unrecoverable;

    public ChatActivationException(boolean unrecoverable) {
        super("Cannot activate chat. Is unrecoverable error: " + unrecoverable);
        this.unrecoverable = unrecoverable;
    }

    public final boolean getUnrecoverable() {
        return unrecoverable;
    }
}
