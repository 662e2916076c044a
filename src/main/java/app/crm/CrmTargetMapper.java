/*
 * Converts a domain targeting filter into the optional list of GraphQL condition inputs used by
 * Apollo requests.
 */
package app.crm;

import com.apollographql.apollo3.api.Optional;
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainCondition;
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainTarget;

import app.graphql.input.DomainConditionInput;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class CrmTargetMapper {
    public static final Optional<List<DomainConditionInput>> toApolloTarget(DomainTarget domainTarget) {
        // A null target, or one with no conditions, maps to Optional absent rather than a present
        // empty list.
        if (domainTarget == null || domainTarget.getConditions().isEmpty()) {
            return Optional.Companion.absent();
        }
        Optional.Companion builder = Optional.Companion;
        Iterable iterable = (Iterable) domainTarget.getConditions();
        List<DomainConditionInput> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Each condition becomes one input holding its key's value and its values, in iteration
        // order. The list's capacity starts at the conditions' size, or 10 if the iterable is not
        // a Collection.
        for (Object obj : iterable) {
            collection.add(new DomainConditionInput(
                    ((DomainCondition) obj).getKey().getValue(),
                    ((DomainCondition) obj).getValues()));
        }
        return builder.present(collection);
    }
}
