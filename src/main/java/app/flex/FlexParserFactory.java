/*
 * Builds the network data models and parser wrappers used when fetching flex content. The public
 * create delegates to a private builder.
 */
package app.flex;

import app.stream.StreamParser;

import fetch.FetchPolicy;

import network.NetworkClient;
import network.RequestHeaders;
import network.RequestNetworkDataModel;
import network.RequestResponseNetworkDataModel;

public abstract class FlexParserFactory {
    public static final RequestResponseNetworkDataModel create(final RequestNetworkDataModel network, final RequestHeaders headers, FetchPolicy context) {
        return createInternal(network, headers, context);
    }

    private static final RequestResponseNetworkDataModel createInternal(final RequestNetworkDataModel request, final RequestHeaders headers, final FetchPolicy context) {
        // Only the path and query items are taken from the request; the given headers and policy
        // are used in place of any the request carries.
        return new RequestResponseNetworkDataModel(request.getPath(), request.getQueryItems(), headers, context);
    }

    public static final StreamParser createWrapper(final StreamParser parser, final NetworkClient network, final RequestNetworkDataModel request, final boolean streaming, final ParserResultConverter visitor, final FetchPolicy context) {
        // The constructor takes its arguments in a different order than this method: network first
        // and the wrapped parser fifth, so keep the order when editing.
        return new StreamParserWrapper(network, request, streaming, visitor, parser, context);
    }
}
