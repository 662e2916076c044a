/*
 * Final class with no fields or methods beyond the implicit constructor.
 */
package app.lifecycle4;

public final class Sentinel {
}
