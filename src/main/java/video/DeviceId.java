package video;

/**
 * Abstract base with no members, used only as a type.
 */
public abstract class DeviceId {
}
