/*
 * Converts remote series-issue, next-issue and series-part models into the book domain models.
 * toSeriesIssue calls toNextIssueMeta only when a next part is present, and toNextIssueMeta uses
 * toResourceUuid for its resource. toSeriesPart is the only mapper here that can return null.
 */
package app.mapper2

import com.lanvivan.core.data.mapper.ResourceModelMapper
import com.lanvivan.core.data.mapper.ResourceTypeMapper
import com.lanvivan.core.data.remote.model.NextIssueMetaModel
import com.lanvivan.core.data.remote.model.ResourceUuidModel
import com.lanvivan.core.data.remote.model.SeriesIssueModel
import com.lanvivan.core.data.remote.model.SeriesPartModel
import app.book.model.NextIssueMeta
import app.book.model.ResourceUuid
import app.book.model.SeriesIssue
import app.book.model.SeriesPart

fun NextIssueMetaModel.toNextIssueMeta() = NextIssueMeta(
    uuid = uuid,
    resourceUuid = resource.toResourceUuid(),
    resourceType = ResourceTypeMapper.findByValue(resourceType),
    position = position,
    positionLabel = positionLabel
)

fun ResourceUuidModel.toResourceUuid() = ResourceUuid(uuid = uuid)

fun SeriesIssueModel.toSeriesIssue() = SeriesIssue(
    uuid = uuid,
    position = position,
    positionLabel = positionLabel,
    partUuid = partUuid,
    title = title,
    nextPart = nextPart?.toNextIssueMeta()
)

fun SeriesPartModel.toSeriesPart(): SeriesPart? {
    // The resource is mapped first, and the whole part is dropped if ResourceModelMapper yields no
    // model for this resource type.
    val model = ResourceModelMapper.mapResource(resource, resourceType) ?: return null
    // A type value that ResourceTypeMapper does not find also drops the part, so every SeriesPart
    // returned has both a resource and a type.
    val type = ResourceTypeMapper.findByValue(resourceType) ?: return null
    return SeriesPart(
        positionLabel = positionLabel,
        resource = model,
        resourceType = type
    )
}
