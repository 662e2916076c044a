/*
 * Declares the report key qr_without_qr with one child, processing_started, whose parent is the
 * root's single static INSTANCE; the root itself has a null parent.
 */
package com.yandex.passport.internal.report;

public final class QrWithoutQrEvent extends DottedKey {
    public static final QrWithoutQrEvent INSTANCE = new QrWithoutQrEvent();

    private QrWithoutQrEvent() {
        super(null, "qr_without_qr");
    }

    public static final class QrWithoutQrProcessingStarted extends DottedKey {
        public static final QrWithoutQrProcessingStarted INSTANCE = new QrWithoutQrProcessingStarted();

        private QrWithoutQrProcessingStarted() {
            super(QrWithoutQrEvent.INSTANCE, "processing_started");
        }
    }
}
