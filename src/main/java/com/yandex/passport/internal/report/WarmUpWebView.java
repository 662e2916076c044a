/*
 * Report keys for warming up a web view: a warm_up_web_view root with five flat singleton leaves
 * for start, a plain finish, finish because a login started, finish after a time-out, and activity
 * destruction. Each leaf passes WarmUpWebView.INSTANCE as its parent, so the different ways of
 * finishing are siblings rather than children of the finish key.
 */
package com.yandex.passport.internal.report;

public final class WarmUpWebView extends DottedKey {
    public static final WarmUpWebView INSTANCE = new WarmUpWebView();

    private WarmUpWebView() {
        // No parent is passed, so this key is the top of its chain.
        super(null, "warm_up_web_view");
    }

    public static final class WarmUpWebViewActivityDestroy extends DottedKey {
        public static final WarmUpWebViewActivityDestroy INSTANCE = new WarmUpWebViewActivityDestroy();

        private WarmUpWebViewActivityDestroy() {
            super(WarmUpWebView.INSTANCE, "activity_destroy");
        }
    }

    public static final class WarmUpWebViewFinish extends DottedKey {
        public static final WarmUpWebViewFinish INSTANCE = new WarmUpWebViewFinish();

        private WarmUpWebViewFinish() {
            // Plain finish. The two qualified finishes below are separate sibling keys, not nested
            // under this one.
            super(WarmUpWebView.INSTANCE, "finish");
        }
    }

    public static final class WarmUpWebViewFinishDueStartedLogin extends DottedKey {
        public static final WarmUpWebViewFinishDueStartedLogin INSTANCE = new WarmUpWebViewFinishDueStartedLogin();

        private WarmUpWebViewFinishDueStartedLogin() {
            // The reason is part of the segment text, so it stays one level under the root.
            super(WarmUpWebView.INSTANCE, "finish_due_started_login");
        }
    }

    public static final class WarmUpWebViewFinishWithTimeOut extends DottedKey {
        public static final WarmUpWebViewFinishWithTimeOut INSTANCE = new WarmUpWebViewFinishWithTimeOut();

        private WarmUpWebViewFinishWithTimeOut() {
            super(WarmUpWebView.INSTANCE, "finish_with_time_out");
        }
    }

    public static final class WarmUpWebViewStart extends DottedKey {
        public static final WarmUpWebViewStart INSTANCE = new WarmUpWebViewStart();

        private WarmUpWebViewStart() {
            // The only key here that is not an ending.
            super(WarmUpWebView.INSTANCE, "start");
        }
    }
}
