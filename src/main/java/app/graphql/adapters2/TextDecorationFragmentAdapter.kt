/*
 * Decodes a family invitation's plan details, a polymorphic object whose __typename decides which
 * of four plan fragments are filled. fromJson first reads __typename. It then tests that name
 * against the possible types of IntroPlan, IntroUntilPlan, TrialPlan and TrialUntilPlan, and for
 * each match it rewinds and reads the whole object again with that plan's adapter. Plans that
 * don't match stay null. toJson writes __typename, then write adds the fields of every plan that
 * is present to the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BTerm
import com.apollographql.apollo3.api.BooleanExpression
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object TextDecorationFragmentAdapter : Adapter<FamilyInvitationDetails> {
    private val RESPONSE_NAMES = listOf("__typename")

    /**
     * Each set holds one type name, and matches evaluates the read typename against it.
     */
    private val INTRO_PLAN = possibleTypes("IntroPlan")
    private val INTRO_UNTIL_PLAN = possibleTypes("IntroUntilPlan")
    private val TRIAL_PLAN = possibleTypes("TrialPlan")
    private val TRIAL_UNTIL_PLAN = possibleTypes("TrialUntilPlan")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FamilyInvitationDetails {
        var typename: String? = null
        // selectName returns 0 each time it reaches __typename, and any other result ends the
        // loop.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // Without a type name no plan can be chosen, so check throws an IllegalStateException
        // instead of returning empty details.
        check(typename != null) {
            "__typename was not found"
        }
        var onIntroPlan: FamilyInvitationDetails.OnIntroPlan? = null
        // These tests are independent, not an else-chain, so every set that evaluates true gets
        // its own rewind and read. For example, typename "TrialPlan" matches only TRIAL_PLAN, so
        // onTrialPlan is filled and the other three stay null.
        if (matches(INTRO_PLAN, typename, customScalarAdapters)) {
            reader.rewind()
            onIntroPlan = FamilyInvitationDetails.OnIntroPlan(RecurringPriceAdapter.fromJson(reader, customScalarAdapters))
        }
        var onIntroUntilPlan: FamilyInvitationDetails.OnIntroUntilPlan? = null
        if (matches(INTRO_UNTIL_PLAN, typename, customScalarAdapters)) {
            reader.rewind()
            onIntroUntilPlan = FamilyInvitationDetails.OnIntroUntilPlan(PriceUntilAdapter.fromJson(reader, customScalarAdapters))
        }
        var onTrialPlan: FamilyInvitationDetails.OnTrialPlan? = null
        if (matches(TRIAL_PLAN, typename, customScalarAdapters)) {
            reader.rewind()
            onTrialPlan = FamilyInvitationDetails.OnTrialPlan(PeriodAdapter.fromJson(reader, customScalarAdapters))
        }
        var onTrialUntilPlan: FamilyInvitationDetails.OnTrialUntilPlan? = null
        if (matches(TRIAL_UNTIL_PLAN, typename, customScalarAdapters)) {
            reader.rewind()
            onTrialUntilPlan = FamilyInvitationDetails.OnTrialUntilPlan(UntilAdapter.fromJson(reader, customScalarAdapters))
        }
        return FamilyInvitationDetails(typename, onIntroPlan, onIntroUntilPlan, onTrialPlan, onTrialUntilPlan)
    }

    /**
     * Hands the possible-type expression to the library's evaluate, together with the operation
     * variables and the adapter context taken from customScalarAdapters, and returns whether
     * typename matches.
     */
    private fun matches(
        types: BooleanExpression<BTerm>,
        typename: String,
        customScalarAdapters: CustomScalarAdapters,
    ): Boolean = types.evaluate(
        customScalarAdapters.adapterContext.variables(),
        typename,
        customScalarAdapters.adapterContext,
        null
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FamilyInvitationDetails) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        write(writer, customScalarAdapters, value)
    }

    /**
     * Writes the fields of the matched plan into the object the caller has opened.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FamilyInvitationDetails) {
        // Each plan writes only when it is present, so after fromJson with a single match only one
        // plan adapter adds fields. __typename is not written here, which is why toJson writes it
        // before calling write.
        value.onIntroPlan?.let { RecurringPriceAdapter.toJson(writer, customScalarAdapters, it.introPlan) }
        value.onIntroUntilPlan?.let { PriceUntilAdapter.toJson(writer, customScalarAdapters, it.introUntilPlan) }
        value.onTrialPlan?.let { PeriodAdapter.toJson(writer, customScalarAdapters, it.trialPlan) }
        value.onTrialUntilPlan?.let { UntilAdapter.toJson(writer, customScalarAdapters, it.trialUntilPlan) }
    }
}
