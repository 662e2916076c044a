// Stand-in for the analytics library's startup-parameters callback, which can't be had here.
package io.appmetrica.analytics;

public interface StartupParamsCallback {

    enum Reason { UNKNOWN, NETWORK, INVALID_RESPONSE }

    final class Result {
        public final String deviceId;
        public final String deviceIdHash;
        public final String uuid;

        public Result(String deviceId, String deviceIdHash, String uuid) {
            this.deviceId = deviceId;
            this.deviceIdHash = deviceIdHash;
            this.uuid = uuid;
        }
    }

    void onReceive(Result result);

    void onRequestError(Reason reason, Result result);
}
