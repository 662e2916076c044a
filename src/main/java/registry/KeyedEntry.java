/*
 * Empty abstract subtype of BaseEntry that adds no members.
 */
package registry;

public abstract class KeyedEntry extends BaseEntry {
}
