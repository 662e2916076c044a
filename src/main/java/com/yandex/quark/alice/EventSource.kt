/*
 * Groups three enums that describe an event. Event says what triggered it, such as a spotter,
 * clicks, remote, gestures, scrolling or the scheduler. Source says which layer produced it, and
 * Type says the kind of input. Each enum begins with an Unknown value.
 */
package com.yandex.quark.alice

class EventSource {
    enum class Event {
        UnknownEvent,
        Spotter,
        Directive,
        AutoDirective,
        AutoListen,
        Click,
        DoubleClick,
        Remote,
        Keyboard,
        Camera,
        Gesture,
        External,
        Push,
        Scheduler,
        Application,
        ZoomIn,
        ZoomOut,
        ScrollVertical,
        ScrollHorizontal,
        HandleDivAction,
        Bluetooth,
        RcuHold,
        RcuClick
    }

    enum class Source {
        UnknownSource,
        UserInterface,
        Hardware,
        Software,
        TWS,
        OverlayedUI,
    }

    enum class Type {
        UnknownType,
        Text,
        Voice,
        Music,
        VoiceprintMatch,
        Recognize
    }
}
