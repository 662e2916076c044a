/*
 * Receives one result as a JSON string, with a referrer URI and a flag for whether a referral was
 * used.
 */
package analytics.callbacks;

public interface ResultCallback {

    void onResult(String json, String referrerUri, boolean referralUsed);
}
