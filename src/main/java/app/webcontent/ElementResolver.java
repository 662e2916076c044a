/*
 * Maps web view bridge arguments to an untyped set of resolved elements.
 */
package app.webcontent;

import java.util.Set;

public interface ElementResolver {

    Set resolve(WebViewBridgeArguments arguments);
}
