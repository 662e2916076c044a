/*
 * Converts a remote SeriesIssueModel into a SeriesIssueEntity for local storage, along with its
 * optional next-part metadata. The public entry point calls convertSeriesIssue, which calls
 * convertNextIssueMeta, which in turn calls convertResourceUuid. Null is passed through at the
 * issue and next-part levels.
 */
package com.lanvivan.core.data.mapper;

import com.lanvivan.core.data.local.entity.table.NextIssueMetaEntity;
import com.lanvivan.core.data.local.entity.table.ResourceUuidEntity;
import com.lanvivan.core.data.local.entity.table.SeriesIssueEntity;
import com.lanvivan.core.data.remote.model.NextIssueMetaModel;
import com.lanvivan.core.data.remote.model.ResourceUuidModel;
import com.lanvivan.core.data.remote.model.SeriesIssueModel;

public abstract class SeriesIssueMapper2 {
    public static final SeriesIssueEntity toSeriesIssueEntity(SeriesIssueModel seriesIssueModel) {
        return convertSeriesIssue(seriesIssueModel);
    }

    /**
     * Returns null when there is no next part, so an issue without one maps to an entity whose
     * next-part field is null.
     */
    private static final NextIssueMetaEntity convertNextIssueMeta(NextIssueMetaModel nextIssueMetaModel) {
        if (nextIssueMetaModel != null) {
            return new NextIssueMetaEntity(nextIssueMetaModel.getUuid(), convertResourceUuid(nextIssueMetaModel.getResource()), nextIssueMetaModel.getResourceType(), nextIssueMetaModel.getPosition(), nextIssueMetaModel.getPositionLabel());
        }
        return null;
    }

    /**
     * No null check: a meta object whose resource is null throws NullPointerException here.
     */
    private static final ResourceUuidEntity convertResourceUuid(ResourceUuidModel resourceUuidModel) {
        return new ResourceUuidEntity(resourceUuidModel.getUuid());
    }

    /**
     * Fields are copied in constructor order: uuid, position, position label, part uuid, title and
     * the converted next part. A null model yields a null entity rather than an exception.
     */
    private static final SeriesIssueEntity convertSeriesIssue(SeriesIssueModel seriesIssueModel) {
        if (seriesIssueModel != null) {
            return new SeriesIssueEntity(seriesIssueModel.getUuid(), seriesIssueModel.getPosition(), seriesIssueModel.getPositionLabel(), seriesIssueModel.getPartUuid(), seriesIssueModel.getTitle(), convertNextIssueMeta(seriesIssueModel.getNextPart()));
        }
        return null;
    }
}
