package position2;

/**
 * Listeners are registered and unregistered by reference through these two methods.
 */
public interface PositionChangeable {

    void addListener(OnPositionChangeListener listener);
    
    void removeListener(OnPositionChangeListener listener);
}
