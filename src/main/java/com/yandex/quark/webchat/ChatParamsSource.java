/*
 * Supplies chat parameters as a StateFlow; DefaultChatParams is a stateless singleton whose flow
 * starts from an empty list.
 */
package com.yandex.quark.webchat;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public interface ChatParamsSource {

    public final class DefaultChatParams implements ChatParamsSource {
        public static final DefaultChatParams DEFAULT = new DefaultChatParams();

        private DefaultChatParams() {
        }

        @Override
        public StateFlow getParams() {
            // Builds a new flow on every call, so two callers never share one flow.
            return StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        }

        @Override
        public int hashCode() {
            // Fixed value, consistent with equals, which treats any two DefaultChatParams as
            // equal.
            return -693687356;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof DefaultChatParams)) return false;
            return true;
        }

        @Override
        public String toString() {
            return "Default";
        }
    }

    StateFlow getParams();
}
