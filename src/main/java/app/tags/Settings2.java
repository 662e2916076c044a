/*
 * Empty marker interface that declares no methods.
 */
package app.tags;

public interface Settings2 {
}
