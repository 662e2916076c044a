/*
 * Instance methods that pass straight through to Rtm's static upload and builder-creation calls,
 * so those calls can be reached through an object.
 */
package com.yandex.metrica.rtm.service;

import com.yandex.browser.rtm.RTMUploadResult;

import rtmlib.Rtm;
import rtmlib.RtmConfig;

public class RtmLibBuilderWrapper {

    public RTMUploadResult uploadEventAndWaitResult(String data) {
        return Rtm.uploadEvent(data);
    }

    public Rtm.Builder newBuilder(String apiKey, String uuid, RtmConfig config) {
        return Rtm.newBuilder(apiKey, uuid, config);
    }
}
