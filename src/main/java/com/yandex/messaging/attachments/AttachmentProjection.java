package com.yandex.messaging.attachments;

public abstract class AttachmentProjection {
    // Columns queried for an attachment's display name and size.
    private static final String[] projection = {"_display_name", "_size"};

    /**
     * Returns the shared array itself, so callers must not modify it.
     */
    public static final String[] getProjection() {
        return projection;
    }
}
