package app.mapper2

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.mapper.AuthorMapper
import com.lanvivan.core.data.mapper.ImageMapper
import com.lanvivan.core.data.mapper.ResourceTypeMapper
import com.lanvivan.core.data.remote.model.AuthorModel
import com.lanvivan.core.data.remote.model.NextPartModel
import com.lanvivan.core.data.remote.model.SeriesModel
import com.lanvivan.core.data.remote.model.UserProgressModel
import com.lanvivan.core.model.ProgressState
import com.lanvivan.core.model.SeriesKind
import app.book.model.NextPart
import app.book.model.Series
import app.book.model.UserProgress
import app.time.TimeUtils

/**
 * Keeps only the uuid of the part's resource rather than the whole resource.
 */
private fun toNextPart(model: NextPartModel): NextPart = NextPart(
    uuid = model.uuid,
    resourceType = ResourceTypeMapper.findByValue(model.resourceType),
    resourceUuid = model.resource.uuid,
    position = model.position,
    positionLabel = model.positionLabel,
)

/**
 * A null authors list is treated as empty before mapping, and a null description becomes an empty
 * string. lastPartAt is in seconds and is converted to milliseconds.
 */
fun SeriesModel.toSeries() = Series(
    uuid = uuid,
    title = title,
    followersCount = followersCount,
    partsCount = partsCount,
    cover = ImageMapper.modelToDomain(cover),
    // Unknown kind values are skipped
    kinds = kinds.mapNotNull { kindsValue ->
        SeriesKind.values().find { it.value == kindsValue }
    },
    authors = (authors ?: emptyList<AuthorModel>())
        .mapNotNullSafely(AuthorMapper::toDomain),
    lastPartAddedTime = TimeUtils.secondsToMillis(lastPartAt),
    description = description.orEmpty(),
    isFollowing = following,
    notificationEnabled = notificationsEnabled,
    userProgress = userProgress.toDomain(),
    hasNewParts = hasNewParts
)

/**
 * Null progress maps to null. A state string matching no ProgressState gives a null state, while
 * nextPart is still mapped.
 */
private fun UserProgressModel?.toDomain(): UserProgress? = this?.let {
    UserProgress(
        state = ProgressState.values().find { value -> value.value == it.state },
        nextPart = toNextPart(it.nextPart)
    )
}
