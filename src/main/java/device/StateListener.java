/*
 * Callback registered through Device2.addListener that receives a StateHolder.
 */
package device;

public interface StateListener {

    void onMessage(StateHolder stateHolder);
}
