/*
 * Exposes one getter, getParams, which returns a PlatformParams instance.
 */
package unnamed;

public interface ParamsProvider {
    PlatformParams getParams();
}
