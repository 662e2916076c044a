/*
 * Single accessor reporting how many retries have been counted.
 */
package remoteconfig;

public interface RetryCounter {
    int getRetryCount();
}
