/*
 * A holder class that cannot be instantiated: its private constructor blocks creating instances,
 * and it declares no members.
 */
package com.yandex.attachments.view;

public final class AttachmentsResources {

    private AttachmentsResources() {
    }
}
