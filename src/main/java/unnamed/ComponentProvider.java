package unnamed;

/**
 * Source of ComponentParams.
 */
public interface ComponentProvider {
    ComponentParams getComponents();
}
