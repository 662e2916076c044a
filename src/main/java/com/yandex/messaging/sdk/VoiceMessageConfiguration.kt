package com.yandex.messaging.sdk

/**
 * Options of voice messages; the SDK's defaults, with nothing for the host app to set.
 */
public class VoiceMessageConfiguration
