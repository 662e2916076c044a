/*
 * Decodes a URL with optional string tags from JSON, either one item at a time or from a list.
 * parse requires a url string. parseList and parseAll both apply parse to each item.
 */
package com.yandex.xplat.payment.sdk

open class TaggedUrl(
    val url: kotlin.String,
    val tags: kotlin.collections.List<kotlin.String>
) {
    
    companion object {
    
        fun parse(item: com.yandex.xplat.common.JSONItem): com.yandex.xplat.common.ExpressionWrapper<com.yandex.xplat.payment.sdk.TaggedUrl> {
            return com.yandex.xplat.common.JSONFormatter.decodeJSONItem(item) { json ->
                var map = json.requireMap()
                var url = map.getString("url")
                var tags = mutableListOf<kotlin.String>()
                // A missing tags array gives an empty list, and every element present is read
                // through requireString.
                var tagItems = map.tryGetArray("tags")
                if (tagItems != null) {
                    
                    for (tagItem in tagItems) {
                        
                        // The tags keep their JSON order.
                        tags.add(tagItem.requireString().value)
                    }
                }
                com.yandex.xplat.payment.sdk.TaggedUrl(url, tags)
            }
        }

        /** Decodes every entry; the first that fails throws its error. */
        fun parseList(items: kotlin.collections.List<com.yandex.xplat.common.JSONItem>): kotlin.collections.List<com.yandex.xplat.payment.sdk.TaggedUrl> {
            return items.map { parse(it).getValue() }
        }
    
        // Items that fail to parse are skipped.
        fun parseAll(list: kotlin.collections.List<com.yandex.xplat.common.JSONItem>?): kotlin.collections.List<com.yandex.xplat.payment.sdk.TaggedUrl> {
            // A null list gives an empty result, and the items that do parse keep their input
            // order.
            var result = mutableListOf<com.yandex.xplat.payment.sdk.TaggedUrl>()
            if (list != null) {
                
                for (item in list) {
                    
                    var taggedUrl = com.yandex.xplat.payment.sdk.TaggedUrl.Companion.parse(item)
                    if (taggedUrl.isValue()) {
                        
                        result.add(taggedUrl.getValue())
                    }
                }
            }
            return result
        }
    }
}
