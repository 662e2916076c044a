/*
 * IllegalArgumentException that embeds the action uri that could not be evaluated in its message
 * and also keeps it for getUri.
 */
package evsanix.bridge;

public final class InvalidActionUriException extends IllegalArgumentException {
    private final String uri;

    public InvalidActionUriException(String str) {
        super("Can not evaluate action uri \"" + str + "\"!");
        this.uri = str;
    }

    public final String getUri() {
        return this.uri;
    }
}
