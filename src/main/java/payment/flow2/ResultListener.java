/*
 * Receives a single string result through one callback method.
 */
package payment.flow2;

public interface ResultListener {

    void onResult(String s);

}
