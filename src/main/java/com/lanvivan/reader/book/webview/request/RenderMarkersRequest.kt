/*
 * Sends the marker CFIs to renderMarkers as a list of objects, each holding one cfi.
 */
package com.lanvivan.reader.book.webview.request

internal class RenderMarkersRequest(markersCfi: List<String>) :
    SimpleJsRequest("renderMarkers") {

    private class Marker(val cfi: String)

    init {
        builder.put("markers", markersCfi.map { Marker(it) })
    }
}
