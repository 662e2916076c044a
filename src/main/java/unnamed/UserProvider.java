/*
 * Exposes one getter, getUser, which returns a PlatformEventParams value.
 */
package unnamed;

public interface UserProvider {
    PlatformEventParams getUser();
}
