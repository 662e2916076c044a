/*
 * Lets callers register and unregister position change listeners.
 */
package position2;

public interface PositionChangeable {

    void addOnPositionChangeListener(OnPositionChangeListener listener);
    
    void removeOnPositionChangeListener(OnPositionChangeListener listener);
}
