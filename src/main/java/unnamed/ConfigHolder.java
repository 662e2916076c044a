package unnamed;

/**
 * Source of a PostConfigEvent.
 */
public interface ConfigHolder {
    PostConfigEvent getConfig();
}
