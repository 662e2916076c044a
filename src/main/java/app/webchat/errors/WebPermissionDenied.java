/*
 * Technical error that carries a fixed key for a denied web permission.
 */
package app.webchat.errors;

import app.reporting.TechnicalError;

public final class WebPermissionDenied extends TechnicalError {
    public WebPermissionDenied() {
        super("Technical.Permission.WebDenied");
    }
}
