// Stand-in for the analytics library's callback of startup identifiers, which can't be had here.
package io.appmetrica.analytics;

public interface IParamsCallback {

    enum Reason { UNKNOWN, NETWORK, INVALID_RESPONSE }

    final class Result {
        public final String deviceId;
        public final String uuid;

        public Result(String deviceId, String uuid) {
            this.deviceId = deviceId;
            this.uuid = uuid;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getUuid() {
            return uuid;
        }
    }

    void onReceive(Result result);

    void onRequestError(Reason reason, Result result);
}
