/*
 * Supplier contract that returns an untyped object on each get call.
 */
package app.handler;

public interface Provider2 {
  Object get();
}
