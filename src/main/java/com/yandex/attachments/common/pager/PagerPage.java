/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package com.yandex.attachments.common.pager;

public interface PagerPage {
}
