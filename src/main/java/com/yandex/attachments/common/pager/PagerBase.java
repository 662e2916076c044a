/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.yandex.attachments.common.pager;

public abstract class PagerBase {
}
