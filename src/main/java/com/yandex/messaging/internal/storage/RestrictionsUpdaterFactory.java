/*
 * Builds a new RestrictionsUpdater on each get() from nine providers: bucket storage, version DAO,
 * chats DAO, chat members, users-to-talk, sharing, users, user storage and the chat change
 * tracker. Every provider is resolved at call time, in constructor order, and nothing is cached.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.bucket.BucketVersionDao;
import com.yandex.messaging.core.db.bucket.RestrictionsBucketStorage;
import com.yandex.messaging.core.db.chats.ChatsDao2;
import com.yandex.messaging.core.db.share.SharingDao;
import com.yandex.messaging.core.db.users.UsersDao;
import com.yandex.messaging.core.db.userstotalk.UsersToTalkDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RestrictionsUpdaterFactory implements Factory<RestrictionsUpdater> {
  private final Provider<RestrictionsBucketStorage> bucketDaoProvider;

  private final Provider<BucketVersionDao> versionStoreProvider;

  private final Provider<ChatsDao2> chatsDaoProvider;

  private final Provider<ChatMembersDao> membersStoreProvider;

  /**
   * Feeds the usersToTalkDao constructor parameter. The field spelling differs from that parameter
   * name.
   */
  private final Provider<UsersToTalkDao> userToTalkDaoProvider;

  private final Provider<SharingDao> shareDaoProvider;

  private final Provider<UsersDao> usersDaoProvider;

  private final Provider<UserStorage> personalDaoProvider;

  /**
   * Supplies the ChatChangeTracker, which goes last to RestrictionsUpdater's constructor even
   * though it is stored in a separate field there.
   */
  private final Provider<ChatChangeTracker> messagesDaoProvider;

  private RestrictionsUpdaterFactory(Provider<RestrictionsBucketStorage> bucketDaoProvider,
      Provider<BucketVersionDao> versionStoreProvider, Provider<ChatsDao2> chatsDaoProvider,
      Provider<ChatMembersDao> membersStoreProvider,
      Provider<UsersToTalkDao> userToTalkDaoProvider, Provider<SharingDao> shareDaoProvider,
      Provider<UsersDao> usersDaoProvider, Provider<UserStorage> personalDaoProvider,
      Provider<ChatChangeTracker> messagesDaoProvider) {
    this.bucketDaoProvider = bucketDaoProvider;
    this.versionStoreProvider = versionStoreProvider;
    this.chatsDaoProvider = chatsDaoProvider;
    this.membersStoreProvider = membersStoreProvider;
    this.userToTalkDaoProvider = userToTalkDaoProvider;
    this.shareDaoProvider = shareDaoProvider;
    this.usersDaoProvider = usersDaoProvider;
    this.personalDaoProvider = personalDaoProvider;
    this.messagesDaoProvider = messagesDaoProvider;
  }

  public static RestrictionsUpdaterFactory create(
      Provider<RestrictionsBucketStorage> bucketDaoProvider,
      Provider<BucketVersionDao> versionStoreProvider, Provider<ChatsDao2> chatsDaoProvider,
      Provider<ChatMembersDao> membersStoreProvider,
      Provider<UsersToTalkDao> userToTalkDaoProvider, Provider<SharingDao> shareDaoProvider,
      Provider<UsersDao> usersDaoProvider, Provider<UserStorage> personalDaoProvider,
      Provider<ChatChangeTracker> messagesDaoProvider) {
    return new RestrictionsUpdaterFactory(bucketDaoProvider, versionStoreProvider, chatsDaoProvider, membersStoreProvider, userToTalkDaoProvider, shareDaoProvider, usersDaoProvider, personalDaoProvider, messagesDaoProvider);
  }

  /**
   * Argument order follows the RestrictionsUpdater constructor exactly. All nine parameter types
   * are distinct, so a reordering mistake fails to compile instead of wiring the wrong DAO. It can
   * call the package-private class because it shares the package.
   */
  public static RestrictionsUpdater provideRestrictionsUpdater(
      RestrictionsBucketStorage bucketDao, BucketVersionDao versionStore,
      ChatsDao2 chatsDao, ChatMembersDao membersStore,
      UsersToTalkDao usersToTalkDao, SharingDao shareDao, UsersDao usersDao,
      UserStorage personalDao, ChatChangeTracker messagesDao) {
    return new RestrictionsUpdater(bucketDao, versionStore, chatsDao, membersStore, usersToTalkDao, shareDao, usersDao, personalDao, messagesDao);
  }

  @Override
  public RestrictionsUpdater get() {
    // The nine providers are called left to right. A provider that throws stops the rest, and no
    // RestrictionsUpdater is created.
    return provideRestrictionsUpdater(bucketDaoProvider.get(), versionStoreProvider.get(), chatsDaoProvider.get(), membersStoreProvider.get(), userToTalkDaoProvider.get(), shareDaoProvider.get(), usersDaoProvider.get(), personalDaoProvider.get(), messagesDaoProvider.get());
  }
}
