/*
 * Contract reporting whether a session is authorized and returning its AuthUid.
 */
package app.auth3;

public interface SessionHolder {
    boolean isAuthorized();

    AuthUid getSession();
}
