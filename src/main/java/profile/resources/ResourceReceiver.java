/*
 * Stateless singleton whose private constructor leaves INSTANCE as the only instance.
 */
package profile.resources;

public final class ResourceReceiver {

    public static final ResourceReceiver INSTANCE = new ResourceReceiver();

    private ResourceReceiver() {
    }

}
