/*
 * Marker type that extends Observer and adds no methods.
 */
package app.observer;

import app.observation.Observer;

public interface ChangeObserver extends Observer {
}
