/*
 * Converts access restrictions between the remote model, the local entity and the domain object.
 * Each public method delegates to a private helper that copies only the level value into a new
 * object of the target type.
 */
package com.lanvivan.core.data.mapper;

import app.book.model.AccessRestriction;

import com.lanvivan.core.data.local.entity.table.AccessRestrictionEntity;
import com.lanvivan.core.data.remote.model.AccessRestrictionModel;

public abstract class AccessRestrictionMapper2 {
    /**
     * No null check is made: a null model throws NullPointerException at getLevel in
     * mapModelToDomain.
     */
    public static final AccessRestriction toDomainFromModel(AccessRestrictionModel model) {
        return mapModelToDomain(model);
    }

    /**
     * Likewise, a null entity throws NullPointerException at getLevel.
     */
    public static final AccessRestriction toDomainFromEntity(AccessRestrictionEntity entity) {
        return mapEntityToDomain(entity);
    }

    public static final AccessRestrictionEntity toEntityFromModel(AccessRestrictionModel model) {
        return mapModelToEntity(model);
    }

    /**
     * Used for the reverse path, from domain back to entity.
     */
    public static final AccessRestrictionEntity toEntityFromDomain(AccessRestriction domain) {
        return mapDomainToEntity(domain);
    }

    private static final AccessRestriction mapModelToDomain(AccessRestrictionModel model) {
        return new AccessRestriction(model.getLevel());
    }

    private static final AccessRestriction mapEntityToDomain(AccessRestrictionEntity entity) {
        return new AccessRestriction(entity.getLevel());
    }

    private static final AccessRestrictionEntity mapModelToEntity(AccessRestrictionModel model) {
        return new AccessRestrictionEntity(model.getLevel());
    }

    private static final AccessRestrictionEntity mapDomainToEntity(AccessRestriction domain) {
        return new AccessRestrictionEntity(domain.getLevel());
    }
}
