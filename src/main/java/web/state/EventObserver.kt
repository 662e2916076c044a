package web.state

// Receives each state a web view host passes through.
interface EventObserver {
    fun post(event: WebViewState)
}
