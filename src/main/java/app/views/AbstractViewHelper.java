/*
 * Abstract base class with no members.
 */
package app.views;

public abstract class AbstractViewHelper {
}
