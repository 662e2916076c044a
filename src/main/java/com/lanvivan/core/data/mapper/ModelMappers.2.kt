/*
 * Extension functions that turn locally stored entity rows into objects for the remote side. Card,
 * impression, quote and bookmark entities become nested Dto payloads, while listening, reading,
 * viewing and watch-status entities become full models. Many nullable fields are replaced with
 * fixed defaults (0, false or an empty string), and card states are converted by the matching
 * mapper's entityStateToModel. The functions hold no state, and only the impression mapper decodes
 * JSON.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.local.entity.table.AudioCardEntity
import com.lanvivan.core.data.local.entity.table.ComicCardEntity
import com.lanvivan.core.data.local.entity.table.EmotionEntity
import com.lanvivan.core.data.local.entity.table.ImpressionEntity
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import com.lanvivan.core.data.local.entity.table.ListeningEntity
import com.lanvivan.core.data.local.entity.table.QuoteEntity
import com.lanvivan.core.data.local.entity.table.Reading2Entity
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
import com.lanvivan.core.data.remote.model.UserBookmarkModel
import com.lanvivan.core.data.remote.model.ViewingModel
import com.lanvivan.core.data.remote.model.WatchStatusModel
import com.google.gson.reflect.TypeToken
import app.util6.GsonMapper
import time.millisToSeconds

/**
 * Card state goes through CardMapper.entityStateToModel. A null progress is sent as 0, and null
 * flags are sent as false.
 */
fun AudioCardEntity.toAudioCardDto(): AudioCardModel.Dto =
    AudioCardModel.Dto(
        state = CardMapper.entityStateToModel(state),
        progress = progress ?: 0,
        isHidden = isHidden ?: false,
        isInChildLibrary = isInChildLibrary ?: false
    )

fun ComicCardEntity.toComicCardDto(): ComicCardModel.Dto =
    ComicCardModel.Dto(
        state = ComicCardMapper.entityStateToModel(state),
        progress = progress ?: 0,
        isHidden = isHidden ?: false,
        isInChildLibrary = isInChildLibrary ?: false
    )

/**
 * Emotions are stored as a JSON list of EmotionEntity. A null decode gives an empty list, and only
 * each emotion's name is sent, so two stored emotions named "joy" and "fear" become ["joy",
 * "fear"].
 */
fun ImpressionEntity.toImpressionDto(): ImpressionModel.Dto {
    val dtoEmotions = GsonMapper.instance.fromJsonType<List<EmotionEntity>>(
        emotions,
        object : TypeToken<List<EmotionEntity>>() {}.type
    ) ?: emptyList()
    return ImpressionModel.Dto(
        content = content,
        emotions = dtoEmotions.map { it.name }
    )
}

/**
 * Progress defaults to 0, both flags to false, and cfi and currentEpisodeUuid to an empty string.
 * Fragment, chapterUuid and currentEpisodePosition pass through even when null.
 */
fun LibraryCardEntity.toLibraryCardDto(): LibraryCardModel.Dto =
    LibraryCardModel.Dto(
        state = LibraryCardMapper.entityStateToModel(state),
        progress = progress ?: 0,
        isPublic = isPublic ?: false,
        isInChildLibrary = isInChildLibrary ?: false,
        fragment = fragment,
        cfi = cfi ?: "",
        chapterUuid = chapterUuid,
        currentEpisodeUuid = currentEpisodeUuid ?: "",
        currentEpisodePosition = currentEpisodePosition
    )

/**
 * Only comment, color and isHidden get defaults (an empty string, 0 and false). Content, cfi and
 * progress are copied as they are.
 */
fun QuoteEntity.toQuoteDto(): QuoteModel.Dto =
    QuoteModel.Dto(
        content = content,
        comment = comment ?: "",
        cfi = cfi,
        color = color ?: 0,
        isHidden = isHidden ?: false,
        progress = progress
    )

fun UserBookmarkEntity.toUserBookmarkDto(): UserBookmarkModel.Dto =
    UserBookmarkModel.Dto(
        cfi = cfi,
        content = content,
        progress = progress
    )

/**
 * From, to and listenedAt default to 0 and speedMultiplier to 0f, so a missing value cannot be
 * told apart from a real zero once sent.
 */
fun ListeningEntity.toListeningModel(): ListeningModel =
    ListeningModel(
        uuid = uuid,
        audiobookUuid = audiobookUuid,
        audioCardUuid = audioCardUuid,
        importUrn = importUrn,
        status = status,
        from = from ?: 0,
        to = to ?: 0,
        listenedAt = listenedAt ?: 0,
        speedMultiplier = speedMultiplier ?: 0f,
        deviceId = deviceId,
        timeZone = timeZone
    )

/**
 * The stored timestamp goes through millisToSeconds, and null gives 0. The type is "episode" when
 * isBookIsSerialEpisode is true and "textbook" otherwise. The start and end CFIs are wrapped in
 * one CfiModel.
 */
fun Reading2Entity.toReading2Model(): Reading2Model =
    Reading2Model(
        timestamp = timestamp?.millisToSeconds() ?: 0,
        type = if (isBookIsSerialEpisode) "episode" else "textbook",
        bookUuid = bookUuid,
        documentUuid = documentUuid,
        position = Reading2Model.CfiModel(cfiStart = cfiStart, cfiEnd = cfiEnd),
        isSynthesis = isSynthesis,
        deviceId = deviceId,
        timeZone = timeZone
    )

/**
 * Position is sent one higher than stored, so 0 becomes 1 and 4 becomes 5. A null position also
 * becomes 1, the same as a stored 0. A null viewedAt becomes 0L.
 */
fun ViewingEntity.toViewingModel(): ViewingModel =
    ViewingModel(
        uuid = uuid,
        viewedAt = viewedAt ?: 0L,
        position = position?.inc() ?: 1,
        comicbookUuid = comicbookUuid,
        comicCardUuid = comicCardUuid,
        importUrn = importUrn,
        deviceId = deviceId,
        timeZone = timeZone
    )

/**
 * Only the resource name and uuid are carried over.
 */
fun WatchStatusEntity.toWatchStatusModel(): WatchStatusModel =
    WatchStatusModel(
        resourceName = resourceName,
        resourceUuid = resourceUuid
    )
