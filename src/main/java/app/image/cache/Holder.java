/*
 * Stateless singleton; the private constructor leaves INSTANCE as the only instance.
 */
package app.image.cache;

final class Holder {
    public static final Holder INSTANCE = new Holder();

    private Holder() {}
}
