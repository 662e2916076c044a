// Stand-in for divkit's layout model (the rendering library can't be had here): each Div kind wraps
// its part of the layout JSON and reads the fields the app's code uses (backgrounds, image urls and
// the children of containers). Kinds the stand-in does not model read as Separator.
package com.yandex.div2

import android.net.Uri
import com.yandex.div.json.expressions.Expression
import org.json.JSONArray
import org.json.JSONObject

interface DivBase {
    val background: List<DivBackground>?
}

abstract class DivJsonBase(protected val json: JSONObject) : DivBase {
    override val background: List<DivBackground>?
        get() = json.optJSONArray("background")?.objects()?.map(DivBackground::fromJson)

    protected fun divs(name: String): List<Div>? = json.optJSONArray(name)?.objects()?.map(Div::fromJson)
}

sealed class Div {
    abstract fun value(): DivBase

    class Container(val value: DivContainer) : Div() { override fun value(): DivBase = value }
    class Gallery(val value: DivGallery) : Div() { override fun value(): DivBase = value }
    class GifImage(val value: DivGifImage) : Div() { override fun value(): DivBase = value }
    class Grid(val value: DivGrid) : Div() { override fun value(): DivBase = value }
    class Image(val value: DivImage) : Div() { override fun value(): DivBase = value }
    class Pager(val value: DivPager) : Div() { override fun value(): DivBase = value }
    class Separator(val value: DivSeparator) : Div() { override fun value(): DivBase = value }
    class State(val value: DivState) : Div() { override fun value(): DivBase = value }
    class Tabs(val value: DivTabs) : Div() { override fun value(): DivBase = value }
    class Text(val value: DivText) : Div() { override fun value(): DivBase = value }

    companion object {
        /**
         * A missing or unknown "type" gives a Separator here, while divkit's parser rejects such
         * an entry with a parsing exception and gives the kinds it knows beyond these ten their
         * own classes.
         */
        @JvmStatic
        fun fromJson(json: JSONObject): Div = when (json.optString("type")) {
            "container" -> Container(DivContainer(json))
            "gallery" -> Gallery(DivGallery(json))
            "gif" -> GifImage(DivGifImage(json))
            "grid" -> Grid(DivGrid(json))
            "image" -> Image(DivImage(json))
            "pager" -> Pager(DivPager(json))
            "state" -> State(DivState(json))
            "tabs" -> Tabs(DivTabs(json))
            "text" -> Text(DivText(json))
            else -> Separator(DivSeparator(json))
        }
    }
}

class DivContainer(json: JSONObject) : DivJsonBase(json) {
    val items: List<Div>? get() = divs("items")
}

class DivGallery(json: JSONObject) : DivJsonBase(json) {
    val items: List<Div>? get() = divs("items")
}

class DivGrid(json: JSONObject) : DivJsonBase(json) {
    val items: List<Div>? get() = divs("items")
}

class DivPager(json: JSONObject) : DivJsonBase(json) {
    val items: List<Div>? get() = divs("items")
}

class DivSeparator(json: JSONObject) : DivJsonBase(json)

class DivImage(json: JSONObject) : DivJsonBase(json) {
    val imageUrl: Expression<Uri> get() = json.uriExpression("image_url")
    val preloadRequired: Expression<Boolean> get() = json.booleanExpression("preload_required")
}

class DivGifImage(json: JSONObject) : DivJsonBase(json) {
    val gifUrl: Expression<Uri> get() = json.uriExpression("gif_url")
    val preloadRequired: Expression<Boolean> get() = json.booleanExpression("preload_required")
}

class DivState(json: JSONObject) : DivJsonBase(json) {
    val states: List<State> get() = json.optJSONArray("states")?.objects()?.map(::State) ?: emptyList()

    class State(json: JSONObject) {
        val div: Div? = json.optJSONObject("div")?.let(Div::fromJson)
        val stateId: String = json.optString("state_id")
    }
}

class DivTabs(json: JSONObject) : DivJsonBase(json) {
    val items: List<Item> get() = json.optJSONArray("items")?.objects()?.map(::Item) ?: emptyList()

    class Item(json: JSONObject) {
        val div: Div = Div.fromJson(json.getJSONObject("div"))
    }
}

class DivText(json: JSONObject) : DivJsonBase(json) {
    val images: List<Image>? get() = json.optJSONArray("images")?.objects()?.map(::Image)

    class Image(json: JSONObject) {
        val url: Expression<Uri> = json.uriExpression("url")
    }
}

sealed class DivBackground {
    /** A background image: its url and whether it must be loaded before the layout is shown. */
    class Image(val value: DivImageBackground) : DivBackground()

    /** Any other background (colour, gradient). */
    class Solid : DivBackground()

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): DivBackground =
            if (json.optString("type") == "image") Image(DivImageBackground(json)) else Solid()
    }
}

class DivImageBackground(json: JSONObject) {
    val imageUrl: Expression<Uri> = json.uriExpression("image_url")
    val preloadRequired: Expression<Boolean> = json.booleanExpression("preload_required")
}

internal fun JSONArray.objects(): List<JSONObject> = (0 until length()).mapNotNull { optJSONObject(it) }

/**
 * A missing field gives Uri.parse of an empty string here, with no error, while divkit fails to
 * parse a layout that lacks a required url such as image_url or gif_url.
 */
internal fun JSONObject.uriExpression(name: String): Expression<Uri> =
    Expression.constant(Uri.parse(optString(name)))

/** A value that is not a plain boolean (an expression the stand-in can't evaluate) reads as false. */
internal fun JSONObject.booleanExpression(name: String): Expression<Boolean> =
    Expression.constant((opt(name) as? Boolean) ?: (optInt(name, 0) == 1))
