/*
 * Converts between stored TaskEntity rows and DownloaderTask objects, keeping uuid, data uuid and
 * the cellular flag in both directions.
 */
package com.lanvivan.core.data.downloader

import app.tasks4.TaskEntity
import downloader.DownloaderData
import downloader.DownloaderTask
import downloader.StorageTaskOptions

/**
 * The caller supplies the payload value; a null useCellular becomes false.
 */
fun TaskEntity.toEntity(value: Any?) = value.let {
    DownloaderTask(
        uuid = this.uuid,
        data = DownloaderData(dataUuid, it),
        options = StorageTaskOptions(
            useCellular = useCellular ?: false
        )
    )
}

/**
 * The type is passed in because the task does not carry it, and the data payload is not stored.
 */
fun DownloaderTask.toTask(type: String): TaskEntity =
    TaskEntity(
        uuid = this.uuid,
        dataUuid = data.uuid,
        dataType = type,
        useCellular = options.useCellular
    )
