/*
 * Checks that the folders bucket is found in a buckets JSON payload and read per organization, and
 * that it survives a round trip through the base Bucket adapter.
 */
package com.yandex.messaging.core.net.entities

import com.yandex.messaging.MoshiModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FoldersBucketTest {

    private val moshi = MoshiModule.provideMoshi()

    @Test
    fun readsFoldersPerOrganizationAndWritesThemBack() {
        // Holds one "folders" bucket at version 7 for organization "42". There is one main folder
        // with one excluded folder, and one custom folder with an icon, one included chat and one
        // excluded filter.
        val json = """{"buckets":[{"bucket_name":"folders","version":7,"orgFolders":{"42":{""" +
            """"mainFolder":{"excludedFolderIds":["f2"]},"customFolders":[{"id":"f1","name":"Work",""" +
            """"icon":{"value":3},"includedChatIds":["c1"],"excludedFilterIds":["x"]}]}}}]}"""
        val bucket = moshi.adapter(BucketsData::class.java).fromJson(json)!!
            .findBucket(FoldersBucket::class.java)!!

        assertEquals(7L, bucket.version)
        // The JSON key "42" is read as the Long map key 42.
        val org = bucket.orgFolders.getValue(42L)
        assertEquals(listOf("f2"), org.mainFolder.excludedFolderIds)
        val folder = org.customFolders!!.single()
        assertEquals("Work", folder.name)
        assertEquals(3, folder.icon!!.value)
        assertEquals(listOf("x"), folder.excludedFilterIds)
        // A list missing from the JSON stays null rather than empty.
        assertNull(folder.includedFilterIds)

        // Writing through the base Bucket adapter and reading back gives a FoldersBucket again,
        // with the custom folder's included chats kept.
        val written = moshi.adapter(Bucket::class.java).toJson(bucket)
        val again = moshi.adapter(Bucket::class.java).fromJson(written) as FoldersBucket
        assertEquals(listOf("c1"), again.orgFolders.getValue(42L).customFolders!!.single().includedChatIds)
    }
}
