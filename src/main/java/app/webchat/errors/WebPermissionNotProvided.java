/*
 * Technical error that carries a fixed key for a web permission that was not provided.
 */
package app.webchat.errors;

import app.reporting.TechnicalError;

public final class WebPermissionNotProvided extends TechnicalError {
    public WebPermissionNotProvided() {
        super("Technical.Permission.WebNotProvided");
    }
}
