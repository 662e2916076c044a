/*
 * Interface with two ways to show a page, showPlusHome and showWithDeeplink, plus getters for a
 * view and a state Flow. NavigatorDefaults fills in omitted optional arguments: a bit mask selects
 * which trailing parameters become null before the call is forwarded.
 */
package app.plus;

import android.view.View;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;

public interface PlusHomeNavigator {

    public static abstract class NavigatorDefaults {
        public static void showPlusHomeWithDefaults(PlusHomeNavigator plusHomeNavigator, String source, String subPageName, String str, Map map, int i, Object obj) {
            // Any non-null final argument throws UnsupportedOperationException before defaults
            // apply.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showPlusHome");
            }
            // Bits 2, 4 and 8 clear subPageName, str and map, and source always passes as given;
            // for example, mask 6 clears subPageName and str but keeps map.
            if ((i & 2) != 0) {
                subPageName = null;
            }
            if ((i & 4) != 0) {
                str = null;
            }
            if ((i & 8) != 0) {
                map = null;
            }
            plusHomeNavigator.showPlusHome(source, subPageName, str, map);
        }

        public static void showWithDeeplinkWithDefaults(PlusHomeNavigator plusHomeNavigator, String deepLink, String source, String analyticsSource, Map map, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showWithDeeplink");
            }
            // Only bits 4 and 8 are checked, so deepLink and source always pass through.
            if ((i & 4) != 0) {
                analyticsSource = null;
            }
            if ((i & 8) != 0) {
                map = null;
            }
            plusHomeNavigator.showWithDeeplink(deepLink, source, analyticsSource, map);
        }
    }

    Flow getStateFlow();

    View getView();

    void showPlusHome(String source, String subPageName, String analyticsSource, Map extra);

    void showWithDeeplink(String deepLink, String source, String analyticsSource, Map extra);
}
