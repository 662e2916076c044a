/*
 * Bridges Android connectivity callbacks to a NetworkListener. Each callback asks the
 * ConnectionStateProvider to compute the NetworkState for the affected network and forwards that
 * result to the listener right away. The provider owns the state, and this class keeps none of its
 * own. Every callback reports, even when the provider returns an unchanged state, so the listener
 * must tolerate repeats.
 */
package flex.network.connection.internal;

import netstate.NetworkListener;
import netstate.NetworkState;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkStateCallback
		extends ConnectivityManager.NetworkCallback {

	private final ConnectionStateProvider provider;

	private final NetworkListener listener;

	public NetworkStateCallback(
			ConnectionStateProvider provider,
			NetworkListener listener
	) {
		this.provider = provider;
		this.listener = listener;
	}

	@Override
	public void onAvailable(Network network) {
		// Called when the network is ready for use.
		NetworkState state = provider.getState(network);
		listener.onStateChanged(state);
	}

	@Override
	public void onCapabilitiesChanged(
			Network network,
			NetworkCapabilities networkCapabilities
	) {
		// Called when the network's capabilities have changed.
		NetworkState state = provider.onCapabilitiesChanged(
				network,
				networkCapabilities
		);
		listener.onStateChanged(state);
	}

	@Override
	public void onLinkPropertiesChanged(
			Network network,
			LinkProperties linkProperties
	) {
		// Link property changes, such as address or route updates, also produce a state report.
		NetworkState state = provider.onLinkPropertiesChanged(
				network,
				linkProperties
		);
		listener.onStateChanged(state);
	}

	@Override
	public void onLost(Network network) {
		// Called when the network corresponding to this request is lost.
		NetworkState state = provider.onNetworkLost(network);
		listener.onStateChanged(state);
	}

}
