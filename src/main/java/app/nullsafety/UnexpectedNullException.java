/*
 * Unchecked exception with no members beyond the default constructor.
 */
package app.nullsafety;

public final class UnexpectedNullException extends RuntimeException {
}
