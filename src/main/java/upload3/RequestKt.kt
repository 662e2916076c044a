/*
 * Factory functions that hide concrete upload2 classes behind their interface types. createRequest
 * bundles the url, payload, fetcher and optional manager into an UploadRequest, and createNetwork
 * builds an HttpUploader with an optional client.
 */
package upload3

import app.network5.ChatFetcher
import network5.UploadClient
import util2.AdminsSearchManager
import util2.BaseDownloaderService
import upload2.HttpUploader
import upload2.UploadRequest

fun createRequest(
    url: String,
    payload: String,
    network: ChatFetcher,
    adminsSearchManager: AdminsSearchManager?,
): BaseDownloaderService =
    UploadRequest(url, payload, network, adminsSearchManager)

fun createNetwork(client: UploadClient? = null): ChatFetcher =
    HttpUploader(client)
