/*
 * Abstract base class with no members, usable only as a common supertype.
 */
package app.base3;

public abstract class BaseComponent {

}
