/*
 * Declares the report key pay and seven direct children: processing start, opening and closing a
 * popup, getting an account, and parsing a URL, with separate success and failure keys for the
 * last two. All children hang straight from PayEvent.INSTANCE, so the tree has only two levels.
 * Each key is one static instance made through a private constructor.
 */
package com.yandex.passport.internal.report;

public final class PayEvent extends DottedKey {
    public static final PayEvent INSTANCE = new PayEvent();

    private PayEvent() {
        // Root key: it has no parent, so nothing sits above pay in the tree.
        super(null, "pay");
    }

    public static final class PayProcessingStarted extends DottedKey {
        public static final PayProcessingStarted INSTANCE = new PayProcessingStarted();

        private PayProcessingStarted() {
            super(PayEvent.INSTANCE, "processing_started");
        }
    }

    public static final class PayProcessingOpenPopup extends DottedKey {
        public static final PayProcessingOpenPopup INSTANCE = new PayProcessingOpenPopup();

        private PayProcessingOpenPopup() {
            super(PayEvent.INSTANCE, "processing_open_popup");
        }
    }

    public static final class PayProcessingClosePopup extends DottedKey {
        public static final PayProcessingClosePopup INSTANCE = new PayProcessingClosePopup();

        private PayProcessingClosePopup() {
            super(PayEvent.INSTANCE, "processing_close_popup");
        }
    }

    /**
     * Success and failure are separate keys rather than one key with a result parameter, so each
     * outcome has a key of its own.
     */
    public static final class PayProcessingGetAccountSuccess extends DottedKey {
        public static final PayProcessingGetAccountSuccess INSTANCE = new PayProcessingGetAccountSuccess();

        private PayProcessingGetAccountSuccess() {
            super(PayEvent.INSTANCE, "processing_get_account_success");
        }
    }

    public static final class PayProcessingGetAccountFailure extends DottedKey {
        public static final PayProcessingGetAccountFailure INSTANCE = new PayProcessingGetAccountFailure();

        private PayProcessingGetAccountFailure() {
            super(PayEvent.INSTANCE, "processing_get_account_failure");
        }
    }

    public static final class PayProcessingParseUrlSuccess extends DottedKey {
        public static final PayProcessingParseUrlSuccess INSTANCE = new PayProcessingParseUrlSuccess();

        private PayProcessingParseUrlSuccess() {
            super(PayEvent.INSTANCE, "processing_parse_url_success");
        }
    }

    /**
     * The account pair ends in success and failure, but the URL pair ends in success and error, so
     * reporting code must name the exact class.
     */
    public static final class PayProcessingParseUrlError extends DottedKey {
        public static final PayProcessingParseUrlError INSTANCE = new PayProcessingParseUrlError();

        private PayProcessingParseUrlError() {
            super(PayEvent.INSTANCE, "processing_parse_url_error");
        }
    }
}
