/*
 * Holds which accounts a flow may show and builds such filters. The data class hands its fields
 * out through the AccountFilter getters and answers type checks. Builder collects values step by
 * step, either from scratch or from any AccountFilter, and build() turns them into a new Filter
 * with its own copies of the type set and the extras. The companion's from() and create() both go
 * through Builder.copyFrom, and only a Filter source brings its team environment and partitions
 * along; any other AccountFilter leaves those at the builder's values, which start as none.
 */
package com.yandex.passport.internal.entities

import android.os.Parcelable
import com.yandex.passport.api.AccountFilter
import com.yandex.passport.api.IntValue
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.api.impl.PassportEnvironmentImpl
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import java.util.EnumSet

/**
 * Which accounts a flow may show: the environment they belong to (plus an optional team
 * environment) and the account types let through.
 */
@Parcelize
data class Filter(
    val primaryEnvironment: PassportEnvironmentImpl,
    val secondaryTeamEnvironment: PassportEnvironmentImpl? = null,
    private val types: EnumSet<PassportAccountType> = EnumSet.noneOf(PassportAccountType::class.java),
    private val include: @RawValue IntValue? = null,
    private val exclude: @RawValue IntValue? = null,
    private val extraParams: Map<String, String> = emptyMap(),
    /** The partitions an account must share with the flow; none lets every account through. */
    val partitions: Partitions = Partitions.empty(),
) : AccountFilter, Parcelable {

    /**
     * Only the primary environment goes out through the API; the team environment stays reachable
     * only as the property.
     */
    override fun getEnvironment(): PassportEnvironmentImpl = primaryEnvironment

    override fun getIncludeFlags(): IntValue? = include

    override fun getExcludeFlags(): IntValue? = exclude

    override fun getAccountTypes(): EnumSet<PassportAccountType> = types

    override fun getExtras(): Map<String, String> = extraParams

    /** An empty type set lets every type through. */
    fun includes(type: PassportAccountType): Boolean = types.isEmpty() || type in types

    /**
     * Unlike includes, an empty set gives false here: with no types set, includes(PORTAL) is true
     * but containsAccountType(PORTAL) is false.
     */
    fun containsAccountType(type: PassportAccountType): Boolean = type in types

    /**
     * Same answer as includes, including the rule that an empty set lets every type through.
     */
    fun supports(type: PassportAccountType): Boolean = includes(type)

    /**
     * Mutable and checked only when build() runs; each setter overwrites what an earlier call set.
     */
    class Builder : AccountFilter.AccountFilterBuilder {
        private var primary: PassportEnvironmentImpl? = null
        private var secondary: PassportEnvironmentImpl? = null
        private val types: EnumSet<PassportAccountType> = EnumSet.noneOf(PassportAccountType::class.java)
        private var include: IntValue? = null
        private var exclude: IntValue? = null
        private val extraParams = mutableMapOf<String, String>()
        private var partitions: Partitions = Partitions.empty()

        /** Starts from the given filter's values; null keeps the builder empty. */
        fun copyFrom(filter: AccountFilter?): Builder = apply {
            // Null returns before any field is touched, so values from earlier setter calls stay
            // as they were.
            if (filter == null) return@apply
            // A source with no environment clears primary, and build() then falls back to
            // production.
            primary = filter.environment?.let { PassportEnvironmentImpl.from(it) }
            // Only a Filter carries a team environment and partitions; for other sources these
            // keep the builder's current values.
            if (filter is Filter) {
                secondary = filter.secondaryTeamEnvironment
                partitions = filter.partitions
            }
            // Cleared first, so a copy replaces the builder's types instead of merging with them.
            types.clear()
            for (type in filter.accountTypes) types.add(type as PassportAccountType)
            include = filter.includeFlags
            exclude = filter.excludeFlags
            extraParams.clear()
            // Keys and values are turned into strings with toString(), and earlier extras are
            // dropped.
            for ((key, value) in filter.extras) extraParams[key.toString()] = value.toString()
        }

        fun from(filter: AccountFilter?): Builder = copyFrom(filter)

        // The interface's form returns nothing; null clears primary.
        override fun setEnvironment(environment: KPassportEnvironment?) {
            primary = environment?.let { PassportEnvironmentImpl.from(it) }
        }

        // Chainable overload for a known environment.
        fun setEnvironment(environment: PassportEnvironmentImpl): Builder = apply { primary = environment }

        fun setPrimaryEnvironment(environment: IntValue): Builder = setEnvironment(PassportEnvironmentImpl.from(environment))

        // The API's "override" fills the team environment, which AccountFilterRepository accepts
        // next to the primary one.
        override fun setEnvironmentOverride(environment: KPassportEnvironment?) {
            secondary = environment?.let { PassportEnvironmentImpl.from(it) }
        }

        // Null entries are skipped; no entries at all leave an empty set, which lets every type
        // through.
        override fun setAccountTypes(vararg types: PassportAccountType?): Builder = apply {
            this.types.clear()
            for (type in types) if (type != null) this.types.add(type)
        }

        fun includeAccountType(type: PassportAccountType): Builder = apply { types.add(type) }

        // Removing the last type empties the set and so lets every type through: from {PORTAL},
        // exclude(PORTAL) makes includes(anything) true.
        fun exclude(type: PassportAccountType): Builder = apply { types.remove(type) }

        fun setEnabled(type: PassportAccountType, enabled: Boolean): Builder =
            if (enabled) includeAccountType(type) else exclude(type)

        fun contains(type: PassportAccountType): Boolean = type in types

        override fun setIncludeFlags(intValue: IntValue?): Builder = apply { include = intValue }

        override fun getEnvironment(): PassportEnvironment? = primary

        override fun getIncludeFlags(): IntValue? = include

        override fun getExcludeFlags(): IntValue? = exclude

        // Returns a copy, so changing it leaves the builder's set unchanged.
        override fun getAccountTypes(): EnumSet<PassportAccountType> = EnumSet.copyOf(types.ifEmpty { EnumSet.noneOf(PassportAccountType::class.java) })

        override fun getExtras(): Map<String, String> = extraParams

        /** Without an environment the filter asks for production accounts. */
        override fun build(): Filter = Filter(
            primaryEnvironment = primary ?: PassportEnvironmentImpl.PRODUCTION,
            secondaryTeamEnvironment = secondary,
            types = EnumSet.noneOf(PassportAccountType::class.java).apply { addAll(types) },
            include = include,
            exclude = exclude,
            extraParams = extraParams.toMap(),
            partitions = partitions,
        )
    }

    /**
     * Both factories build through Builder, so a null environment ends up as production.
     */
    companion object {
        /** Copies any filter of the API into this class; a Filter is returned as is. */
        @JvmStatic
        fun from(filter: AccountFilter): Filter = filter as? Filter ?: Builder().copyFrom(filter).build()

        /** Builds a filter for the given environment, taking the types and flags of [accountFilter]. */
        fun create(init: CreateScope.() -> Unit): Filter {
            // The block runs on a fresh scope where both fields start as null.
            val scope = CreateScope().apply(init)
            // The scope's environment is applied after the copy and wins over the filter's own: a
            // filter for testing with environment set to production gives production. A null
            // accountFilter starts from an empty builder.
            return Builder().copyFrom(scope.accountFilter).apply {
                scope.environment?.let { setEnvironment(it) }
            }.build()
        }
    }

    class CreateScope {
        var environment: KPassportEnvironment? = null
        var accountFilter: AccountFilter? = null
    }
}
