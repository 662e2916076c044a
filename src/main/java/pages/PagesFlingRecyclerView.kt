package pages

import android.content.Context
import alnorel.FlingScaleRecyclerView

/** The list of a comic's pages in the vertical reader (the previews strip uses a plain [FlingScaleRecyclerView]). */
open class PagesFlingRecyclerView(context: Context) : FlingScaleRecyclerView(context)
