/*
 * Takes a Router together with a NavigationSource in a single bind call.
 */
package app.navigation3;

import analytics.NavigationSource;

public interface ProfileBinder {
    void bind(Router router, NavigationSource source);
}
