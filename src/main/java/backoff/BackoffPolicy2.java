/*
 * Strategy that gives the retry delay for a numbered attempt.
 */
package backoff;

public interface BackoffPolicy2 {
    long nextDelay(int i);
}
