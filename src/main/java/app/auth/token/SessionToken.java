/*
 * Settings slice carrying one string value; merging with another slice prefers the incoming token
 * and falls back to this one.
 */
package app.auth.token;

import document.DocumentSettings.Slice;

public final class SessionToken implements Slice {
    private final String value;

    public SessionToken(String value) {
        this.value = value;
    }

    @Override
    public Slice mergeWith(Slice settings) {
        // A null argument or any other Slice type fails the instanceof test and becomes null, so
        // the merge keeps this token.
        SessionToken castSettings = (settings instanceof SessionToken) ? (SessionToken)settings : null;
        return castSettings != null ? castSettings : this;
    }

    public final String getValue() {
        return this.value;
    }
}
