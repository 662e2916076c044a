/*
 * Report keys for the send_auth_to_track flow: a root with started, success and error leaves. Each
 * leaf is a singleton whose constructor names SendAuthToTrack.INSTANCE as its parent.
 */
package com.yandex.passport.internal.report;

public final class SendAuthToTrack extends DottedKey {
    public static final SendAuthToTrack INSTANCE = new SendAuthToTrack();

    private SendAuthToTrack() {
        // No parent is passed, so this key is the top of its chain.
        super(null, "send_auth_to_track");
    }

    public static final class SendAuthToTrackError extends DottedKey {
        public static final SendAuthToTrackError INSTANCE = new SendAuthToTrackError();

        private SendAuthToTrackError() {
            // Uses the segment error. The Social and AccountUpdate trees use failed for a similar
            // outcome, so keep the exact text when matching reports.
            super(SendAuthToTrack.INSTANCE, "error");
        }
    }

    public static final class SendAuthToTrackStarted extends DottedKey {
        public static final SendAuthToTrackStarted INSTANCE = new SendAuthToTrackStarted();

        private SendAuthToTrackStarted() {
            super(SendAuthToTrack.INSTANCE, "started");
        }
    }

    public static final class SendAuthToTrackSuccess extends DottedKey {
        public static final SendAuthToTrackSuccess INSTANCE = new SendAuthToTrackSuccess();

        private SendAuthToTrackSuccess() {
            super(SendAuthToTrack.INSTANCE, "success");
        }
    }
}
