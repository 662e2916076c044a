/*
 * Turns a showcase model plus the response meta into a Showcase. The sections come from the model,
 * and the next section id comes from the meta.
 */
package app.mapper2

import com.lanvivan.common.mapNotNullSafely
import com.lanvivan.core.data.mapper.ImageMapper
import com.lanvivan.core.data.mapper.SectionMapper
import com.lanvivan.core.data.remote.model.ShowcaseModel
import com.lanvivan.core.data.remote.results.MetaModel
import app.book.model.Showcase

/**
 * A null sections list becomes an empty list rather than null.
 */
fun ShowcaseModel.toShowcase(meta: MetaModel) = Showcase(
    uuid = uuid,
    slug = slug,
    sections = (sections ?: emptyList()).mapNotNullSafely(SectionMapper::mapSection),
    title = title,
    background = ImageMapper.modelToDomain(background),
    nextSectionId = meta.nextSectionId
)
