/*
 * Empty abstract class, so subclasses inherit nothing beyond Object.
 */
package app.base;

public abstract class BaseModel {
}
