/*
 * Builds views from their class by reflection. The four-argument createView is where a constructor
 * is chosen, and the other style-taking methods forward to it. The context-only methods go
 * straight to the (Context) constructor. The object holds no state.
 */
package app.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Makes views of a given class through their standard constructors: (Context), or with style
 * values (Context, AttributeSet?, defStyleAttr, defStyleRes), falling back to
 * (Context, AttributeSet?, defStyleAttr) for views that lack the four-argument one.
 */
object ViewFactory {

    /**
     * The object itself as a static field, through which Java reaches create and createDefault,
     * which are not static.
     */
    @JvmField
    val instance: ViewFactory = this

    @JvmStatic
    fun <T : View> createView(viewClass: Class<T>, context: Context): T =
        viewClass.getConstructor(Context::class.java).newInstance(context)

    @JvmStatic
    fun <T : View> createView(viewClass: Class<T>, context: Context, defStyleAttr: Int, defStyleRes: Int): T {
        // With both style values 0, no style constructor is looked up and the (Context)
        // constructor is used.
        if (defStyleAttr == 0 && defStyleRes == 0) {
            return createView(viewClass, context)
        }
        return try {
            viewClass.getConstructor(Context::class.java, AttributeSet::class.java, Int::class.java, Int::class.java)
                .newInstance(context, null, defStyleAttr, defStyleRes)
        } catch (e: NoSuchMethodException) {
            // Reached only when the four-argument constructor is missing; if this one is missing
            // too, NoSuchMethodException reaches the caller. defStyleRes is dropped on this path.
            viewClass.getConstructor(Context::class.java, AttributeSet::class.java, Int::class.java)
                .newInstance(context, null, defStyleAttr)
        }
    }

    @JvmStatic
    fun <T : View> createStyledView(viewClass: Class<T>, context: Context, defStyleAttr: Int, defStyleRes: Int): T =
        createView(viewClass, context, defStyleAttr, defStyleRes)

    @JvmStatic
    fun <T : View> createViewWithStyle(viewClass: Class<T>, context: Context, defStyleAttr: Int, defStyleRes: Int): T =
        createView(viewClass, context, defStyleAttr, defStyleRes)

    @JvmStatic
    fun <T : View> createDefaultView(viewClass: Class<T>, context: Context): T = createView(viewClass, context)

    fun <T : View> create(viewClass: Class<T>, context: Context, defStyleAttr: Int, defStyleRes: Int): T =
        createView(viewClass, context, defStyleAttr, defStyleRes)

    fun <T : View> createDefault(viewClass: Class<T>, context: Context): T = createView(viewClass, context)
}
