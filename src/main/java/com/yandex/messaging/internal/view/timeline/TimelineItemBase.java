/*
 * Empty abstract base class with no state or methods, so subclasses inherit nothing from it.
 */
package com.yandex.messaging.internal.view.timeline;

public abstract class TimelineItemBase {
}
