/*
 * Supplies a Flow of web view states for collectors to observe.
 */
package loadstate;

public interface StatesProvider {
    kotlinx.coroutines.flow.Flow<web.state.WebViewState> getStates();
}
