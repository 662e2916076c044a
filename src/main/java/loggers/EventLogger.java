/*
 * An interface with no members, usable only as a type.
 */
package loggers;

public interface EventLogger {
}
