/*
 * Marker interface that declares no members.
 */
package auth.errors;

public interface AuthDiagnostics {
}
