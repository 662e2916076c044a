/*
 * Empty marker interface that requires no methods from types tagged as timeline items.
 */
package com.yandex.messaging.internal.view.timeline;

public interface TimelineItem {
}
