package app.crm;

import com.apollographql.apollo3.api.E_2;
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainCondition;
import com.lanvivan.feature.crmCommunication.api.domain.model.filter.DomainTarget;

import app.graphql.input.DomainConditionInput;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;

/**
 * Maps a domain target to the Apollo input type.
 */
public abstract class CrmTargetMapper {
    public static final E_2 toApolloTarget(DomainTarget domainTarget) {
        // A null target and a target without conditions give the same result.
        if (domainTarget == null || domainTarget.getConditions().isEmpty()) {
            return E_2.a.a();
        }
        E_2.b_2 builder = E_2.a;
        Iterable iterable = (Iterable) domainTarget.getConditions();
        // Presized to the condition count, or 10 when the size is not known.
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object obj : iterable) {
            // Each condition becomes its key's string value plus its value list.
            collection.add(new DomainConditionInput(
                    ((DomainCondition) obj).getKey().getValue(),
                    ((DomainCondition) obj).getValues()));
        }
        return builder.b(collection);
    }
}
