/*
 * Declares the report key push_subscription and fifteen direct children. They cover notifications,
 * channel creation and fallback, push receipt and parsing, two-factor code display, subscribe and
 * unsubscribe sends, permission checks, and push token errors or changes. The tree is flat: every
 * child passes PushSubscriptionEvent.INSTANCE as parent, and reading any child's INSTANCE first
 * initializes the root class. Each key is one static instance made by a private constructor, so no
 * second copy can be built from outside.
 */
package com.yandex.passport.internal.report;

public final class PushSubscriptionEvent extends DottedKey {
    public static final PushSubscriptionEvent INSTANCE = new PushSubscriptionEvent();

    private PushSubscriptionEvent() {
        // Root key, marked by the null parent.
        super(null, "push_subscription");
    }

    /**
     * Create and dismiss are a pair of keys for a notification's lifecycle.
     */
    public static final class PushSubscriptionNotificationCreate extends DottedKey {
        public static final PushSubscriptionNotificationCreate INSTANCE = new PushSubscriptionNotificationCreate();

        private PushSubscriptionNotificationCreate() {
            super(PushSubscriptionEvent.INSTANCE, "notification_create");
        }
    }

    public static final class PushSubscriptionNotificationDismiss extends DottedKey {
        public static final PushSubscriptionNotificationDismiss INSTANCE = new PushSubscriptionNotificationDismiss();

        private PushSubscriptionNotificationDismiss() {
            super(PushSubscriptionEvent.INSTANCE, "notification_dismiss");
        }
    }

    /**
     * Failure to create a notification channel has its own key, apart from the fallback keys
     * below.
     */
    public static final class PushSubscriptionFailedCreateNotificationChannel extends DottedKey {
        public static final PushSubscriptionFailedCreateNotificationChannel INSTANCE = new PushSubscriptionFailedCreateNotificationChannel();

        private PushSubscriptionFailedCreateNotificationChannel() {
            super(PushSubscriptionEvent.INSTANCE, "failed_create_notification_channel");
        }
    }

    public static final class PushSubscriptionPushReceived extends DottedKey {
        public static final PushSubscriptionPushReceived INSTANCE = new PushSubscriptionPushReceived();

        private PushSubscriptionPushReceived() {
            super(PushSubscriptionEvent.INSTANCE, "push_received");
        }
    }

    /**
     * The three 2fa keys use segments that begin with a digit, 2fa_, while the class names spell
     * it TwoFa; the segment, not the class name, is what reaches DottedKey.
     */
    public static final class PushSubscriptionTwoFaCodeLoadingFailed extends DottedKey {
        public static final PushSubscriptionTwoFaCodeLoadingFailed INSTANCE = new PushSubscriptionTwoFaCodeLoadingFailed();

        private PushSubscriptionTwoFaCodeLoadingFailed() {
            super(PushSubscriptionEvent.INSTANCE, "2fa_code_loading_failed");
        }
    }

    /**
     * Showing without a code and showing with a code are separate keys, so the two outcomes stay
     * distinct.
     */
    public static final class PushSubscriptionTwoFaShowWithoutCode extends DottedKey {
        public static final PushSubscriptionTwoFaShowWithoutCode INSTANCE = new PushSubscriptionTwoFaShowWithoutCode();

        private PushSubscriptionTwoFaShowWithoutCode() {
            super(PushSubscriptionEvent.INSTANCE, "2fa_show_without_code");
        }
    }

    public static final class PushSubscriptionTwoFaShowWithCode extends DottedKey {
        public static final PushSubscriptionTwoFaShowWithCode INSTANCE = new PushSubscriptionTwoFaShowWithCode();

        private PushSubscriptionTwoFaShowWithCode() {
            super(PushSubscriptionEvent.INSTANCE, "2fa_show_with_code");
        }
    }

    /**
     * Parsing failure for a push is a sibling of push_received, not nested under it.
     */
    public static final class PushSubscriptionPushParsingFailed extends DottedKey {
        public static final PushSubscriptionPushParsingFailed INSTANCE = new PushSubscriptionPushParsingFailed();

        private PushSubscriptionPushParsingFailed() {
            super(PushSubscriptionEvent.INSTANCE, "push_parsing_failed");
        }
    }

    /**
     * Fallback and failed fallback are the two outcomes of switching to another channel; the
     * failed one is a sibling of this key, not its child.
     */
    public static final class PushSubscriptionFallbackToAnotherChannel extends DottedKey {
        public static final PushSubscriptionFallbackToAnotherChannel INSTANCE = new PushSubscriptionFallbackToAnotherChannel();

        private PushSubscriptionFallbackToAnotherChannel() {
            super(PushSubscriptionEvent.INSTANCE, "fallback_to_another_channel");
        }
    }

    public static final class PushSubscriptionFailedFallbackToAnotherChannel extends DottedKey {
        public static final PushSubscriptionFailedFallbackToAnotherChannel INSTANCE = new PushSubscriptionFailedFallbackToAnotherChannel();

        private PushSubscriptionFailedFallbackToAnotherChannel() {
            super(PushSubscriptionEvent.INSTANCE, "failed_fallback_to_another_channel");
        }
    }

    /**
     * Subscribe and unsubscribe sends are separate keys with permission_check between them;
     * nothing here ties them into an order.
     */
    public static final class PushSubscriptionSubscribeSend extends DottedKey {
        public static final PushSubscriptionSubscribeSend INSTANCE = new PushSubscriptionSubscribeSend();

        private PushSubscriptionSubscribeSend() {
            super(PushSubscriptionEvent.INSTANCE, "subscribe_send");
        }
    }

    public static final class PushSubscriptionPermissionCheck extends DottedKey {
        public static final PushSubscriptionPermissionCheck INSTANCE = new PushSubscriptionPermissionCheck();

        private PushSubscriptionPermissionCheck() {
            super(PushSubscriptionEvent.INSTANCE, "permission_check");
        }
    }

    public static final class PushSubscriptionUnsubscribeSend extends DottedKey {
        public static final PushSubscriptionUnsubscribeSend INSTANCE = new PushSubscriptionUnsubscribeSend();

        private PushSubscriptionUnsubscribeSend() {
            super(PushSubscriptionEvent.INSTANCE, "unsubscribe_send");
        }
    }

    /**
     * Token error and token change end the list; like every key here, they sit one level below the
     * root.
     */
    public static final class PushSubscriptionGetTokenError extends DottedKey {
        public static final PushSubscriptionGetTokenError INSTANCE = new PushSubscriptionGetTokenError();

        private PushSubscriptionGetTokenError() {
            super(PushSubscriptionEvent.INSTANCE, "get_token_error");
        }
    }

    public static final class PushSubscriptionTokenChanged extends DottedKey {
        public static final PushSubscriptionTokenChanged INSTANCE = new PushSubscriptionTokenChanged();

        private PushSubscriptionTokenChanged() {
            super(PushSubscriptionEvent.INSTANCE, "token_changed");
        }
    }
}
