/*
 * Empty abstract base type with no members of its own.
 */
package states;

public abstract class SealedStateTwo {
}
