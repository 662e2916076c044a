/*
 * Names two development stages: CHOOSER and VIDEO_TRIM.
 */
package com.yandex.attachments.common;

public enum LoaderController$DevStage {
        CHOOSER,
        VIDEO_TRIM
    }
