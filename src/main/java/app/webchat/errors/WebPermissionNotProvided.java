package app.webchat.errors;

import app.reporting.TechnicalError;

public final class WebPermissionNotProvided extends TechnicalError {
    public WebPermissionNotProvided() {
        // This follows the same constructor pattern as WebPermissionDenied, with only the code
        // differing.
        super("Technical.Permission.WebNotProvided", null, false, 6, null);
    }
}
