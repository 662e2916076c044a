/*
 * Converts locally stored entity rows into the types under the remote model package, one extension
 * function per entity. Each function copies fields by position, so argument order must follow the
 * target constructor. Nullable numbers and flags are filled with 0 or false defaults. Card states
 * go through per-card mappers, and emotions are parsed from a JSON column.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.local.entity.table.AudioCardEntity
import com.lanvivan.core.data.local.entity.table.BookCardEntity
import com.lanvivan.core.data.local.entity.table.ComicCardEntity
import com.lanvivan.core.data.local.entity.table.EmotionEntity
import com.lanvivan.core.data.local.entity.table.ImpressionCardEntity
import com.lanvivan.core.data.local.entity.table.ListeningEntity
import com.lanvivan.core.data.local.entity.table.QuoteEntity
import com.lanvivan.core.data.local.entity.table.Reading2Entity
import com.lanvivan.core.data.local.entity.table.ReadingEntity
import com.lanvivan.core.data.local.entity.table.UserBookmarkEntity
import com.lanvivan.core.data.local.entity.table.ViewingEntity
import com.lanvivan.core.data.local.entity.table.WatchStatusEntity
import com.lanvivan.core.data.remote.model.AudioCardModel
import com.lanvivan.core.data.remote.model.ComicCardModel
import com.lanvivan.core.data.remote.model.ImpressionModel
import com.lanvivan.core.data.remote.model.LibraryCardModel
import com.lanvivan.core.data.remote.model.ListeningModel
import com.lanvivan.core.data.remote.model.QuoteModel
import com.lanvivan.core.data.remote.model.Reading2Model
import com.lanvivan.core.data.remote.model.ReadingModel
import com.lanvivan.core.data.remote.model.UserBookmarkModel
import com.lanvivan.core.data.remote.model.ViewingModel
import com.lanvivan.core.data.remote.model.WatchStatusModel
import com.google.gson.reflect.TypeToken
import datetime.normalizeToEpochMillis

/**
 * All three fields are copied as they are, with no defaults applied.
 */
internal fun UserBookmarkEntity.toUserBookmarkDto(): UserBookmarkModel.Dto {
    return UserBookmarkModel.Dto(
        bookUuid,
        cfi,
        content
    )
}

/**
 * A null content becomes an empty string, progress becomes 0 and isHidden becomes false, while cfi
 * and comment pass through unchanged.
 */
internal fun QuoteEntity.toQuoteDto(): QuoteModel.Dto {
    return QuoteModel.Dto(
        uuid,
        content.orEmpty(),
        cfi,
        progress ?: 0,
        isHidden ?: false,
        comment
    )
}

/**
 * AudioCardMapper.stateToModel translates the state, and only progress and isHidden get defaults
 * here.
 */
internal fun AudioCardEntity.toAudioCardDto(): AudioCardModel.Dto {
    return AudioCardModel.Dto(
        AudioCardMapper.stateToModel(state),
        progress ?: 0,
        isHidden ?: false
    )
}

internal fun ComicCardEntity.toComicCardDto(): ComicCardModel.Dto {
    return ComicCardModel.Dto(
        ComicCardMapper.stateToModel(state),
        progress ?: 0,
        isHidden ?: false
    )
}

/**
 * Missing bookUuid and uuid become empty strings, while the three timestamps pass through
 * unchanged.
 */
internal fun BookCardEntity.toLibraryCardDto(): LibraryCardModel.Dto {
    return LibraryCardModel.Dto(
        LibraryCardMapper.stateToModel(state),
        progress ?: 0,
        isHidden ?: false,
        acceptedAt,
        bookUuid.orEmpty(),
        accessedAt,
        uuid.orEmpty(),
        createdAt
    )
}

internal fun ImpressionCardEntity.toImpressionDto(): ImpressionModel.Dto {
    // The parse result may be null, and orEmpty() then yields an empty name list, so the Dto
    // always receives a list holding only each emotion's name.
    val emotionEntity = JsonHolder.json.fromJson<List<EmotionEntity>>(emotionsJson, object : TypeToken<List<EmotionEntity>>() {}.type)
    return ImpressionModel.Dto(
        content,
        emotionEntity.orEmpty().map { it.name }
    )
}

/**
 * A null readAt skips normalizeToEpochMillis and gives 0L, and null progress bounds become 0.0.
 */
internal fun ReadingEntity.toReadingModel(): ReadingModel {
    return ReadingModel(
        uuid,
        readAt?.normalizeToEpochMillis() ?: 0L,
        bookUuid,
        documentUuid,
        fromProgress ?: 0.0,
        toProgress ?: 0.0,
        size ?: 0,
        deviceId,
        platform
    )
}

internal fun WatchStatusEntity.toWatchStatusModel(): WatchStatusModel {
    return WatchStatusModel(
        seriesUuid,
        status
    )
}

/**
 * A null start, finish or duration each becomes 0L, and a null speed becomes 0.0f.
 */
internal fun ListeningEntity.toListeningModel(): ListeningModel {
    return ListeningModel(
        uuid,
        audiobookUuid,
        chapterUuid,
        deviceId,
        appVersion,
        startedAt ?: 0L,
        finishedAt ?: 0L,
        duration ?: 0L,
        speed ?: 0.0f,
        source,
        platform
    )
}

/**
 * The boolean isEpisode becomes the kind string "episode" or "textbook", and the two cfi values
 * are grouped into one nested CfiModel.
 */
internal fun Reading2Entity.toReading2Model(): Reading2Model {
    return Reading2Model(
        readAt?.normalizeToEpochMillis() ?: 0L,
        if (isEpisode) "episode" else "textbook",
        resourceUuid,
        editionUuid,
        Reading2Model.CfiModel(
            startCfi,
            endCfi
        ),
        isFinished,
        deviceId,
        platform
    )
}

/**
 * For example, a stored pageIndex of 0 is sent as 1 and 4 as 5, and a null viewedAt becomes 0L.
 */
internal fun ViewingEntity.toViewingModel(): ViewingModel {
    return ViewingModel(
        comicbookUuid,
        viewedAt ?: 0L,
        // stored index shifted by one; a missing index counts as 1
        pageIndex?.plus(other = 1)?.toInt() ?: 1,
        chapterUuid,
        pageUuid,
        deviceId,
        platform,
        appVersion
    )
}
