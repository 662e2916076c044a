/*
 * A stateless singleton whose private constructor leaves instance as its only object.
 */
package holder;

public final class DefaultHolder {
    public static final DefaultHolder instance = new DefaultHolder();

    private DefaultHolder() {
    }
}
