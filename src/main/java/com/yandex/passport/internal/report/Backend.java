/*
 * Builds a flat set of singleton report keys for backend requests, each a direct child of the root
 * created with a null parent. The device-auth keys pass segments that themselves contain a dot,
 * unlike the snake_case segments used elsewhere.
 */
package com.yandex.passport.internal.report;

public final class Backend extends DottedKey {

    public static final Backend INSTANCE = new Backend();

    private Backend() {
        // The root key, with a null parent.
        super(null, "backend");
    }

    public static final class DeviceAuthCommit extends DottedKey {

        public static final DeviceAuthCommit INSTANCE = new DeviceAuthCommit();

        private DeviceAuthCommit() {
            // The segment is the single string "deviceAuth.commit", dot included, not a two-level
            // chain.
            super(Backend.INSTANCE, "deviceAuth.commit");
        }
    }

    public static final class DeviceAuthSubmit extends DottedKey {

        public static final DeviceAuthSubmit INSTANCE = new DeviceAuthSubmit();

        private DeviceAuthSubmit() {
            // Passed as one segment in the same way as DeviceAuthCommit.
            super(Backend.INSTANCE, "deviceAuth.submit");
        }
    }

    public static final class Error extends DottedKey {

        public static final Error INSTANCE = new Error();

        private Error() {
            super(Backend.INSTANCE, "error");
        }
    }

    public static final class GetDeviceCode extends DottedKey {

        public static final GetDeviceCode INSTANCE = new GetDeviceCode();

        private GetDeviceCode() {
            // Direct child of the root, like every other key here.
            super(Backend.INSTANCE, "get_device_code");
        }
    }

    public static final class SendAuthToTrack extends DottedKey {

        public static final SendAuthToTrack INSTANCE = new SendAuthToTrack();

        private SendAuthToTrack() {
            super(Backend.INSTANCE, "send_auth_to_track");
        }
    }
}
