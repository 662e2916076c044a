package app.routing;

import com.lanvivan.architecture.navigation.DeepLinkScreenParams;

import navigation.NavigationTarget;
import routes.RouteSpec;

/**
 * Router for deep-link navigation.
 */
public interface DeepLinkRouter {

    /**
     * Parses a URI or route string to a typed RouteSpec.
     *
     * @param route URI or route string
     */
    RouteSpec parseRoute(String route);

    /**
     * Resolves the navigation target for the given screen parameters.
     *
     * @param screenParams screen parameters for navigation
     */
    NavigationTarget resolveScreen(DeepLinkScreenParams screenParams);
}
