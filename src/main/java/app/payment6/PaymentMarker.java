/*
 * Marker interface without members; it only tags the types implementing it.
 */
package app.payment6;

public interface PaymentMarker {
}
