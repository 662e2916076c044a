/*
 * Single-method contract mapping one untyped object to another.
 */
package util.functional;

public interface IntentFactory {
    Object apply(Object data);
}
