/*
 * Key type with no members, passed to the factory's sheet and banner creators.
 */
package identity;

public interface OverlayKey {
}
