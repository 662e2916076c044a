/*
 * Empty holder class: the private constructor blocks instantiation, and it declares no members.
 */
package splitties.resources;

public final class R_2 {
    private R_2() {
    }
}
