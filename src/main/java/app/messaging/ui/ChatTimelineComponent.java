/*
 * Empty interface with no members; it serves only as a type.
 */
package app.messaging.ui;

public interface ChatTimelineComponent {}
