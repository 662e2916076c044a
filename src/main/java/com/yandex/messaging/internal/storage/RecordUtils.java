package com.yandex.messaging.internal.storage;

/**
 * Static helper that checks whether a user profile lists an organization with a fixed id.
 */
public abstract class RecordUtils {

    public static final boolean containsTypeId(UserProfile profile) {
        // A null profile counts as no match.
        if (profile == null) {
            return false;
        }
        for (UserProfile.Organization org : profile.getOrganizations()) {
            if (org.getOrganizationId() == 7566151L) {
                return true;
            }
        }
        return false;
    }
}
