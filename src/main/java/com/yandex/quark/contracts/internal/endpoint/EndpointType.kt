/*
 * Lists endpoint kinds such as speakers, lights, sensors, thermostats and earbuds, with Unknown
 * for an unspecified type; the constants carry no data or behavior.
 */
package com.yandex.quark.contracts.internal.endpoint

enum class EndpointType {
    /**
     * Endpoint of unspecified type.
     */
    Unknown,
    Speaker,
    Light,
    Socket,
    Sensor,
    WebOsTv,
    Switch,
    WindowCovering,
    Dongle,
    MotionSensor,
    VibrationSensor,
    IlluminationSensor,
    OpenSensor,
    ClimateSensor,
    WaterLeakSensor,
    ButtonSensor,
    GasSensor,
    SmokeSensor,
    Thermostat,
    Warning,
    Cradle,
    PresenceSensor,
    PresenceSensorZone,
    Bridge,
    IrRemote,
    Earbuds,
    EarbudDevice,
    EarbudsCase
}
