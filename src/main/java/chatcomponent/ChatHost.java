/*
 * Empty marker interface; it declares no methods for implementers to supply.
 */
package chatcomponent;

public interface ChatHost {
}
