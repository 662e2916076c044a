/*
 * Declares how values are provided from the Bundle bound as view_arguments. The call action and
 * outgoing call params come through CallArguments, the chat request and navigation source through
 * ChatArguments, and the server message reference is read directly. Every method is static, so the
 * abstract class needs no instance.
 */
package com.yandex.messaging.hospice;

import analytics.NavigationSource;

import android.os.Bundle;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.ExistingChatRequest;
import com.yandex.messaging.calls.CallAction;
import com.yandex.messaging.calls.CallArguments;
import com.yandex.messaging.internal.ServerMessageRef;
import com.yandex.messaging.internal.entities.message.calls.CallParams;

import dagger.Provides;

import javax.inject.Named;

public abstract class ViewArgumentsModule {
    @Provides
    static CallAction provideCallAction(@Named("view_arguments") Bundle args) {
        return CallArguments.getCallAction(args);
    }

    @Provides
    static ChatRequest provideChatRequest(@Named("view_arguments") Bundle args) {
        return ChatArguments.requestFromArguments(args);
    }

    @Provides
    static ExistingChatRequest provideExistingChatRequest(ChatRequest request) {
        // Valid only when the resolved request is an ExistingChatRequest; any other ChatRequest
        // makes this cast throw ClassCastException.
        return (ExistingChatRequest) request;
    }

    @Provides
    static CallParams provideCallParams(@Named("view_arguments") Bundle args) {
        return CallArguments.getOutgoingCallParams(args);
    }

    @Provides
    @Named("argument_source")
    static NavigationSource provideArgumentSource(@Named("view_arguments") Bundle arguments) {
        // A null Bundle here goes through the assertion path of openSourceFromArguments.
        return ChatArguments.openSourceFromArguments(arguments);
    }

    @Provides
    static ServerMessageRef provideServerMessageRef(@Named("view_arguments") Bundle arguments) {
        // Yields null both for a null Bundle and for a Bundle without the key.
        return arguments == null ? null : (ServerMessageRef) arguments.getParcelable(ChatArguments.SERVER_MESSAGE_REF);
    }
}
