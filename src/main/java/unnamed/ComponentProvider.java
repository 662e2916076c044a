package unnamed;

/**
 * Source of the client app's ClientAppParams.
 */
public interface ComponentProvider {
    ClientAppParams getComponents();
}
