/*
 * Contract that supplies a long identifier through a single getter.
 */
package bridarel;

public interface IdGenerator {
    long getId();
}
