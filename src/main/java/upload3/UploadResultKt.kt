/*
 * Turns any Throwable into an RTMUploadResult by handing it to ErrorMapper.
 */
package upload3

import upload2.ErrorMapper

import com.yandex.browser.rtm.RTMUploadResult

fun Throwable.toUploadResult(): RTMUploadResult =
    ErrorMapper.toUploadResult(this)
