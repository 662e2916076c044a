/*
 * Keeps stored restrictions in step with an incoming RestrictionsBucket. updateRestrictions first
 * diffs the bucket's blacklist against the stored ids, then saves the bucket value and its version
 * under the "restrictions" key, and finally applies the diff. Newly listed users get their chat
 * restricted and are removed from users-to-talk and sharing data. Delisted users get their chat
 * unrestricted and their stored user record reapplied through UserStorage. Every affected user and
 * chat is also reported to the ChatChangeTracker.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.bucket.BucketVersionDao;
import com.yandex.messaging.core.db.bucket.RestrictionsBucketStorage;
import com.yandex.messaging.core.db.chats.ChatsDao2;
import com.yandex.messaging.core.db.share.SharingDao;
import com.yandex.messaging.core.db.users.UserInfo;
import com.yandex.messaging.core.db.users.UsersDao;
import com.yandex.messaging.core.db.userstotalk.UsersToTalkDao;
import com.yandex.messaging.core.net.entities.RestrictionsBucket;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

class RestrictionsUpdater {
    private final RestrictionsBucketStorage bucketDao;
    private final ChatsDao2 chatsDao;
    private final ChatMembersDao membersStore;
    private final ChatChangeTracker messagesDao;
    private final BucketVersionDao versionStore;
    private final UsersToTalkDao usersToTalkDao;
    private final SharingDao shareDao;
    private final UsersDao usersDao;
    private final UserStorage personalDao;

    @Inject
    RestrictionsUpdater(RestrictionsBucketStorage bucketDao, BucketVersionDao versionStore, ChatsDao2 chatsDao, ChatMembersDao membersStore, UsersToTalkDao usersToTalkDao, SharingDao shareDao, UsersDao usersDao, UserStorage personalDao, ChatChangeTracker messagesDao) {
        this.bucketDao = bucketDao;
        this.versionStore = versionStore;
        this.chatsDao = chatsDao;
        this.membersStore = membersStore;
        this.messagesDao = messagesDao;
        this.usersToTalkDao = usersToTalkDao;
        this.shareDao = shareDao;
        this.usersDao = usersDao;
        this.personalDao = personalDao;
    }

    // Compares the incoming blacklist with the stored one.
    private RestrictionsDiff buildDiff(final String[] restrictions) {
        // Holds the currently stored ids, read before saveRestrictions replaces them.
        final Set<String> newRestrictions = new HashSet<>(bucketDao.getAll());
        final Set<String> restrictionsToAdd = new HashSet<>();
        // A null blacklist counts as empty: nothing is added and every stored id goes into the
        // removed set. For example, stored {a, b} with incoming [b, c] gives added {c} and removed
        // {a}.
        if (restrictions != null) {
            restrictionsToAdd.addAll(Arrays.asList(restrictions));
        }
        restrictionsToAdd.removeAll(newRestrictions);
        final Set<String> restrictionsToRemove = new HashSet<>(newRestrictions);
        if (restrictions != null) {
            restrictionsToRemove.removeAll(Arrays.asList(restrictions));
        }

        return new RestrictionsDiff(restrictionsToAdd, restrictionsToRemove);
    }

    /**
     * Added ids are processed before removed ones. No id can be in both sets, because added
     * excludes stored ids and removed holds only stored ids.
     */
    private void applyDiff(RestrictionsDiff diff) {
        for (final String restrictionToAdd : diff.added) {
            // Null means no chat is stored for this user, so only the per-user steps below run.
            Long bookedChatId = chatsDao.findChatInternalIdByUser(restrictionToAdd);
            if (bookedChatId != null) {
                membersStore.restrictChat(bookedChatId);
                // Recorded in both loops, so the tracker sees the chat whichever way its
                // restriction changed.
                messagesDao.addThreadChat(bookedChatId);
            }
            usersToTalkDao.removeUser(restrictionToAdd);
            shareDao.removeUser(restrictionToAdd);
            messagesDao.addRestrictedUser(restrictionToAdd);
        }

        for (final String restrictionToRemove : diff.removed) {
            final Long bookedChatId = chatsDao.findChatInternalIdByUser(restrictionToRemove);
            if (bookedChatId != null) {
                membersStore.unrestrictChat(bookedChatId);
                messagesDao.addThreadChat(bookedChatId);
            }
            // Only a user already present in UsersDao is rewritten through UserStorage, with 0
            // passed as the second argument.
            final UserInfo info = usersDao.findUser(restrictionToRemove);
            if (info != null) {
                personalDao.updateUserFromEntity(info, 0);
            }
            messagesDao.addRestrictedUser(restrictionToRemove);
        }
    }

    /**
     * Both bucket and bucket.value must be non-null, since both are dereferenced. buildDiff has to
     * run before saveRestrictions, or it would compare the incoming list with the data just saved
     * instead of the old state.
     */
    public void updateRestrictions(final RestrictionsBucket bucket) {
        final RestrictionsUpdater.RestrictionsDiff diff = buildDiff(bucket.value.blacklist);
        bucketDao.saveRestrictions(bucket.value);
        versionStore.saveVersion("restrictions", bucket.version);
        applyDiff(diff);
    }

    /**
     * Holds the two sets built by buildDiff. Its private constructor means only code inside
     * RestrictionsUpdater can create it.
     */
    private static class RestrictionsDiff {
        public Set<String> added;
        public Set<String> removed;

        private RestrictionsDiff(Set<String> added, Set<String> removed) {
            this.added = added;
            this.removed = removed;
        }
    }
}
