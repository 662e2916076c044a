/*
 * Abstract base class that declares no members of its own.
 */
package app.britevel;

public abstract class PatchHost {
}
