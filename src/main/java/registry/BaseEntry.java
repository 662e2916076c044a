/*
 * Empty abstract root type that KeyedEntry and other entry classes extend.
 */
package registry;

public abstract class BaseEntry {
}
