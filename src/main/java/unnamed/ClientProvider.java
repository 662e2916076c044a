/*
 * Exposes one getter, getClient, which returns a ClientInfoParams value.
 */
package unnamed;

public interface ClientProvider {
    ClientInfoParams getClient();
}
