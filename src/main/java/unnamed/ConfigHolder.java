package unnamed;

/**
 * Source of the DeviceParams sent with each diagnostic event.
 */
public interface ConfigHolder {
    DeviceParams getConfig();
}
