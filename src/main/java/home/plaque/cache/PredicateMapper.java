/*
 * Converts cached predicate DTOs into the domain Predicate model. mapPredicate dispatches on the
 * concrete DTO type, building Compare nodes through mapValue, InSet through mapSetValues and
 * Contains through mapComparisonValue, and it recurses for Not, AllOf and AnyOf. A null predicate
 * becomes a constant true, and any unlisted non-null subtype throws NoWhenBranchMatchedException.
 * The mapper holds no state, so one instance can be reused.
 */
package home.plaque.cache;

import com.yandex.plus.home.plaque.repository.api.model.Predicate;
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.PredicateDto;
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.BoolArgPredicateDto;
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.BooleanPredicateDto;
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.CombinedPredicateDto;
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.EqualCondition;
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.GreaterDto;
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.GreaterOrEqualCondition;
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.InSetCondition;
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.IsNullDto;
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.LesserDto;
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.LesserOrEqualDto;
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.NotDto;
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.NotNullDto;
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.AllOfDto;
import com.yandex.plus.home.plaque.repository.graphql.cache.dto.AnyOfDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PredicateMapper {
    /**
     * Integer and double comparison values both become NumberValue, so the domain model no longer
     * tells them apart; strings become StringValue, and any other subtype throws.
     */
    private final Predicate.Value mapValue(PredicateDto.ComparisonValue value) {
        if (value instanceof PredicateDto.ComparisonValue.IntValue) {
            return new Predicate.Value.NumberValue(((PredicateDto.ComparisonValue.IntValue) value).getValue());
        } else if (value instanceof PredicateDto.ComparisonValue.DoubleValue) {
            return new Predicate.Value.NumberValue(((PredicateDto.ComparisonValue.DoubleValue) value).getValue());
        } else if (value instanceof PredicateDto.ComparisonValue.StringValue) {
            return new Predicate.Value.StringValue(((PredicateDto.ComparisonValue.StringValue) value).getValue());
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Containment values accept only an int or a string; the int case also becomes a NumberValue.
     */
    private final Predicate.Value mapComparisonValue(PredicateDto.ContainsValue value) {
        if (value instanceof PredicateDto.ContainsValue.ContainsIntValue) {
            return new Predicate.Value.NumberValue(((PredicateDto.ContainsValue.ContainsIntValue) value).getValue());
        } else if (value instanceof PredicateDto.ContainsValue.ContainsStringValue) {
            return new Predicate.Value.StringValue(((PredicateDto.ContainsValue.ContainsStringValue) value).getValue());
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Builds a HashSet sized to the source collection, so element order is not kept and equal
     * values collapse as far as Value equality allows.
     */
    private final Set<Predicate.Value> mapSetValues(PredicateDto.InSetValue value) {
        if (value instanceof PredicateDto.InSetValue.InSetInts) {

            HashSet values = new HashSet(((PredicateDto.InSetValue.InSetInts) value).getValue().size());

            for (Number item : ((PredicateDto.InSetValue.InSetInts) value).getValue()) {
                Predicate.Value.NumberValue numberValue = new Predicate.Value.NumberValue(item);
                values.add(numberValue);
            }

            return (Set) values;
        } else if (value instanceof PredicateDto.InSetValue.InSetStringSet) {

            HashSet values = new HashSet(((PredicateDto.InSetValue.InSetStringSet) value).getValue().size());

            for (String item : ((PredicateDto.InSetValue.InSetStringSet) value).getValue()) {
                Predicate.Value.StringValue stringValue = new Predicate.Value.StringValue(item);
                values.add(stringValue);
            }

            return (Set) values;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @NotNull
    public final Predicate mapPredicate(@Nullable PredicateDto predicate) {
        if (predicate instanceof BooleanPredicateDto) {
            // The DTO's boolean becomes a constant node that does not depend on any argument.
            return new Predicate.Constant(((BooleanPredicateDto) predicate).getValue());
        } else if (predicate instanceof BoolArgPredicateDto) {
            // A boolean argument predicate becomes that argument equal to true, so argName x gives
            // Compare(x, EQUALS, BooleanValue(true)).
            return new Predicate.Compare(((BoolArgPredicateDto) predicate).getArgName(), Predicate.Compare.Type.EQUALS, new Predicate.Value.BooleanValue(true));
        } else if (predicate instanceof CombinedPredicateDto) {
            return new Predicate.Contains(((CombinedPredicateDto) predicate).getArgName(), this.mapComparisonValue(((CombinedPredicateDto) predicate).getValue()));
        } else if (predicate instanceof EqualCondition) {
            return new Predicate.Compare(((EqualCondition) predicate).getArgName(), Predicate.Compare.Type.EQUALS, this.mapValue(((EqualCondition) predicate).getValue()));
        } else if (predicate instanceof GreaterDto) {
            // The four ordered comparisons share one shape: the argument name, the comparison type
            // matching the DTO, and the value from mapValue.
            return new Predicate.Compare(((GreaterDto) predicate).getArgName(), Predicate.Compare.Type.GREATER, this.mapValue(((GreaterDto) predicate).getValue()));
        } else if (predicate instanceof GreaterOrEqualCondition) {
            return new Predicate.Compare(((GreaterOrEqualCondition) predicate).getArgName(), Predicate.Compare.Type.GREATER_OR_EQUALS, this.mapValue(((GreaterOrEqualCondition) predicate).getValue()));
        } else if (predicate instanceof LesserDto) {
            return new Predicate.Compare(((LesserDto) predicate).getArgName(), Predicate.Compare.Type.LESSER, this.mapValue(((LesserDto) predicate).getValue()));
        } else if (predicate instanceof LesserOrEqualDto) {
            return new Predicate.Compare(((LesserOrEqualDto) predicate).getArgName(), Predicate.Compare.Type.LESSER_OR_EQUALS, this.mapValue(((LesserOrEqualDto) predicate).getValue()));
        } else if (predicate instanceof InSetCondition) {
            return new Predicate.InSet(((InSetCondition) predicate).getArgName(), this.mapSetValues(((InSetCondition) predicate).getValue()));
        } else if (predicate instanceof IsNullDto) {
            // There is no IsNull node, so this case is expressed as Not(IsNotNull(arg)).
            return new Predicate.Not(new Predicate.IsNotNull(((IsNullDto) predicate).getArgName()));
        } else if (predicate instanceof NotNullDto) {
            return new Predicate.IsNotNull(((NotNullDto) predicate).getArgName());
        } else if (predicate instanceof NotDto) {
            // The inner predicate is mapped recursively, so a null inner predicate gives
            // Not(Constant(true)).
            return new Predicate.Not(mapPredicate(((NotDto) predicate).getPredicate()));
        } else if (predicate instanceof AllOfDto) {

            // Each child is mapped recursively in list order. For example, children
            // [GreaterDto(age, IntValue 18), IsNullDto(x)] give AllOf[Compare(age, GREATER,
            // NumberValue 18), Not(IsNotNull(x))]. An empty child list gives an AllOf with no
            // members.
            Iterable predicates = ((AllOfDto) predicate).getPredicates();
            // collectionSizeOrDefault uses the size when predicates is a Collection and 10
            // otherwise, and the result serves only as the initial capacity.
            Collection mapped = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(predicates, 10)));

            for (Object item : predicates) {
                PredicateDto it = (PredicateDto) item;
                Predicate result = mapPredicate(it);
                mapped.add(result);
            }

            return new Predicate.AllOf((List) mapped);
        } else if (predicate instanceof AnyOfDto) {

            // Children are mapped the same way as for AllOf and collected into an AnyOf.
            Iterable predicates = ((AnyOfDto) predicate).getPredicates();
            Collection mapped = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(predicates, 10)));

            for (Object item : predicates) {
                PredicateDto it = (PredicateDto) item;
                Predicate result = mapPredicate(it);
                mapped.add(result);
            }

            return new Predicate.AnyOf((List) mapped);
        } else if (predicate != null) {
            // A non-null DTO of any subtype not handled above is rejected rather than mapped.
            throw new NoWhenBranchMatchedException();
        } else {
            // A missing predicate always holds.
            return new Predicate.Constant(true);
        }
    }
}
