/*
 * Marker interface that declares no methods.
 */
package evsanix.bridge;

public interface ActionContext {
}
