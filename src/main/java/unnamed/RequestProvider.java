/*
 * Exposes one getter, getRequests, which returns a DiagnosticPlatformInfo value.
 */
package unnamed;

public interface RequestProvider {
    DiagnosticPlatformInfo getRequests();
}
