package unnamed;

/**
 * Source of ModuleParams.
 */
public interface ModuleProvider {
    ModuleParams getModules();
}
