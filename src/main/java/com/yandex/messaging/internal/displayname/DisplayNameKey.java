package com.yandex.messaging.internal.displayname;

import debug.Assertions;

import util.HashUtils;

/**
 * Data required to display a chat or a user.
 * The display name and the source id are not nullable.
 */
class DisplayNameKey {
    /**
     * Part of equality; a null value counts as different from false.
     */
    final String displayName;
    final Boolean isOwn;
    final String sourceId;
    /**
     * Passed to the avatar loader as the image URL; it may be null, which means no image load.
     */
    final String subtitle;

    /**
     * @param sourceId String passed as seed to the placeholder avatar.
     */
    DisplayNameKey(String displayName, String sourceId, String subtitle, Boolean isOwn) {
        Assertions.assertNotNull(displayName);
        Assertions.assertNotNull(sourceId);
        this.displayName = displayName;
        this.sourceId = sourceId;
        this.subtitle = subtitle;
        this.isOwn = isOwn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DisplayNameKey another = (DisplayNameKey) o;
        // displayName and sourceId are dereferenced directly, relying on the constructor's
        // non-null checks.
        return another.displayName.equals(displayName)
                && another.sourceId.equals(sourceId)
                && HashUtils.equal(another.subtitle, subtitle)
                && HashUtils.equal(isOwn, another.isOwn);
    }

    @Override
    public int hashCode() {
        // Hash combines the same fields as equals, with nulls hashed as 0.
        int result = displayName.hashCode();
        result = 31 * result + sourceId.hashCode();
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (isOwn != null ? isOwn.hashCode() : 0);
        return result;
    }
}
