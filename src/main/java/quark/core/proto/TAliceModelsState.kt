/*
 * Holds an immutable protobuf message tree: a root state with three repeated lists (models, model
 * categories and trial-request groups), plus the nested messages a model carries. Each type has a
 * companion ADAPTER that sizes, encodes, decodes and redacts it. Reading starts at
 * TAliceModelsState.ADAPTER, which hands each list element to its element adapter; the model
 * adapter in turn passes tags 9, 100 and 200 to the mode-info, trial-request and feature adapters.
 * Every message keeps tags it does not know in unknownFields, so they survive a decode and
 * re-encode and count in equals and hashCode. Instances never change; copy builds a new one and
 * reruns any constructor checks.
 */
package quark.core.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Root message. Each list defaults to empty, and an empty list writes nothing on the wire, so a
 * default instance encodes to zero bytes apart from any unknown fields it carries. The constructor
 * parameters shadow the properties of the same name; the properties below take copies of these
 * parameters.
 */
public class TAliceModelsState(
  Models: List<TAliceModel> = emptyList(),
  AliceModelCategories: List<TAliceModelCategory> = emptyList(),
  AliceTrialRequestsGroups: List<TAliceTrialRequestsGroup> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TAliceModelsState, Nothing>(ADAPTER, unknownFields) {
  /**
   * This annotation metadata (tag, repeated label, element adapter path with '$' separating nested
   * class names) is what Wire's reflection-based tooling reads. The companion ADAPTER below does
   * its own encoding and does not consult it, so a tag change must be made in both places.
   */
  @field:WireField(
    tag = 1,
    adapter = "quark.core.proto.TAliceModelsState${'$'}TAliceModel#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * immutableCopyOf stores a read-only copy of the caller's list. Without it, the mutable list
   * that decode fills, or any list the caller keeps changing, would show through the message after
   * construction. The string argument only names the field in the error raised for a null element.
   */
  public val Models: List<TAliceModel> = immutableCopyOf("Models", Models)

  @field:WireField(
    tag = 2,
    adapter = "quark.core.proto.TAliceModelsState${'$'}TAliceModelCategory#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1
  )
  /**
   * Categories keep the order they were given in, and decode appends them in the order their
   * records appear on the wire.
   */
  public val AliceModelCategories: List<TAliceModelCategory> =
      immutableCopyOf("AliceModelCategories", AliceModelCategories)

  @field:WireField(
    tag = 3,
    adapter = "quark.core.proto.TAliceModelsState${'$'}TAliceTrialRequestsGroup#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2
  )
  /**
   * Same copying rule as the two lists above; equals compares the lists element by element in
   * order.
   */
  public val AliceTrialRequestsGroups: List<TAliceTrialRequestsGroup> =
      immutableCopyOf("AliceTrialRequestsGroups", AliceTrialRequestsGroups)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin callers and always throws, so Kotlin code builds instances through the
   * constructor or copy only.
   */
  public override
      fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields is compared first. A state decoded from bytes that held an unrecognised tag is
   * therefore never equal to one built in code with the same lists. List comparison is
   * order-sensitive, so the same models in a different order are also unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TAliceModelsState) return false
    if (unknownFields != other.unknownFields) return false
    if (Models != other.Models) return false
    if (AliceModelCategories != other.AliceModelCategories) return false
    if (AliceTrialRequestsGroups != other.AliceTrialRequestsGroups) return false
    return true
  }

  /**
   * hashCode is a mutable field inherited from Message and starts at 0, which here means "not
   * computed yet". The value is built as result * 37 + part over the same parts equals compares,
   * keeping the two consistent. If the sum happens to come out as 0, nothing is cached and it is
   * recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + Models.hashCode()
      result = result * 37 + AliceModelCategories.hashCode()
      result = result * 37 + AliceTrialRequestsGroups.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Empty lists are left out. A state with one category and nothing else prints as
   * TAliceModelsState{AliceModelCategories=[...]}, and an empty state prints as
   * TAliceModelsState{}. Unknown fields are never printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (Models.isNotEmpty()) result += """Models=$Models"""
    if (AliceModelCategories.isNotEmpty()) result += """AliceModelCategories=$AliceModelCategories"""
    if (AliceTrialRequestsGroups.isNotEmpty()) result +=
        """AliceTrialRequestsGroups=$AliceTrialRequestsGroups"""
    return result.joinToString(prefix = "TAliceModelsState{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps the current value. The lists go through immutableCopyOf again in
   * the constructor, so passing a mutable list here is as safe as in the constructor.
   */
  public fun copy(
    Models: List<TAliceModel> = this.Models,
    AliceModelCategories: List<TAliceModelCategory> = this.AliceModelCategories,
    AliceTrialRequestsGroups: List<TAliceTrialRequestsGroup> = this.AliceTrialRequestsGroups,
    unknownFields: ByteString = this.unknownFields,
  ): TAliceModelsState = TAliceModelsState(Models, AliceModelCategories, AliceTrialRequestsGroups,
      unknownFields)

  /**
   * One model entry. Every field is nullable, and null means "not on the wire". Even in PROTO_3
   * syntax, a non-null false, 0 or string is still written, so null and a default value stay
   * distinguishable after a round trip. MaxInputLength and MinNecessaryTimeout are uint64 values
   * carried in a signed Long, so wire values of 2^63 and above read back as negative numbers.
   */
  public class TAliceModel(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 0
    )
    public val Name: String? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 1
    )
    public val Description: String? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 2
    )
    public val Provider: String? = null,
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 3
    )
    public val Model: String? = null,
    @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 4
    )
    public val Id: String? = null,
    @Deprecated(message = "External is deprecated")
    @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      schemaIndex = 5
    )
    public val External: Boolean? = null,
    @field:WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 6
    )
    public val CategoryId: String? = null,
    @field:WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      schemaIndex = 7
    )
    public val WillBeSoon: Boolean? = null,
    @field:WireField(
      tag = 9,
      adapter = "quark.core.proto.TAlice2ModeInfo#ADAPTER",
      schemaIndex = 8
    )
    public val ModeInfo: TAlice2ModeInfo? = null,
    @field:WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      schemaIndex = 9
    )
    public val MaxInputLength: Long? = null,
    @field:WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      schemaIndex = 10
    )
    public val MinNecessaryTimeout: Long? = null,
    @field:WireField(
      tag = 100,
      adapter = "quark.core.proto.TAliceModelsState${'$'}TAliceModel${'$'}TTrialRequests#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 11
    )
    public val TrialRequests: TTrialRequests? = null,
    @field:WireField(
      tag = 200,
      adapter = "quark.core.proto.TAliceModelsState${'$'}TAliceModel${'$'}TAliceModelFeature#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 12
    )
    public val Features: TAliceModelFeature? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<TAliceModel, Nothing>(ADAPTER, unknownFields) {
    // Same hidden builder stub as on the root message: it exists only to satisfy the Message base
    // type.
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
    )
    public override
        fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // All thirteen fields take part, the deprecated External included. ModeInfo, TrialRequests and
    // Features are compared through their own equals, so unknown fields nested inside them matter
    // too.
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TAliceModel) return false
      if (unknownFields != other.unknownFields) return false
      if (Name != other.Name) return false
      if (Description != other.Description) return false
      if (Provider != other.Provider) return false
      if (Model != other.Model) return false
      if (Id != other.Id) return false
      if (External != other.External) return false
      if (CategoryId != other.CategoryId) return false
      if (WillBeSoon != other.WillBeSoon) return false
      if (ModeInfo != other.ModeInfo) return false
      if (MaxInputLength != other.MaxInputLength) return false
      if (MinNecessaryTimeout != other.MinNecessaryTimeout) return false
      if (TrialRequests != other.TrialRequests) return false
      if (Features != other.Features) return false
      return true
    }

    // The fold order follows the declaration order. Each nullable field contributes 0 when absent,
    // so a model with only Name set hashes as if every other field were null.
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (Name?.hashCode() ?: 0)
        result = result * 37 + (Description?.hashCode() ?: 0)
        result = result * 37 + (Provider?.hashCode() ?: 0)
        result = result * 37 + (Model?.hashCode() ?: 0)
        result = result * 37 + (Id?.hashCode() ?: 0)
        result = result * 37 + (External?.hashCode() ?: 0)
        result = result * 37 + (CategoryId?.hashCode() ?: 0)
        result = result * 37 + (WillBeSoon?.hashCode() ?: 0)
        result = result * 37 + (ModeInfo?.hashCode() ?: 0)
        result = result * 37 + (MaxInputLength?.hashCode() ?: 0)
        result = result * 37 + (MinNecessaryTimeout?.hashCode() ?: 0)
        result = result * 37 + (TrialRequests?.hashCode() ?: 0)
        result = result * 37 + (Features?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    // String fields go through sanitize so their text can't be mistaken for the braces and comma
    // separators of this format. Booleans and numbers print raw, so a uint64 above Long.MAX_VALUE
    // shows up as a negative number.
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (Name != null) result += """Name=${sanitize(Name)}"""
      if (Description != null) result += """Description=${sanitize(Description)}"""
      if (Provider != null) result += """Provider=${sanitize(Provider)}"""
      if (Model != null) result += """Model=${sanitize(Model)}"""
      if (Id != null) result += """Id=${sanitize(Id)}"""
      if (External != null) result += """External=$External"""
      if (CategoryId != null) result += """CategoryId=${sanitize(CategoryId)}"""
      if (WillBeSoon != null) result += """WillBeSoon=$WillBeSoon"""
      if (ModeInfo != null) result += """ModeInfo=$ModeInfo"""
      if (MaxInputLength != null) result += """MaxInputLength=$MaxInputLength"""
      if (MinNecessaryTimeout != null) result += """MinNecessaryTimeout=$MinNecessaryTimeout"""
      if (TrialRequests != null) result += """TrialRequests=$TrialRequests"""
      if (Features != null) result += """Features=$Features"""
      return result.joinToString(prefix = "TAliceModel{", separator = ", ", postfix = "}")
    }

    // Builds a new model from the current values with any named fields replaced. Passing null for
    // a field removes it from the next encode.
    public fun copy(
      Name: String? = this.Name,
      Description: String? = this.Description,
      Provider: String? = this.Provider,
      Model: String? = this.Model,
      Id: String? = this.Id,
      External: Boolean? = this.External,
      CategoryId: String? = this.CategoryId,
      WillBeSoon: Boolean? = this.WillBeSoon,
      ModeInfo: TAlice2ModeInfo? = this.ModeInfo,
      MaxInputLength: Long? = this.MaxInputLength,
      MinNecessaryTimeout: Long? = this.MinNecessaryTimeout,
      TrialRequests: TTrialRequests? = this.TrialRequests,
      Features: TAliceModelFeature? = this.Features,
      unknownFields: ByteString = this.unknownFields,
    ): TAliceModel = TAliceModel(Name, Description, Provider, Model, Id, External, CategoryId,
        WillBeSoon, ModeInfo, MaxInputLength, MinNecessaryTimeout, TrialRequests, Features,
        unknownFields)

    // A oneof group named TrialRequests with four message branches. Which branch is in effect is
    // known only by which property is non-null. TUseAlicePro and TUnlimited have no fields of
    // their own, so for them the mere presence of the branch is the whole information.
    public class TTrialRequests(
      @field:WireField(
        tag = 1,
        adapter =
            "quark.core.proto.TAliceModelsState${'$'}TAliceModel${'$'}TTrialRequests${'$'}TUseAlicePro#ADAPTER",
        oneofName = "TrialRequests",
        schemaIndex = 0
      )
      public val UseAlicePro: TUseAlicePro? = null,
      @field:WireField(
        tag = 2,
        adapter =
            "quark.core.proto.TAliceModelsState${'$'}TAliceModel${'$'}TTrialRequests${'$'}TTrialRequest#ADAPTER",
        oneofName = "TrialRequests",
        schemaIndex = 1
      )
      public val TrialRequest: TTrialRequest? = null,
      @field:WireField(
        tag = 3,
        adapter =
            "quark.core.proto.TAliceModelsState${'$'}TAliceModel${'$'}TTrialRequests${'$'}TUnlimited#ADAPTER",
        oneofName = "TrialRequests",
        schemaIndex = 2
      )
      public val Unlimited: TUnlimited? = null,
      @field:WireField(
        tag = 4,
        adapter =
            "quark.core.proto.TAliceModelsState${'$'}TAliceModel${'$'}TTrialRequests${'$'}TTrialGroup#ADAPTER",
        oneofName = "TrialRequests",
        schemaIndex = 3
      )
      public val TrialGroup: TTrialGroup? = null,
      unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<TTrialRequests, Nothing>(ADAPTER, unknownFields) {
      // Enforces the oneof rule at every construction, including inside copy and decode. For
      // example, TTrialRequests(TrialRequest = TTrialRequest(), Unlimited = TUnlimited()) counts
      // two non-null branches and require throws IllegalArgumentException. An instance with all
      // four branches null passes the check.
      init {
        require(countNonNull(UseAlicePro, TrialRequest, Unlimited, TrialGroup) <= 1) {
          "At most one of UseAlicePro, TrialRequest, Unlimited, TrialGroup may be non-null"
        }
      }

      @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
      )
      public override
          fun newBuilder(): Nothing = throw
          AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

      // Compares each branch. Two instances with different branches set are unequal even if both
      // branch messages are empty, as with TUseAlicePro() versus TUnlimited().
      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TTrialRequests) return false
        if (unknownFields != other.unknownFields) return false
        if (UseAlicePro != other.UseAlicePro) return false
        if (TrialRequest != other.TrialRequest) return false
        if (Unlimited != other.Unlimited) return false
        if (TrialGroup != other.TrialGroup) return false
        return true
      }

      // Same lazy caching scheme as the root message. At most one branch adds a nonzero term,
      // since the init check allows at most one non-null branch.
      override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + (UseAlicePro?.hashCode() ?: 0)
          result = result * 37 + (TrialRequest?.hashCode() ?: 0)
          result = result * 37 + (Unlimited?.hashCode() ?: 0)
          result = result * 37 + (TrialGroup?.hashCode() ?: 0)
          hashCode = result
        }
        return result
      }

      // Prints only the branch in use, for example TTrialRequests{Unlimited=TUnlimited{}}; with no
      // branch set it prints TTrialRequests{}.
      override fun toString(): String {
        val result = mutableListOf<String>()
        if (UseAlicePro != null) result += """UseAlicePro=$UseAlicePro"""
        if (TrialRequest != null) result += """TrialRequest=$TrialRequest"""
        if (Unlimited != null) result += """Unlimited=$Unlimited"""
        if (TrialGroup != null) result += """TrialGroup=$TrialGroup"""
        return result.joinToString(prefix = "TTrialRequests{", separator = ", ", postfix = "}")
      }

      // Named arguments only replace fields, they don't clear the others. Calling copy(Unlimited =
      // TUnlimited()) on an instance whose TrialRequest is set therefore fails the init check;
      // switching branch needs the old branch passed as null in the same call.
      public fun copy(
        UseAlicePro: TUseAlicePro? = this.UseAlicePro,
        TrialRequest: TTrialRequest? = this.TrialRequest,
        Unlimited: TUnlimited? = this.Unlimited,
        TrialGroup: TTrialGroup? = this.TrialGroup,
        unknownFields: ByteString = this.unknownFields,
      ): TTrialRequests = TTrialRequests(UseAlicePro, TrialRequest, Unlimited, TrialGroup,
          unknownFields)

      // Field-less branch message: its only state is unknownFields. Every TUseAlicePro() equals
      // every other one built with empty unknown fields.
      public class TUseAlicePro(
        unknownFields: ByteString = ByteString.EMPTY,
      ) : Message<TUseAlicePro, Nothing>(ADAPTER, unknownFields) {
        @Deprecated(
          message = "Shouldn't be used in Kotlin",
          level = DeprecationLevel.HIDDEN
        )
        public override
            fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        override fun equals(other: Any?): Boolean {
          if (other === this) return true
          if (other !is TUseAlicePro) return false
          if (unknownFields != other.unknownFields) return false
          return true
        }

        // Not cached, because the only part is the ByteString hash.
        override fun hashCode(): Int = unknownFields.hashCode()

        // Fixed text: unknown fields are not shown, so two unequal instances can print the same.
        override fun toString(): String = "TUseAlicePro{}"

        public fun copy(unknownFields: ByteString = this.unknownFields): TUseAlicePro =
            TUseAlicePro(unknownFields)

        // Adapter for the branch. LENGTH_DELIMITED tells an enclosing message to write it as tag,
        // length and body.
        public companion object {
          @JvmField
          public val ADAPTER: ProtoAdapter<TUseAlicePro> = object :
              ProtoAdapter<TUseAlicePro>(
            FieldEncoding.LENGTH_DELIMITED, 
            TUseAlicePro::class, 
            "type.googleapis.com/quark.core.proto.TAliceModelsState.TAliceModel.TTrialRequests.TUseAlicePro", 
            PROTO_3, 
            null, 
            "alice_pro_state.proto"
          ) {
            // The body is just the preserved unknown bytes, so a plain TUseAlicePro() has size 0.
            // Embedded under tag 1 of TTrialRequests it still costs 2 bytes: one tag byte and a
            // zero length byte.
            override fun encodedSize(`value`: TUseAlicePro): Int {
              var size = value.unknownFields.size
              return size
            }

            // The only thing to write is the bytes kept from a previous decode.
            override fun encode(writer: ProtoWriter, `value`: TUseAlicePro): Unit {
              writer.writeBytes(value.unknownFields)
            }

            // With no known fields, the reverse writer needs the same single call as the forward
            // one.
            override fun encode(writer: ReverseProtoWriter, `value`: TUseAlicePro): Unit {
              writer.writeBytes(value.unknownFields)
            }

            // Every tag is unknown to this type, so forEachTag hands each one to readUnknownField
            // and returns all of them as unknownFields.
            override fun decode(reader: ProtoReader): TUseAlicePro {
              val unknownFields = reader.forEachTag(reader::readUnknownField)
              return TUseAlicePro(
                unknownFields = unknownFields
              )
            }

            // Dropping unknownFields leaves nothing, so a redacted value equals TUseAlicePro().
            override fun redact(`value`: TUseAlicePro): TUseAlicePro = value.copy(
              unknownFields = ByteString.EMPTY
            )
          }
        }
      }

      // Branch carrying three optional uint64 counters. They are independent fields; nothing in
      // this code ties Count to Limit or checks a range. Because of the signed Long mapping, a
      // decoded value can be negative.
      public class TTrialRequest(
        @field:WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#UINT64",
          schemaIndex = 0
        )
        public val Count: Long? = null,
        @field:WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#UINT64",
          schemaIndex = 1
        )
        public val Limit: Long? = null,
        @field:WireField(
          tag = 3,
          adapter = "com.squareup.wire.ProtoAdapter#UINT64",
          schemaIndex = 2
        )
        public val TimeLimitSec: Long? = null,
        unknownFields: ByteString = ByteString.EMPTY,
      ) : Message<TTrialRequest, Nothing>(ADAPTER, unknownFields) {
        /**
         * Hidden builder stub, same as on the other messages.
         */
        @Deprecated(
          message = "Shouldn't be used in Kotlin",
          level = DeprecationLevel.HIDDEN
        )
        public override
            fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Checks the three counters and the unknown bytes; null and 0 are different values here.
         */
        override fun equals(other: Any?): Boolean {
          if (other === this) return true
          if (other !is TTrialRequest) return false
          if (unknownFields != other.unknownFields) return false
          if (Count != other.Count) return false
          if (Limit != other.Limit) return false
          if (TimeLimitSec != other.TimeLimitSec) return false
          return true
        }

        /**
         * Folds the three counters in declaration order after the unknown-field hash.
         */
        override fun hashCode(): Int {
          var result = hashCode
          if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (Count?.hashCode() ?: 0)
            result = result * 37 + (Limit?.hashCode() ?: 0)
            result = result * 37 + (TimeLimitSec?.hashCode() ?: 0)
            hashCode = result
          }
          return result
        }

        /**
         * Only counters that are set appear, for example TTrialRequest{Count=0, Limit=5}.
         */
        override fun toString(): String {
          val result = mutableListOf<String>()
          if (Count != null) result += """Count=$Count"""
          if (Limit != null) result += """Limit=$Limit"""
          if (TimeLimitSec != null) result += """TimeLimitSec=$TimeLimitSec"""
          return result.joinToString(prefix = "TTrialRequest{", separator = ", ", postfix = "}")
        }

        /**
         * Replaces the named counters and keeps the rest; there is no constructor check to fail.
         */
        public fun copy(
          Count: Long? = this.Count,
          Limit: Long? = this.Limit,
          TimeLimitSec: Long? = this.TimeLimitSec,
          unknownFields: ByteString = this.unknownFields,
        ): TTrialRequest = TTrialRequest(Count, Limit, TimeLimitSec, unknownFields)

        /**
         * Adapter for the counter branch, embedded by the TTrialRequests adapter under tag 2.
         */
        public companion object {
          @JvmField
          public val ADAPTER: ProtoAdapter<TTrialRequest> = object : ProtoAdapter<TTrialRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            TTrialRequest::class, 
            "type.googleapis.com/quark.core.proto.TAliceModelsState.TAliceModel.TTrialRequests.TTrialRequest", 
            PROTO_3, 
            null, 
            "alice_pro_state.proto"
          ) {
            // Each present counter costs one tag byte (tags 1 to 3 fit in one byte) plus its
            // varint. Example: Count = 0 and Limit = 300 give 2 + 3 = 5 bytes, since 300 needs a
            // two-byte varint; a null field adds nothing. A negative Long, meaning a uint64 of
            // 2^63 or more, takes the full ten-byte varint.
            override fun encodedSize(`value`: TTrialRequest): Int {
              var size = value.unknownFields.size
              size += ProtoAdapter.UINT64.encodedSizeWithTag(1, value.Count)
              size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.Limit)
              size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.TimeLimitSec)
              return size
            }

            // Writes the fields in ascending tag order, then the kept unknown bytes, so unknown
            // data always ends up after the known fields.
            override fun encode(writer: ProtoWriter, `value`: TTrialRequest): Unit {
              ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.Count)
              ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.Limit)
              ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.TimeLimitSec)
              writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds output from the end, so the calls run in the mirrored
            // order, with unknown bytes first and tag 1 last. Both encode paths produce the same
            // byte layout; keep the two in step when fields change.
            override fun encode(writer: ReverseProtoWriter, `value`: TTrialRequest): Unit {
              writer.writeBytes(value.unknownFields)
              ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.TimeLimitSec)
              ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.Limit)
              ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.Count)
            }

            // Fields start as null and stay null if their tag never appears. A tag that occurs
            // twice keeps the last value read, and any tag other than 1 to 3 is kept in
            // unknownFields.
            override fun decode(reader: ProtoReader): TTrialRequest {
              var Count: Long? = null
              var Limit: Long? = null
              var TimeLimitSec: Long? = null
              val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                  1 -> Count = ProtoAdapter.UINT64.decode(reader)
                  2 -> Limit = ProtoAdapter.UINT64.decode(reader)
                  3 -> TimeLimitSec = ProtoAdapter.UINT64.decode(reader)
                  else -> reader.readUnknownField(tag)
                }
              }
              return TTrialRequest(
                Count = Count,
                Limit = Limit,
                TimeLimitSec = TimeLimitSec,
                unknownFields = unknownFields
              )
            }

            // Only unknownFields is cleared; the counters are kept, since none of these fields is
            // marked for redaction.
            override fun redact(`value`: TTrialRequest): TTrialRequest = value.copy(
              unknownFields = ByteString.EMPTY
            )
          }
        }
      }

      // Second field-less branch of the oneof, shaped like TUseAlicePro: its presence alone marks
      // this branch.
      public class TUnlimited(
        unknownFields: ByteString = ByteString.EMPTY,
      ) : Message<TUnlimited, Nothing>(ADAPTER, unknownFields) {
        @Deprecated(
          message = "Shouldn't be used in Kotlin",
          level = DeprecationLevel.HIDDEN
        )
        public override
            fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Equal whenever the unknown bytes match, which holds for any two TUnlimited() built in
         * code.
         */
        override fun equals(other: Any?): Boolean {
          if (other === this) return true
          if (other !is TUnlimited) return false
          if (unknownFields != other.unknownFields) return false
          return true
        }

        /**
         * No caching needed for a single ByteString hash.
         */
        override fun hashCode(): Int = unknownFields.hashCode()

        /**
         * Fixed text that ignores unknown fields.
         */
        override fun toString(): String = "TUnlimited{}"

        /**
         * The only thing that can change is the unknown-byte payload.
         */
        public fun copy(unknownFields: ByteString = this.unknownFields): TUnlimited =
            TUnlimited(unknownFields)

        /**
         * Adapter embedded under tag 3 of TTrialRequests.
         */
        public companion object {
          @JvmField
          public val ADAPTER: ProtoAdapter<TUnlimited> = object : ProtoAdapter<TUnlimited>(
            FieldEncoding.LENGTH_DELIMITED, 
            TUnlimited::class, 
            "type.googleapis.com/quark.core.proto.TAliceModelsState.TAliceModel.TTrialRequests.TUnlimited", 
            PROTO_3, 
            null, 
            "alice_pro_state.proto"
          ) {
            // Size is just the kept unknown bytes: 0 for a plain TUnlimited(), or 2 bytes once tag
            // and length are added by the parent.
            override fun encodedSize(`value`: TUnlimited): Int {
              var size = value.unknownFields.size
              return size
            }

            // Writes back only the bytes kept from a previous decode.
            override fun encode(writer: ProtoWriter, `value`: TUnlimited): Unit {
              writer.writeBytes(value.unknownFields)
            }

            // Same single write as the forward path.
            override fun encode(writer: ReverseProtoWriter, `value`: TUnlimited): Unit {
              writer.writeBytes(value.unknownFields)
            }

            // All tags are unknown here and are kept as they are.
            override fun decode(reader: ProtoReader): TUnlimited {
              val unknownFields = reader.forEachTag(reader::readUnknownField)
              return TUnlimited(
                unknownFields = unknownFields
              )
            }

            // After redaction the value equals TUnlimited().
            override fun redact(`value`: TUnlimited): TUnlimited = value.copy(
              unknownFields = ByteString.EMPTY
            )
          }
        }
      }

      // Branch naming a group by a string Id, embedded by the TTrialRequests adapter under tag 4.
      public class TTrialGroup(
        @field:WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          schemaIndex = 0
        )
        public val Id: String? = null,
        unknownFields: ByteString = ByteString.EMPTY,
      ) : Message<TTrialGroup, Nothing>(ADAPTER, unknownFields) {
        @Deprecated(
          message = "Shouldn't be used in Kotlin",
          level = DeprecationLevel.HIDDEN
        )
        public override
            fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Compares unknown bytes and Id; a null Id and an empty Id are different values.
         */
        override fun equals(other: Any?): Boolean {
          if (other === this) return true
          if (other !is TTrialGroup) return false
          if (unknownFields != other.unknownFields) return false
          if (Id != other.Id) return false
          return true
        }

        /**
         * Absent Id contributes 0, so TTrialGroup() hashes to the unknown-field hash times 37.
         */
        override fun hashCode(): Int {
          var result = hashCode
          if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (Id?.hashCode() ?: 0)
            hashCode = result
          }
          return result
        }

        /**
         * The Id text is escaped by sanitize before printing.
         */
        override fun toString(): String {
          val result = mutableListOf<String>()
          if (Id != null) result += """Id=${sanitize(Id)}"""
          return result.joinToString(prefix = "TTrialGroup{", separator = ", ", postfix = "}")
        }

        /**
         * Replaces the Id or the unknown bytes; no constructor check applies.
         */
        public fun copy(Id: String? = this.Id, unknownFields: ByteString = this.unknownFields):
            TTrialGroup = TTrialGroup(Id, unknownFields)

        /**
         * Adapter embedded under tag 4 of TTrialRequests.
         */
        public companion object {
          @JvmField
          public val ADAPTER: ProtoAdapter<TTrialGroup> = object : ProtoAdapter<TTrialGroup>(
            FieldEncoding.LENGTH_DELIMITED, 
            TTrialGroup::class, 
            "type.googleapis.com/quark.core.proto.TAliceModelsState.TAliceModel.TTrialRequests.TTrialGroup", 
            PROTO_3, 
            null, 
            "alice_pro_state.proto"
          ) {
            // A present Id costs one tag byte, a varint length and its UTF-8 bytes. For example,
            // Id = "ab" gives 1 + 1 + 2 = 4 bytes, plus any unknown bytes.
            override fun encodedSize(`value`: TTrialGroup): Int {
              var size = value.unknownFields.size
              size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.Id)
              return size
            }

            // Known field first, unknown bytes after it.
            override fun encode(writer: ProtoWriter, `value`: TTrialGroup): Unit {
              ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Id)
              writer.writeBytes(value.unknownFields)
            }

            // Mirrored order for the reverse writer, giving the same layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: TTrialGroup): Unit {
              writer.writeBytes(value.unknownFields)
              ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Id)
            }

            // Id stays null unless tag 1 appears; if it appears twice, the later string wins.
            override fun decode(reader: ProtoReader): TTrialGroup {
              var Id: String? = null
              val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                  1 -> Id = ProtoAdapter.STRING.decode(reader)
                  else -> reader.readUnknownField(tag)
                }
              }
              return TTrialGroup(
                Id = Id,
                unknownFields = unknownFields
              )
            }

            // Keeps the Id and drops only unknownFields.
            override fun redact(`value`: TTrialGroup): TTrialGroup = value.copy(
              unknownFields = ByteString.EMPTY
            )
          }
        }
      }

      // Adapter for the oneof container, embedded by the TAliceModel adapter under tag 100.
      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<TTrialRequests> = object : ProtoAdapter<TTrialRequests>(
          FieldEncoding.LENGTH_DELIMITED, 
          TTrialRequests::class, 
          "type.googleapis.com/quark.core.proto.TAliceModelsState.TAliceModel.TTrialRequests", 
          PROTO_3, 
          null, 
          "alice_pro_state.proto"
        ) {
          // Null branches add nothing, so at most one branch contributes. Example: Unlimited =
          // TUnlimited() adds 1 tag byte, 1 length byte and a 0-byte body, 2 bytes in all;
          // TTrialRequests() with no branch is 0 bytes.
          override fun encodedSize(`value`: TTrialRequests): Int {
            var size = value.unknownFields.size
            size += TUseAlicePro.ADAPTER.encodedSizeWithTag(1, value.UseAlicePro)
            size += TTrialRequest.ADAPTER.encodedSizeWithTag(2, value.TrialRequest)
            size += TUnlimited.ADAPTER.encodedSizeWithTag(3, value.Unlimited)
            size += TTrialGroup.ADAPTER.encodedSizeWithTag(4, value.TrialGroup)
            return size
          }

          // Tries every branch in tag order; encodeWithTag skips the null ones, so only the
          // selected branch is written, then the unknown bytes.
          override fun encode(writer: ProtoWriter, `value`: TTrialRequests): Unit {
            TUseAlicePro.ADAPTER.encodeWithTag(writer, 1, value.UseAlicePro)
            TTrialRequest.ADAPTER.encodeWithTag(writer, 2, value.TrialRequest)
            TUnlimited.ADAPTER.encodeWithTag(writer, 3, value.Unlimited)
            TTrialGroup.ADAPTER.encodeWithTag(writer, 4, value.TrialGroup)
            writer.writeBytes(value.unknownFields)
          }

          // Reverse writer: unknown bytes first, then branches from tag 4 down to tag 1, matching
          // the forward layout.
          override fun encode(writer: ReverseProtoWriter, `value`: TTrialRequests): Unit {
            writer.writeBytes(value.unknownFields)
            TTrialGroup.ADAPTER.encodeWithTag(writer, 4, value.TrialGroup)
            TUnlimited.ADAPTER.encodeWithTag(writer, 3, value.Unlimited)
            TTrialRequest.ADAPTER.encodeWithTag(writer, 2, value.TrialRequest)
            TUseAlicePro.ADAPTER.encodeWithTag(writer, 1, value.UseAlicePro)
          }

          // Each branch tag fills its own variable, and a repeated tag replaces the earlier value
          // rather than merging into it. If the input holds two different branch tags, say 2 and
          // then 3, both variables end up non-null and the init check throws
          // IllegalArgumentException. Decoding the whole enclosing message then fails instead of
          // picking one branch.
          override fun decode(reader: ProtoReader): TTrialRequests {
            var UseAlicePro: TUseAlicePro? = null
            var TrialRequest: TTrialRequest? = null
            var Unlimited: TUnlimited? = null
            var TrialGroup: TTrialGroup? = null
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> UseAlicePro = TUseAlicePro.ADAPTER.decode(reader)
                2 -> TrialRequest = TTrialRequest.ADAPTER.decode(reader)
                3 -> Unlimited = TUnlimited.ADAPTER.decode(reader)
                4 -> TrialGroup = TTrialGroup.ADAPTER.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return TTrialRequests(
              UseAlicePro = UseAlicePro,
              TrialRequest = TrialRequest,
              Unlimited = Unlimited,
              TrialGroup = TrialGroup,
              unknownFields = unknownFields
            )
          }

          // Redacts the present branch through its own adapter and clears unknownFields. A branch
          // that was null stays null, so the result still passes the at-most-one check.
          override fun redact(`value`: TTrialRequests): TTrialRequests = value.copy(
            UseAlicePro = value.UseAlicePro?.let(TUseAlicePro.ADAPTER::redact),
            TrialRequest = value.TrialRequest?.let(TTrialRequest.ADAPTER::redact),
            Unlimited = value.Unlimited?.let(TUnlimited.ADAPTER::redact),
            TrialGroup = value.TrialGroup?.let(TTrialGroup.ADAPTER::redact),
            unknownFields = ByteString.EMPTY
          )
        }
      }
    }

    // Optional capability flags plus one string. null means the flag is absent from the wire,
    // while false is written (two bytes), so consumers can tell "unset" from "off".
    public class TAliceModelFeature(
      @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 0
      )
      public val ImageFileUpload: Boolean? = null,
      @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 1
      )
      public val VideoFileUpload: Boolean? = null,
      @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 2
      )
      public val TextFileUpload: Boolean? = null,
      @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 3
      )
      public val DrawPictureScenario: Boolean? = null,
      @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 4
      )
      public val ThinkScenario: Boolean? = null,
      @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 5
      )
      public val AliceInput: Boolean? = null,
      @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 6
      )
      public val AliceOnboarding: Boolean? = null,
      @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 7
      )
      public val BasicOnboarding: Boolean? = null,
      @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 8
      )
      public val SwitcherModelId: String? = null,
      @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 9
      )
      public val RichThinking: Boolean? = null,
      unknownFields: ByteString = ByteString.EMPTY,
    ) : Message<TAliceModelFeature, Nothing>(ADAPTER, unknownFields) {
      // Hidden builder stub, as on the other messages.
      @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
      )
      public override
          fun newBuilder(): Nothing = throw
          AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

      // Field-by-field comparison of all ten values and the unknown bytes; null and false are
      // unequal.
      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TAliceModelFeature) return false
        if (unknownFields != other.unknownFields) return false
        if (ImageFileUpload != other.ImageFileUpload) return false
        if (VideoFileUpload != other.VideoFileUpload) return false
        if (TextFileUpload != other.TextFileUpload) return false
        if (DrawPictureScenario != other.DrawPictureScenario) return false
        if (ThinkScenario != other.ThinkScenario) return false
        if (AliceInput != other.AliceInput) return false
        if (AliceOnboarding != other.AliceOnboarding) return false
        if (BasicOnboarding != other.BasicOnboarding) return false
        if (SwitcherModelId != other.SwitcherModelId) return false
        if (RichThinking != other.RichThinking) return false
        return true
      }

      // Ten nullable terms folded in declaration order, each contributing 0 when unset.
      override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + (ImageFileUpload?.hashCode() ?: 0)
          result = result * 37 + (VideoFileUpload?.hashCode() ?: 0)
          result = result * 37 + (TextFileUpload?.hashCode() ?: 0)
          result = result * 37 + (DrawPictureScenario?.hashCode() ?: 0)
          result = result * 37 + (ThinkScenario?.hashCode() ?: 0)
          result = result * 37 + (AliceInput?.hashCode() ?: 0)
          result = result * 37 + (AliceOnboarding?.hashCode() ?: 0)
          result = result * 37 + (BasicOnboarding?.hashCode() ?: 0)
          result = result * 37 + (SwitcherModelId?.hashCode() ?: 0)
          result = result * 37 + (RichThinking?.hashCode() ?: 0)
          hashCode = result
        }
        return result
      }

      // Prints only the flags that are set; SwitcherModelId is the one string and is passed
      // through sanitize.
      override fun toString(): String {
        val result = mutableListOf<String>()
        if (ImageFileUpload != null) result += """ImageFileUpload=$ImageFileUpload"""
        if (VideoFileUpload != null) result += """VideoFileUpload=$VideoFileUpload"""
        if (TextFileUpload != null) result += """TextFileUpload=$TextFileUpload"""
        if (DrawPictureScenario != null) result += """DrawPictureScenario=$DrawPictureScenario"""
        if (ThinkScenario != null) result += """ThinkScenario=$ThinkScenario"""
        if (AliceInput != null) result += """AliceInput=$AliceInput"""
        if (AliceOnboarding != null) result += """AliceOnboarding=$AliceOnboarding"""
        if (BasicOnboarding != null) result += """BasicOnboarding=$BasicOnboarding"""
        if (SwitcherModelId != null) result += """SwitcherModelId=${sanitize(SwitcherModelId)}"""
        if (RichThinking != null) result += """RichThinking=$RichThinking"""
        return result.joinToString(prefix = "TAliceModelFeature{", separator = ", ", postfix = "}")
      }

      // Replaces named flags and keeps the rest; passing null for a flag drops it from the next
      // encode.
      public fun copy(
        ImageFileUpload: Boolean? = this.ImageFileUpload,
        VideoFileUpload: Boolean? = this.VideoFileUpload,
        TextFileUpload: Boolean? = this.TextFileUpload,
        DrawPictureScenario: Boolean? = this.DrawPictureScenario,
        ThinkScenario: Boolean? = this.ThinkScenario,
        AliceInput: Boolean? = this.AliceInput,
        AliceOnboarding: Boolean? = this.AliceOnboarding,
        BasicOnboarding: Boolean? = this.BasicOnboarding,
        SwitcherModelId: String? = this.SwitcherModelId,
        RichThinking: Boolean? = this.RichThinking,
        unknownFields: ByteString = this.unknownFields,
      ): TAliceModelFeature = TAliceModelFeature(ImageFileUpload, VideoFileUpload, TextFileUpload,
          DrawPictureScenario, ThinkScenario, AliceInput, AliceOnboarding, BasicOnboarding,
          SwitcherModelId, RichThinking, unknownFields)

      // Adapter embedded by the TAliceModel adapter under tag 200.
      public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<TAliceModelFeature> = object :
            ProtoAdapter<TAliceModelFeature>(
          FieldEncoding.LENGTH_DELIMITED, 
          TAliceModelFeature::class, 
          "type.googleapis.com/quark.core.proto.TAliceModelsState.TAliceModel.TAliceModelFeature", 
          PROTO_3, 
          null, 
          "alice_pro_state.proto"
        ) {
          // Tags 1 to 10 each fit in one tag byte, so every present boolean costs exactly 2 bytes.
          // Example: all nine boolean flags set, plus SwitcherModelId = "m1" (1 + 1 + 2 = 4
          // bytes), gives 18 + 4 = 22 bytes before unknown fields.
          override fun encodedSize(`value`: TAliceModelFeature): Int {
            var size = value.unknownFields.size
            size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.ImageFileUpload)
            size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.VideoFileUpload)
            size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.TextFileUpload)
            size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.DrawPictureScenario)
            size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.ThinkScenario)
            size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.AliceInput)
            size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.AliceOnboarding)
            size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.BasicOnboarding)
            size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.SwitcherModelId)
            size += ProtoAdapter.BOOL.encodedSizeWithTag(10, value.RichThinking)
            return size
          }

          // Ascending tag order with unknown bytes last, the same layout every adapter in this
          // tree uses.
          override fun encode(writer: ProtoWriter, `value`: TAliceModelFeature): Unit {
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.ImageFileUpload)
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.VideoFileUpload)
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.TextFileUpload)
            ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.DrawPictureScenario)
            ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.ThinkScenario)
            ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.AliceInput)
            ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.AliceOnboarding)
            ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.BasicOnboarding)
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.SwitcherModelId)
            ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.RichThinking)
            writer.writeBytes(value.unknownFields)
          }

          // Mirrored order, from tag 10 down to tag 1 after the unknown bytes. A new field must be
          // added to both encode methods at matching positions.
          override fun encode(writer: ReverseProtoWriter, `value`: TAliceModelFeature): Unit {
            writer.writeBytes(value.unknownFields)
            ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.RichThinking)
            ProtoAdapter.STRING.encodeWithTag(writer, 9, value.SwitcherModelId)
            ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.BasicOnboarding)
            ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.AliceOnboarding)
            ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.AliceInput)
            ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.ThinkScenario)
            ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.DrawPictureScenario)
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.TextFileUpload)
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.VideoFileUpload)
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.ImageFileUpload)
          }

          // Each flag starts as null and takes the last value read for its tag; tags above 10 are
          // kept as unknown fields.
          override fun decode(reader: ProtoReader): TAliceModelFeature {
            var ImageFileUpload: Boolean? = null
            var VideoFileUpload: Boolean? = null
            var TextFileUpload: Boolean? = null
            var DrawPictureScenario: Boolean? = null
            var ThinkScenario: Boolean? = null
            var AliceInput: Boolean? = null
            var AliceOnboarding: Boolean? = null
            var BasicOnboarding: Boolean? = null
            var SwitcherModelId: String? = null
            var RichThinking: Boolean? = null
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> ImageFileUpload = ProtoAdapter.BOOL.decode(reader)
                2 -> VideoFileUpload = ProtoAdapter.BOOL.decode(reader)
                3 -> TextFileUpload = ProtoAdapter.BOOL.decode(reader)
                4 -> DrawPictureScenario = ProtoAdapter.BOOL.decode(reader)
                5 -> ThinkScenario = ProtoAdapter.BOOL.decode(reader)
                6 -> AliceInput = ProtoAdapter.BOOL.decode(reader)
                7 -> AliceOnboarding = ProtoAdapter.BOOL.decode(reader)
                8 -> BasicOnboarding = ProtoAdapter.BOOL.decode(reader)
                9 -> SwitcherModelId = ProtoAdapter.STRING.decode(reader)
                10 -> RichThinking = ProtoAdapter.BOOL.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return TAliceModelFeature(
              ImageFileUpload = ImageFileUpload,
              VideoFileUpload = VideoFileUpload,
              TextFileUpload = TextFileUpload,
              DrawPictureScenario = DrawPictureScenario,
              ThinkScenario = ThinkScenario,
              AliceInput = AliceInput,
              AliceOnboarding = AliceOnboarding,
              BasicOnboarding = BasicOnboarding,
              SwitcherModelId = SwitcherModelId,
              RichThinking = RichThinking,
              unknownFields = unknownFields
            )
          }

          // The flags and SwitcherModelId survive; only unknown bytes are dropped.
          override fun redact(`value`: TAliceModelFeature): TAliceModelFeature = value.copy(
            unknownFields = ByteString.EMPTY
          )
        }
      }
    }

    // Adapter for one model entry, used once per element by the root adapter's repeated form under
    // tag 1.
    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<TAliceModel> = object : ProtoAdapter<TAliceModel>(
        FieldEncoding.LENGTH_DELIMITED, 
        TAliceModel::class, 
        "type.googleapis.com/quark.core.proto.TAliceModelsState.TAliceModel", 
        PROTO_3, 
        null, 
        "alice_pro_state.proto"
      ) {
        // Tags 1 to 11 take one tag byte each, but tags 100 and 200 need two-byte tag varints. A
        // non-null but empty Features therefore still adds 2 + 1 = 3 bytes, while a null one adds
        // 0. ModeInfo's size comes from TAlice2ModeInfo.ADAPTER.
        override fun encodedSize(`value`: TAliceModel): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.Name)
          size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.Description)
          size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.Provider)
          size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.Model)
          size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.Id)
          size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.External)
          size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.CategoryId)
          size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.WillBeSoon)
          size += TAlice2ModeInfo.ADAPTER.encodedSizeWithTag(9, value.ModeInfo)
          size += ProtoAdapter.UINT64.encodedSizeWithTag(10, value.MaxInputLength)
          size += ProtoAdapter.UINT64.encodedSizeWithTag(11, value.MinNecessaryTimeout)
          size += TTrialRequests.ADAPTER.encodedSizeWithTag(100, value.TrialRequests)
          size += TAliceModelFeature.ADAPTER.encodedSizeWithTag(200, value.Features)
          return size
        }

        // Known fields in ascending tag order, with the three nested messages delegated to their
        // adapters, then unknown bytes last.
        override fun encode(writer: ProtoWriter, `value`: TAliceModel): Unit {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Name)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.Description)
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.Provider)
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.Model)
          ProtoAdapter.STRING.encodeWithTag(writer, 5, value.Id)
          ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.External)
          ProtoAdapter.STRING.encodeWithTag(writer, 7, value.CategoryId)
          ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.WillBeSoon)
          TAlice2ModeInfo.ADAPTER.encodeWithTag(writer, 9, value.ModeInfo)
          ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.MaxInputLength)
          ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.MinNecessaryTimeout)
          TTrialRequests.ADAPTER.encodeWithTag(writer, 100, value.TrialRequests)
          TAliceModelFeature.ADAPTER.encodeWithTag(writer, 200, value.Features)
          writer.writeBytes(value.unknownFields)
        }

        // Reverse writer: unknown bytes, then tags 200 down to 1. Keep this list the exact mirror
        // of the forward encode.
        override fun encode(writer: ReverseProtoWriter, `value`: TAliceModel): Unit {
          writer.writeBytes(value.unknownFields)
          TAliceModelFeature.ADAPTER.encodeWithTag(writer, 200, value.Features)
          TTrialRequests.ADAPTER.encodeWithTag(writer, 100, value.TrialRequests)
          ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.MinNecessaryTimeout)
          ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.MaxInputLength)
          TAlice2ModeInfo.ADAPTER.encodeWithTag(writer, 9, value.ModeInfo)
          ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.WillBeSoon)
          ProtoAdapter.STRING.encodeWithTag(writer, 7, value.CategoryId)
          ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.External)
          ProtoAdapter.STRING.encodeWithTag(writer, 5, value.Id)
          ProtoAdapter.STRING.encodeWithTag(writer, 4, value.Model)
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.Provider)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.Description)
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Name)
        }

        // Nested adapters read the bodies of tags 9, 100 and 200. An exception from one of them,
        // such as the TTrialRequests oneof check, ends this decode and every decode above it. The
        // last occurrence of a tag wins.
        override fun decode(reader: ProtoReader): TAliceModel {
          var Name: String? = null
          var Description: String? = null
          var Provider: String? = null
          var Model: String? = null
          var Id: String? = null
          var External: Boolean? = null
          var CategoryId: String? = null
          var WillBeSoon: Boolean? = null
          var ModeInfo: TAlice2ModeInfo? = null
          var MaxInputLength: Long? = null
          var MinNecessaryTimeout: Long? = null
          var TrialRequests: TTrialRequests? = null
          var Features: TAliceModelFeature? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> Name = ProtoAdapter.STRING.decode(reader)
              2 -> Description = ProtoAdapter.STRING.decode(reader)
              3 -> Provider = ProtoAdapter.STRING.decode(reader)
              4 -> Model = ProtoAdapter.STRING.decode(reader)
              5 -> Id = ProtoAdapter.STRING.decode(reader)
              6 -> External = ProtoAdapter.BOOL.decode(reader)
              7 -> CategoryId = ProtoAdapter.STRING.decode(reader)
              8 -> WillBeSoon = ProtoAdapter.BOOL.decode(reader)
              9 -> ModeInfo = TAlice2ModeInfo.ADAPTER.decode(reader)
              10 -> MaxInputLength = ProtoAdapter.UINT64.decode(reader)
              11 -> MinNecessaryTimeout = ProtoAdapter.UINT64.decode(reader)
              100 -> TrialRequests = TTrialRequests.ADAPTER.decode(reader)
              200 -> Features = TAliceModelFeature.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return TAliceModel(
            Name = Name,
            Description = Description,
            Provider = Provider,
            Model = Model,
            Id = Id,
            External = External,
            CategoryId = CategoryId,
            WillBeSoon = WillBeSoon,
            ModeInfo = ModeInfo,
            MaxInputLength = MaxInputLength,
            MinNecessaryTimeout = MinNecessaryTimeout,
            TrialRequests = TrialRequests,
            Features = Features,
            unknownFields = unknownFields
          )
        }

        // Recurses into the three message fields and clears unknownFields; the strings, booleans
        // and counters are kept as they are.
        override fun redact(`value`: TAliceModel): TAliceModel = value.copy(
          ModeInfo = value.ModeInfo?.let(TAlice2ModeInfo.ADAPTER::redact),
          TrialRequests = value.TrialRequests?.let(TTrialRequests.ADAPTER::redact),
          Features = value.Features?.let(TAliceModelFeature.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }
    }
  }

  /**
   * A category record with three optional strings, each null when its tag is absent.
   */
  public class TAliceModelCategory(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 0
    )
    public val Id: String? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 1
    )
    public val Name: String? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 2
    )
    public val Description: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<TAliceModelCategory, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden builder stub, as elsewhere.
     */
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
    )
    public override
        fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Compares unknown bytes and the three strings; a null string and an empty string are
     * different values.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TAliceModelCategory) return false
      if (unknownFields != other.unknownFields) return false
      if (Id != other.Id) return false
      if (Name != other.Name) return false
      if (Description != other.Description) return false
      return true
    }

    /**
     * Lazy, cached hash over the same four parts equals uses.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (Id?.hashCode() ?: 0)
        result = result * 37 + (Name?.hashCode() ?: 0)
        result = result * 37 + (Description?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    /**
     * Prints only the strings that are set, each escaped by sanitize.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (Id != null) result += """Id=${sanitize(Id)}"""
      if (Name != null) result += """Name=${sanitize(Name)}"""
      if (Description != null) result += """Description=${sanitize(Description)}"""
      return result.joinToString(prefix = "TAliceModelCategory{", separator = ", ", postfix = "}")
    }

    /**
     * Replaces any of the three strings and keeps the rest.
     */
    public fun copy(
      Id: String? = this.Id,
      Name: String? = this.Name,
      Description: String? = this.Description,
      unknownFields: ByteString = this.unknownFields,
    ): TAliceModelCategory = TAliceModelCategory(Id, Name, Description, unknownFields)

    /**
     * Adapter used per element by the root adapter under tag 2.
     */
    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<TAliceModelCategory> = object :
          ProtoAdapter<TAliceModelCategory>(
        FieldEncoding.LENGTH_DELIMITED, 
        TAliceModelCategory::class, 
        "type.googleapis.com/quark.core.proto.TAliceModelsState.TAliceModelCategory", 
        PROTO_3, 
        null, 
        "alice_pro_state.proto"
      ) {
        // Each present string costs one tag byte, a length varint and its UTF-8 bytes. Example: Id
        // = "x" and Name = "cat" give (1 + 1 + 1) + (1 + 1 + 3) = 8 bytes.
        override fun encodedSize(`value`: TAliceModelCategory): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.Id)
          size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.Name)
          size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.Description)
          return size
        }

        // Ascending tags, then the unknown bytes.
        override fun encode(writer: ProtoWriter, `value`: TAliceModelCategory): Unit {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Id)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.Name)
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.Description)
          writer.writeBytes(value.unknownFields)
        }

        // Mirror of the forward order for the reverse writer.
        override fun encode(writer: ReverseProtoWriter, `value`: TAliceModelCategory): Unit {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.STRING.encodeWithTag(writer, 3, value.Description)
          ProtoAdapter.STRING.encodeWithTag(writer, 2, value.Name)
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Id)
        }

        // Absent tags leave their string null; unrecognised tags are kept as they are.
        override fun decode(reader: ProtoReader): TAliceModelCategory {
          var Id: String? = null
          var Name: String? = null
          var Description: String? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> Id = ProtoAdapter.STRING.decode(reader)
              2 -> Name = ProtoAdapter.STRING.decode(reader)
              3 -> Description = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return TAliceModelCategory(
            Id = Id,
            Name = Name,
            Description = Description,
            unknownFields = unknownFields
          )
        }

        // Keeps the three strings and drops only unknownFields.
        override fun redact(`value`: TAliceModelCategory): TAliceModelCategory = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }
    }
  }

  /**
   * Group record: an Id string plus the same Count, Limit and TimeLimitSec uint64 trio that
   * TTrialRequest carries, with the same signed Long mapping for large values.
   */
  public class TAliceTrialRequestsGroup(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 0
    )
    public val Id: String? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      schemaIndex = 1
    )
    public val Count: Long? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      schemaIndex = 2
    )
    public val Limit: Long? = null,
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT64",
      schemaIndex = 3
    )
    public val TimeLimitSec: Long? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<TAliceTrialRequestsGroup, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden builder stub, as elsewhere.
     */
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
    )
    public override
        fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Compares unknown bytes, Id and the three counters.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TAliceTrialRequestsGroup) return false
      if (unknownFields != other.unknownFields) return false
      if (Id != other.Id) return false
      if (Count != other.Count) return false
      if (Limit != other.Limit) return false
      if (TimeLimitSec != other.TimeLimitSec) return false
      return true
    }

    /**
     * Lazy, cached hash over Id and the three counters.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (Id?.hashCode() ?: 0)
        result = result * 37 + (Count?.hashCode() ?: 0)
        result = result * 37 + (Limit?.hashCode() ?: 0)
        result = result * 37 + (TimeLimitSec?.hashCode() ?: 0)
        hashCode = result
      }
      return result
    }

    /**
     * Id is escaped by sanitize; the counters print as signed Longs.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (Id != null) result += """Id=${sanitize(Id)}"""
      if (Count != null) result += """Count=$Count"""
      if (Limit != null) result += """Limit=$Limit"""
      if (TimeLimitSec != null) result += """TimeLimitSec=$TimeLimitSec"""
      return result.joinToString(prefix = "TAliceTrialRequestsGroup{", separator = ", ", postfix =
          "}")
    }

    /**
     * Replaces named fields and keeps the rest.
     */
    public fun copy(
      Id: String? = this.Id,
      Count: Long? = this.Count,
      Limit: Long? = this.Limit,
      TimeLimitSec: Long? = this.TimeLimitSec,
      unknownFields: ByteString = this.unknownFields,
    ): TAliceTrialRequestsGroup = TAliceTrialRequestsGroup(Id, Count, Limit, TimeLimitSec,
        unknownFields)

    /**
     * Adapter used per element by the root adapter under tag 3.
     */
    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<TAliceTrialRequestsGroup> = object :
          ProtoAdapter<TAliceTrialRequestsGroup>(
        FieldEncoding.LENGTH_DELIMITED, 
        TAliceTrialRequestsGroup::class, 
        "type.googleapis.com/quark.core.proto.TAliceModelsState.TAliceTrialRequestsGroup", 
        PROTO_3, 
        null, 
        "alice_pro_state.proto"
      ) {
        // Example: Id = "g" and Limit = 3 give (1 + 1 + 1) + (1 + 1) = 5 bytes; a zero Count would
        // add 2 more, because non-null values are always written.
        override fun encodedSize(`value`: TAliceTrialRequestsGroup): Int {
          var size = value.unknownFields.size
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.Id)
          size += ProtoAdapter.UINT64.encodedSizeWithTag(2, value.Count)
          size += ProtoAdapter.UINT64.encodedSizeWithTag(3, value.Limit)
          size += ProtoAdapter.UINT64.encodedSizeWithTag(4, value.TimeLimitSec)
          return size
        }

        // Ascending tags, then the unknown bytes.
        override fun encode(writer: ProtoWriter, `value`: TAliceTrialRequestsGroup): Unit {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Id)
          ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.Count)
          ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.Limit)
          ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.TimeLimitSec)
          writer.writeBytes(value.unknownFields)
        }

        // Mirror of the forward order for the reverse writer.
        override fun encode(writer: ReverseProtoWriter, `value`: TAliceTrialRequestsGroup): Unit {
          writer.writeBytes(value.unknownFields)
          ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.TimeLimitSec)
          ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.Limit)
          ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.Count)
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.Id)
        }

        // Unset tags stay null, a repeated tag keeps its last value, and unknown tags are kept.
        override fun decode(reader: ProtoReader): TAliceTrialRequestsGroup {
          var Id: String? = null
          var Count: Long? = null
          var Limit: Long? = null
          var TimeLimitSec: Long? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> Id = ProtoAdapter.STRING.decode(reader)
              2 -> Count = ProtoAdapter.UINT64.decode(reader)
              3 -> Limit = ProtoAdapter.UINT64.decode(reader)
              4 -> TimeLimitSec = ProtoAdapter.UINT64.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return TAliceTrialRequestsGroup(
            Id = Id,
            Count = Count,
            Limit = Limit,
            TimeLimitSec = TimeLimitSec,
            unknownFields = unknownFields
          )
        }

        // The numbers and Id are kept; only unknown bytes are removed.
        override fun redact(`value`: TAliceTrialRequestsGroup): TAliceTrialRequestsGroup = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }
    }
  }

  /**
   * Entry adapter for the whole tree; it reaches every nested adapter through the element
   * adapters' repeated forms.
   */
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TAliceModelsState> = object :
        ProtoAdapter<TAliceModelsState>(
      FieldEncoding.LENGTH_DELIMITED, 
      TAliceModelsState::class, 
      "type.googleapis.com/quark.core.proto.TAliceModelsState", 
      PROTO_3, 
      null, 
      "alice_pro_state.proto"
    ) {
      // asRepeated writes each element as its own tag, length and body record, so the size is the
      // sum over the elements. Example: two categories, each with only Id = "x", have 3-byte
      // bodies, so each record is 1 + 1 + 3 = 5 bytes and tag 2 contributes 10 bytes.
      override fun encodedSize(`value`: TAliceModelsState): Int {
        var size = value.unknownFields.size
        size += TAliceModel.ADAPTER.asRepeated().encodedSizeWithTag(1, value.Models)
        size += TAliceModelCategory.ADAPTER.asRepeated().encodedSizeWithTag(2,
            value.AliceModelCategories)
        size += TAliceTrialRequestsGroup.ADAPTER.asRepeated().encodedSizeWithTag(3,
            value.AliceTrialRequestsGroups)
        return size
      }

      // All models go out first, then all categories, then all groups, then the unknown bytes;
      // order within each list is kept.
      override fun encode(writer: ProtoWriter, `value`: TAliceModelsState): Unit {
        TAliceModel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.Models)
        TAliceModelCategory.ADAPTER.asRepeated().encodeWithTag(writer, 2,
            value.AliceModelCategories)
        TAliceTrialRequestsGroup.ADAPTER.asRepeated().encodeWithTag(writer, 3,
            value.AliceTrialRequestsGroups)
        writer.writeBytes(value.unknownFields)
      }

      // Reverse writer: unknown bytes, then groups, categories and models, matching the forward
      // layout. The repeated adapter also keeps the elements of each list in list order.
      override fun encode(writer: ReverseProtoWriter, `value`: TAliceModelsState): Unit {
        writer.writeBytes(value.unknownFields)
        TAliceTrialRequestsGroup.ADAPTER.asRepeated().encodeWithTag(writer, 3,
            value.AliceTrialRequestsGroups)
        TAliceModelCategory.ADAPTER.asRepeated().encodeWithTag(writer, 2,
            value.AliceModelCategories)
        TAliceModel.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.Models)
      }

      // Each occurrence of tags 1 to 3 appends one decoded element to its list. Records of
      // different fields that arrive interleaved are therefore grouped by field, and a re-encode
      // writes them field by field. Unknown tags are collected wherever they appeared and are
      // written back after the known fields.
      override fun decode(reader: ProtoReader): TAliceModelsState {
        val Models = mutableListOf<TAliceModel>()
        val AliceModelCategories = mutableListOf<TAliceModelCategory>()
        val AliceTrialRequestsGroups = mutableListOf<TAliceTrialRequestsGroup>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> Models.add(TAliceModel.ADAPTER.decode(reader))
            2 -> AliceModelCategories.add(TAliceModelCategory.ADAPTER.decode(reader))
            3 -> AliceTrialRequestsGroups.add(TAliceTrialRequestsGroup.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return TAliceModelsState(
          Models = Models,
          AliceModelCategories = AliceModelCategories,
          AliceTrialRequestsGroups = AliceTrialRequestsGroups,
          unknownFields = unknownFields
        )
      }

      // redactElements runs the element adapter's redact on every entry of each list, which
      // reaches down into the trial-request and feature messages of every model. Unknown fields at
      // this level are cleared as well.
      override fun redact(`value`: TAliceModelsState): TAliceModelsState = value.copy(
        Models = value.Models.redactElements(TAliceModel.ADAPTER),
        AliceModelCategories = value.AliceModelCategories.redactElements(TAliceModelCategory.ADAPTER),
        AliceTrialRequestsGroups =
            value.AliceTrialRequestsGroups.redactElements(TAliceTrialRequestsGroup.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
