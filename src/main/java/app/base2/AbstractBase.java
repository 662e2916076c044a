/*
 * Abstract class with no members, fields or behavior for subclasses to extend.
 */
package app.base2;

public abstract class AbstractBase {
}
