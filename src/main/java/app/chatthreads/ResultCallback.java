/*
 * Callback that receives a single integer result; implementers decide what the value means.
 */
package app.chatthreads;

public interface ResultCallback {
    void onResult(int result);
}
