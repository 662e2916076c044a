/*
 * Empty abstract base type; subclasses supply every member and behaviour.
 */
package com.yandex.messaging.internal.view.timeline;

public abstract class TimelineEntry {}
