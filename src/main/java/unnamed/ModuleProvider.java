/*
 * Exposes one getter, getModules, which returns a DeviceEventParams value.
 */
package unnamed;

public interface ModuleProvider {
    DeviceEventParams getModules();
}
