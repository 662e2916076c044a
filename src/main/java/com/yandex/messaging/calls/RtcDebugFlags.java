package com.yandex.messaging.calls;

import com.squareup.moshi.Json;
import com.yandex.alicekit.core.experiments.BooleanFlag;
import com.yandex.alicekit.core.experiments.EnumFlag;
import com.yandex.alicekit.core.experiments.LongFlag;
import com.yandex.alicekit.core.experiments.StringFlag;

public class RtcDebugFlags {
    public static final BooleanFlag audioConstraintsEnabledFlag;
    public static final StringFlag audioStreamConstraints;
    public static final BooleanFlag gatheringPolicyEnabledFlag;
    public static final EnumFlag gatheringPolicy;
    public static final BooleanFlag iceServersTtlEnabledFlag;
    public static final LongFlag iceServersTtl;
    public static final BooleanFlag iceTransportPolicyEnabledFlag;
    public static final EnumFlag iceTransportPolicy;
    public static final BooleanFlag recordEnabledFlag;
    public static final BooleanFlag recordFlag;
    public static final BooleanFlag sdpSemanticsEnabledFlag;
    public static final EnumFlag sdpSemantics;
    public static final BooleanFlag videoFrameRateEnabledFlag;
    public static final LongFlag videoFrameRate;
    public static final BooleanFlag videoHeightEnabledFlag;
    public static final LongFlag videoHeight;
    public static final BooleanFlag videoWidthEnabledFlag;
    public static final LongFlag videoWidth;

    public enum RtcGatheringPolicy {
        /**
         * Json names are the serialized values; renaming them changes what stored or received flag
         * values match.
         */
        @Json(name = "once") ONCE,
        @Json(name = "continually") CONTINUALLY
    }

    public enum RtcIceTransportPolicy {
        @Json(name = "relay") RELAY,
        @Json(name = "all") ALL
    }

    public enum RtcSdpSemantics {
        @Json(name = "plan-b") PLAN_B,
        @Json(name = "unified-plan") UNIFIED_PLAN
    }

    static {
        // Every on/off switch defaults to false, so none of the values below applies until its
        // switch is set.
        Boolean bool = Boolean.FALSE;
        recordEnabledFlag = new BooleanFlag("RTC_DEBUG_RECORD_ENABLED", bool);
        recordFlag = new BooleanFlag("record", bool);
        iceTransportPolicyEnabledFlag = new BooleanFlag("RTC_DEBUG_ICE_TRANSPORT_POLICY_ENABLED", bool);
        // Each value flag is paired with an enabled switch; the value is meant to be read only
        // when that switch is true.
        iceTransportPolicy = new EnumFlag("rtc_ice_transport_policy", RtcIceTransportPolicy.class, RtcIceTransportPolicy.ALL);
        iceServersTtlEnabledFlag = new BooleanFlag("RTC_DEBUG_ICE_SERVERS_TTL_ENABLED", bool);
        // Default zero; how zero is treated is decided by the code reading this flag.
        iceServersTtl = new LongFlag("rtc_ice_servers_ttl", 0L);
        gatheringPolicyEnabledFlag = new BooleanFlag("RTC_DEBUG_GATHERING_POLICY_ENABLED", bool);
        gatheringPolicy = new EnumFlag("rtc_gathering_policy", RtcGatheringPolicy.class, RtcGatheringPolicy.ONCE);
        sdpSemanticsEnabledFlag = new BooleanFlag("RTC_DEBUG_SDP_SEMANTICS_ENABLED", bool);
        sdpSemantics = new EnumFlag("rtc_sdp_semantics", RtcSdpSemantics.class, RtcSdpSemantics.PLAN_B);
        videoWidthEnabledFlag = new BooleanFlag("RTC_DEBUG_VIDEO_WIDTH_ENABLED", bool);
        // Defaults 640 by 480 at 30 frames per second, each overridable separately through its own
        // switch.
        videoWidth = new LongFlag("video_width", 640L);
        videoHeightEnabledFlag = new BooleanFlag("RTC_DEBUG_VIDEO_HEIGHT_ENABLED", bool);
        videoHeight = new LongFlag("video_height", 480L);
        videoFrameRateEnabledFlag = new BooleanFlag("RTC_DEBUG_VIDEO_FRAME_RATE_ENABLED", bool);
        videoFrameRate = new LongFlag("video_frame_rate", 30L);
        audioConstraintsEnabledFlag = new BooleanFlag("RTC_DEBUG_AUDIO_CONSTRAINTS_ENABLED", bool);
        // Lines separated by newline, each a constraint name followed by its value.
        audioStreamConstraints = new StringFlag("audio_stream_constraints", "googEchoCancellation true\nechoCancellation true");
    }

    private RtcDebugFlags() {
    }
}
