package app.webchat.errors;

import app.reporting.TechnicalError;

public final class WebPermissionDenied extends TechnicalError {
    public WebPermissionDenied() {
        // The cause is null and the flag is false; 6 is the defaults mask passed on.
        super("Technical.Permission.WebDenied", null, false, 6, null);
    }
}
