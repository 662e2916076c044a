/*
 * Declares experiment flags for RTC call settings as static constants, created once in the static
 * initializer. The flags come in nine pairs: a boolean flag keyed RTC_DEBUG_..._ENABLED that
 * defaults to false, next to a flag with its own key and default value. Three nested enums supply
 * the allowed values for the enum flags. The private constructor prevents instantiation.
 */
package com.yandex.messaging.calls;

import com.squareup.moshi.Json;
import com.yandex.alicekit.core.experiments.BooleanExperimentFlag;
import com.yandex.alicekit.core.experiments.EnumExperimentFlag;
import com.yandex.alicekit.core.experiments.LongExperimentFlag;
import com.yandex.alicekit.core.experiments.StringExperimentFlag;

public class RtcDebugFlags {
    public static final BooleanExperimentFlag audioConstraintsEnabledFlag;
    public static final StringExperimentFlag audioStreamConstraints;
    public static final BooleanExperimentFlag gatheringPolicyEnabledFlag;
    public static final EnumExperimentFlag gatheringPolicy;
    public static final BooleanExperimentFlag iceServersTtlEnabledFlag;
    public static final LongExperimentFlag iceServersTtl;
    public static final BooleanExperimentFlag iceTransportPolicyEnabledFlag;
    public static final EnumExperimentFlag iceTransportPolicy;
    public static final BooleanExperimentFlag recordEnabledFlag;
    public static final BooleanExperimentFlag recordFlag;
    public static final BooleanExperimentFlag sdpSemanticsEnabledFlag;
    public static final EnumExperimentFlag sdpSemantics;
    public static final BooleanExperimentFlag videoFrameRateEnabledFlag;
    public static final LongExperimentFlag videoFrameRate;
    public static final BooleanExperimentFlag videoHeightEnabledFlag;
    public static final LongExperimentFlag videoHeight;
    public static final BooleanExperimentFlag videoWidthEnabledFlag;
    public static final LongExperimentFlag videoWidth;

    public enum RtcGatheringPolicy {
        @Json(name = "once") ONCE,
        @Json(name = "continually") CONTINUALLY
    }

    public enum RtcIceTransportPolicy {
        @Json(name = "relay") RELAY,
        @Json(name = "all") ALL
    }

    /**
     * The serialized names contain hyphens, so PLAN_B is stored as plan-b and UNIFIED_PLAN as
     * unified-plan. Renaming a constant leaves its stored string unchanged.
     */
    public enum RtcSdpSemantics {
        @Json(name = "plan-b") PLAN_B,
        @Json(name = "unified-plan") UNIFIED_PLAN
    }

    static {
        // One shared Boolean.FALSE is the default for every boolean flag, including recordFlag.
        Boolean bool = Boolean.FALSE;
        recordEnabledFlag = new BooleanExperimentFlag("RTC_DEBUG_RECORD_ENABLED", bool);
        recordFlag = new BooleanExperimentFlag("record", bool);
        iceTransportPolicyEnabledFlag = new BooleanExperimentFlag("RTC_DEBUG_ICE_TRANSPORT_POLICY_ENABLED", bool);
        iceTransportPolicy = new EnumExperimentFlag("rtc_ice_transport_policy", RtcIceTransportPolicy.class, RtcIceTransportPolicy.ALL);
        iceServersTtlEnabledFlag = new BooleanExperimentFlag("RTC_DEBUG_ICE_SERVERS_TTL_ENABLED", bool);
        iceServersTtl = new LongExperimentFlag("rtc_ice_servers_ttl", 0L);
        gatheringPolicyEnabledFlag = new BooleanExperimentFlag("RTC_DEBUG_GATHERING_POLICY_ENABLED", bool);
        gatheringPolicy = new EnumExperimentFlag("rtc_gathering_policy", RtcGatheringPolicy.class, RtcGatheringPolicy.ONCE);
        sdpSemanticsEnabledFlag = new BooleanExperimentFlag("RTC_DEBUG_SDP_SEMANTICS_ENABLED", bool);
        sdpSemantics = new EnumExperimentFlag("rtc_sdp_semantics", RtcSdpSemantics.class, RtcSdpSemantics.PLAN_B);
        videoWidthEnabledFlag = new BooleanExperimentFlag("RTC_DEBUG_VIDEO_WIDTH_ENABLED", bool);
        // The default video settings are 640 by 480 at 30, all held as long values.
        videoWidth = new LongExperimentFlag("video_width", 640L);
        videoHeightEnabledFlag = new BooleanExperimentFlag("RTC_DEBUG_VIDEO_HEIGHT_ENABLED", bool);
        videoHeight = new LongExperimentFlag("video_height", 480L);
        videoFrameRateEnabledFlag = new BooleanExperimentFlag("RTC_DEBUG_VIDEO_FRAME_RATE_ENABLED", bool);
        videoFrameRate = new LongExperimentFlag("video_frame_rate", 30L);
        audioConstraintsEnabledFlag = new BooleanExperimentFlag("RTC_DEBUG_AUDIO_CONSTRAINTS_ENABLED", bool);
        // The default audio constraints are two newline-separated lines, each a constraint name
        // followed by true.
        audioStreamConstraints = new StringExperimentFlag("audio_stream_constraints", "googEchoCancellation true\nechoCancellation true");
    }

    private RtcDebugFlags() {
    }
}
