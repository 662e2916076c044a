/*
 * Signals a failed outgoing call setup and keeps the transport error code.
 */
package app.calls.exception

import com.yandex.messaging.calls.call.transport.CallTransport

class CallCreationException(val code: CallTransport.ErrorCode): CallException("Outgoing call creation failed")
