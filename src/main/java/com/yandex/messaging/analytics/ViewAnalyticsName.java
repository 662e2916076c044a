/*
 * Analytics name attached to a view as a tag under messaging_analytics_view_name; set stores it,
 * and get returns it or null when the tag is absent or of another type.
 */
package com.yandex.messaging.analytics;

import android.view.View;

import com.yandex.messaging.R;

public class ViewAnalyticsName {
    private final String escapedValue;
    private final String value;

    /**
     * Only extra is escaped; value is kept exactly as passed.
     */
    public ViewAnalyticsName(String value, String extra) {
        this.value = value;
        this.escapedValue = escape(extra);
    }

    static ViewAnalyticsName get(View view) {
        Object tag = view.getTag(R.id.messaging_analytics_view_name);
        if (tag instanceof ViewAnalyticsName) {
            return (ViewAnalyticsName) tag;
        }
        return null;
    }

    /**
     * Each slash becomes backslash-slash, so a/b gives a\/b; null becomes none.
     */
    static String escape(String text) {
        if (text != null) {
            return text.replace("/", "\\/");
        }
        return "none";
    }

    public static void set(View view, ViewAnalyticsName viewAnalyticsName) {
        view.setTag(R.id.messaging_analytics_view_name, viewAnalyticsName);
    }

    String getEscapedValue() {
        return this.escapedValue;
    }

    String getValue() {
        return this.value;
    }
}
