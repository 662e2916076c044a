/*
 * Extension functions that report each users-list variant to TrackerHolder.trackScreen under its
 * own screen name, together with a screen id. openListScreen in UsersListActivity picks one per
 * ListKind and calls it with no arguments, so screenId defaults to the value read from the launch
 * intent, which may be null. Each function returns whatever trackScreen returns.
 */
package com.lanvivan.app.users

import app.analytics14.TrackerHolder

/**
 * Chosen for the LISTENERS kind.
 */
fun UsersListActivity.trackAudiobookUsers(screenId: String? = this.screenId) =
    TrackerHolder.trackScreen(
        "audiobook_users",
        screenId
    )

/**
 * Chosen for BOOK_READERS; COMICBOOK_READERS goes to trackComicsUsers instead.
 */
fun UsersListActivity.trackBookUsers(screenId: String? = this.screenId) =
    TrackerHolder.trackScreen(
        "book_users",
        screenId
    )

fun UsersListActivity.trackComicsUsers(screenId: String? = this.screenId) =
    TrackerHolder.trackScreen(
        "comics_users",
        screenId
    )

fun UsersListActivity.trackCommentLikes(screenId: String? = this.screenId) =
    TrackerHolder.trackScreen(
        "comment_likes",
        screenId
    )

fun UsersListActivity.trackImpressionLikes(screenId: String? = this.screenId) =
    TrackerHolder.trackScreen(
        "impression_likes",
        screenId
    )

fun UsersListActivity.trackMyFollowers(screenId: String? = this.screenId) =
    TrackerHolder.trackScreen(
        "my_followers",
        screenId
    )

fun UsersListActivity.trackMyFollowing(screenId: String? = this.screenId) =
    TrackerHolder.trackScreen(
        "my_following",
        screenId
    )

/**
 * Chosen for NOTIFICATION_ACTIVISTS.
 */
fun UsersListActivity.trackNotificationUsers(screenId: String? = this.screenId) =
    TrackerHolder.trackScreen(
        "notification_users",
        screenId
    )

fun UsersListActivity.trackQuoteLikes(screenId: String? = this.screenId) =
    TrackerHolder.trackScreen(
        "quote_likes",
        screenId
    )

fun UsersListActivity.trackShelfFollowers(screenId: String? = this.screenId) =
    TrackerHolder.trackScreen(
        "shelf_followers",
        screenId
    )

/**
 * Chosen for the BOOKSHELF_POST_READERS kind.
 */
fun UsersListActivity.trackShelfPostBookAdded(screenId: String? = this.screenId) =
    TrackerHolder.trackScreen(
        "shelf_post_book_added",
        screenId
    )

fun UsersListActivity.trackShelfPostLikes(screenId: String? = this.screenId) =
    TrackerHolder.trackScreen(
        "shelf_post_likes",
        screenId
    )

/**
 * Chosen for FOLLOWERS, while MY_FOLLOWERS uses trackMyFollowers.
 */
fun UsersListActivity.trackUserFollowers(screenId: String? = this.screenId) =
    TrackerHolder.trackScreen(
        "user_followers",
        screenId
    )

fun UsersListActivity.trackUserFollowing(screenId: String? = this.screenId) =
    TrackerHolder.trackScreen(
        "user_following",
        screenId
    )
