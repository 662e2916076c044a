/*
 * Single-method contract that receives a CapabilityProvider to act on.
 */
package app.dispatch;

public interface Acceptor {
    void accept(CapabilityProvider capabilityProvider);
}
