/*
 * Remote-config exception for a throttled fetch; it records when the throttle ends, in
 * milliseconds.
 */
package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public class FetchThrottledException extends FirebaseRemoteConfigException {
    private final long throttleEndTimeMillis;

    /**
     * Uses the default message "Fetch was throttled."
     */
    public FetchThrottledException(long throttleEndTimeMillis) {
        this("Fetch was throttled.", throttleEndTimeMillis);
    }

    /**
     * The end time is stored as given; it is not checked against the current time.
     */
    public FetchThrottledException(String message, long throttleEndTimeMillis) {
        super(message);
        this.throttleEndTimeMillis = throttleEndTimeMillis;
    }
}
