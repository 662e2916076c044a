/*
 * Report keys with a web_am root and two leaves, cookie_auth_failed and unsupported_event, each a
 * singleton built with WebAm.INSTANCE as its parent.
 */
package com.yandex.passport.internal.report;

public final class WebAm extends DottedKey {
    public static final WebAm INSTANCE = new WebAm();

    private WebAm() {
        // No parent is passed, so this key is the top of its chain.
        super(null, "web_am");
    }

    public static final class WebAmCookieAuthFailed extends DottedKey {
        public static final WebAmCookieAuthFailed INSTANCE = new WebAmCookieAuthFailed();

        private WebAmCookieAuthFailed() {
            super(WebAm.INSTANCE, "cookie_auth_failed");
        }
    }

    public static final class WebAmUnsupportedEvent extends DottedKey {
        public static final WebAmUnsupportedEvent INSTANCE = new WebAmUnsupportedEvent();

        private WebAmUnsupportedEvent() {
            // Sibling of cookie_auth_failed, one level under the root.
            super(WebAm.INSTANCE, "unsupported_event");
        }
    }
}
