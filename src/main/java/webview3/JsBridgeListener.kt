package webview3

// The listener a web view host hands its JS bridge events to; no caller calls a member yet.
interface JsBridgeListener
