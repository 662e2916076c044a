/*
 * Maps the wire numbers 0 to 40 of a proto3 enum to Kotlin constants and back for the Wire
 * runtime. Each constant's value is what Wire writes when encoding. Decoding goes through ADAPTER,
 * which delegates to the companion's fromValue. The constructor numbers and the when branches in
 * fromValue must list the same pairs, or a constant will encode but fail to decode.
 */
package ru.yandex.alice.cuttlefish.services.features_limiter.proto.api.quark.webchat

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Wire encodes value, not ordinal. The two coincide here only because the numbers run from 0 to 40
 * without gaps.
 */
enum class ELimitedFeature(override val value: Int) : WireEnum {
    LF_UNKNOWN(0),
    LF_TEXT_GENERATION(1),
    LF_REASONING(2),
    LF_PICTURES_GENERATION(3),
    LF_FILES(4),
    LF_MUSE(5),
    LF_ENGLISH_TUTOR(6),
    LF_MEMORY(7),
    LF_BILINGUAL(8),
    LF_LIFE_PHOTO(9),
    LF_PICTURE_STYLE(10),
    LF_PICTURE_EDITOR(11),
    LF_HIGH_RES_TTS(12),
    LF_SPEECH_GPT(13),
    LF_DEEP_RESEARCH(14),
    LF_ECOM_AGENT(15),
    LF_BOOKING_AGENT(16),
    LF_PRODUCTIVITY_AGENT(17),
    LF_BROWSER_PRODUCTIVITY_AGENT(18),
    LF_TEXT_GENERATION_BASE(19),
    LF_LIFE_PHOTO_PP(20),
    LF_LIFE_PHOTO_ALICE_APP(21),
    LF_LIFE_PHOTO_STAFF(22),
    LF_TEXT_GENERATION_NEURO(23),
    LF_LIFE_PHOTO_M_BRO(24),
    LF_LIFE_PHOTO_D_BRO(25),
    LF_PHOTOS(26),
    LF_DEEP_RESEARCH_DAYS(27),
    LF_THREESIXTY_NONE(28),
    LF_THREESIXTY_S(29),
    LF_THREESIXTY_L(30),
    LF_THREESIXTY_XL(31),
    LF_THREESIXTY_XXL(32),
    LF_BOOKING_OPERATOR_AGENT(33),
    LF_BOOKING_DAYS_STRICT(34),
    LF_BOOKING_DAYS_WIDE(35),
    LF_CHAT_NAMES_SUMMARIZER(36),
    LF_BOOKING_DAYS(37),
    LF_BOOKING_OPERATOR_DAYS(38),
    LF_PHOTOS_UPLOAD(39),
    LF_FILES_UPLOAD(40),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ELimitedFeature> = object : EnumAdapter<ELimitedFeature>(
                ELimitedFeature::class,
                Syntax.PROTO_3,
                LF_UNKNOWN) {
            // Wire's EnumAdapter calls this while decoding, and a null result makes it throw
            // EnumConstantNotFoundException for that number.
            override fun fromValue(value: Int): ELimitedFeature? = ELimitedFeature.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): ELimitedFeature? = when (value) {
            0 -> LF_UNKNOWN
            1 -> LF_TEXT_GENERATION
            2 -> LF_REASONING
            3 -> LF_PICTURES_GENERATION
            4 -> LF_FILES
            5 -> LF_MUSE
            6 -> LF_ENGLISH_TUTOR
            7 -> LF_MEMORY
            8 -> LF_BILINGUAL
            9 -> LF_LIFE_PHOTO
            10 -> LF_PICTURE_STYLE
            11 -> LF_PICTURE_EDITOR
            12 -> LF_HIGH_RES_TTS
            13 -> LF_SPEECH_GPT
            14 -> LF_DEEP_RESEARCH
            15 -> LF_ECOM_AGENT
            16 -> LF_BOOKING_AGENT
            17 -> LF_PRODUCTIVITY_AGENT
            18 -> LF_BROWSER_PRODUCTIVITY_AGENT
            19 -> LF_TEXT_GENERATION_BASE
            20 -> LF_LIFE_PHOTO_PP
            21 -> LF_LIFE_PHOTO_ALICE_APP
            22 -> LF_LIFE_PHOTO_STAFF
            23 -> LF_TEXT_GENERATION_NEURO
            24 -> LF_LIFE_PHOTO_M_BRO
            25 -> LF_LIFE_PHOTO_D_BRO
            26 -> LF_PHOTOS
            27 -> LF_DEEP_RESEARCH_DAYS
            28 -> LF_THREESIXTY_NONE
            29 -> LF_THREESIXTY_S
            30 -> LF_THREESIXTY_L
            31 -> LF_THREESIXTY_XL
            32 -> LF_THREESIXTY_XXL
            33 -> LF_BOOKING_OPERATOR_AGENT
            34 -> LF_BOOKING_DAYS_STRICT
            35 -> LF_BOOKING_DAYS_WIDE
            36 -> LF_CHAT_NAMES_SUMMARIZER
            37 -> LF_BOOKING_DAYS
            38 -> LF_BOOKING_OPERATOR_DAYS
            39 -> LF_PHOTOS_UPLOAD
            40 -> LF_FILES_UPLOAD
            else -> null
        }
    }
}
