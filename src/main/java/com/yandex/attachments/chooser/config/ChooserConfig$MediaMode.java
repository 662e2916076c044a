/*
 * Media kinds a chooser can offer: photos only, videos only, or both.
 */
package com.yandex.attachments.chooser.config;

public enum ChooserConfig$MediaMode {
    PHOTO,
    VIDEO,
    BOTH
}
