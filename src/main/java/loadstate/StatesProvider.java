package loadstate;

public interface StatesProvider {
    /**
     * Exposes the stream of load states.
     */
    kotlinx.coroutines.flow.i_2 getStates();
}
