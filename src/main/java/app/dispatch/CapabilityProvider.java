/*
 * Marker type that is a CapabilityRegistry in the dispatch package and adds no methods.
 */
package app.dispatch;

import app.directive.CapabilityRegistry;

public interface CapabilityProvider extends CapabilityRegistry {
}
