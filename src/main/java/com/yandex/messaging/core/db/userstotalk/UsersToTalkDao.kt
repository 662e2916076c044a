/*
 * Declares writes, lookups and cursor queries over users_to_talk: all, public only, per
 * organization, or filtered by a search key. The three default methods are aliases: usersToTalk()
 * returns getPublicUsers(), allUsersToTalk() getAllUsers() and usersToTalk(orgId)
 * getUsersByOrgId(orgId).
 */
package com.yandex.messaging.core.db.userstotalk

import android.database.Cursor

/**
 * Users the signed-in user can write to (users_to_talk), with search over them.
 */
interface UsersToTalkDao {
    fun insert(entity: UsersToTalkEntity): Long
    fun update(entity: UsersToTalkEntity): Int
    fun deleteUser(userId: String): Int
    fun deleteContacts(): Int
    fun getUser(userId: String): UsersToTalkEntity?
    fun hasContact(userId: String): Boolean
    fun getAllUsers(): Cursor
    fun getPublicUsers(): Cursor
    fun getUsersByOrgId(orgId: Long): Cursor
    fun searchUsers(searchKey: String): Cursor
    fun searchUsersInOrg(orgId: Long, searchKey: String): Cursor
    fun searchPublicUsers(searchKey: String): Cursor

    fun usersToTalk(): Cursor = getPublicUsers()

    fun allUsersToTalk(): Cursor = getAllUsers()

    fun usersToTalk(orgId: Long): Cursor = getUsersByOrgId(orgId)
}
