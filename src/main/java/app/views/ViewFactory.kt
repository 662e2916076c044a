package app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Builds a view of a given class through its constructor: (context) without a style, or
 * (context, null, defStyleAttr, defStyleRes) with one. The view factories of the layouts fall back
 * to it for classes they don't build themselves.
 */
interface ViewFactory {

    fun <V : View> createView(clazz: Class<V>, context: Context): V

    fun <V : View> createView(clazz: Class<V>, context: Context, defStyleAttr: Int, defStyleRes: Int): V

    fun <V : View> newView(clazz: Class<V>, context: Context): V = createView(clazz, context)

    fun <V : View> newStyledView(clazz: Class<V>, context: Context, defStyleAttr: Int, defStyleRes: Int): V =
        createView(clazz, context, defStyleAttr, defStyleRes)

    fun <V : View> createDefaultView(clazz: Class<V>, context: Context): V = createView(clazz, context)

    fun <V : View> createStyledView(clazz: Class<V>, context: Context, defStyleAttr: Int, defStyleRes: Int): V =
        createView(clazz, context, defStyleAttr, defStyleRes)

    object Default : ViewFactory {

        override fun <V : View> createView(clazz: Class<V>, context: Context): V =
            clazz.getConstructor(Context::class.java).newInstance(context)

        override fun <V : View> createView(clazz: Class<V>, context: Context, defStyleAttr: Int, defStyleRes: Int): V =
            clazz.getConstructor(
                Context::class.java,
                AttributeSet::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
            ).newInstance(context, null, defStyleAttr, defStyleRes)
    }

    companion object : ViewFactory by Default {

        operator fun <V : View> invoke(clazz: Class<V>, context: Context): V = createView(clazz, context)

        operator fun <V : View> invoke(clazz: Class<V>, context: Context, defStyleAttr: Int, defStyleRes: Int): V =
            createView(clazz, context, defStyleAttr, defStyleRes)
    }
}

/** The reflective factory, under the name the view factories import it by. */
val Default: ViewFactory
    get() = ViewFactory.Default
