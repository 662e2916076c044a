/*
 * Has no methods, so implementing it only marks a type.
 */
package app.util4;

public interface Tagged {
}
