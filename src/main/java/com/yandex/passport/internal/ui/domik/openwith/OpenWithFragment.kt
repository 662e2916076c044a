package com.yandex.passport.internal.ui.domik.openwith

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import com.yandex.passport.R
import com.yandex.passport.internal.ui.base.BaseBottomSheetFragment

/**
 * The "open with" choice that BottomSheetActivity shows: the apps of [KEY_ITEMS] (its arguments), a
 * row each with the app's icon and label. Choosing one starts that app; cancelling the sheet, or a
 * choice, ends the host activity.
 */
internal class OpenWithFragment : BaseBottomSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.passport_dialog_open_with, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<LinearLayout>(R.id.layout_open_with_items)!!
        val items = BundleCompat.getParcelableArrayList(requireArguments(), KEY_ITEMS, OpenWithItem::class.java).orEmpty()
        for (item in items) {
            val row = layoutInflater.inflate(R.layout.passport_item_open_with, list, false)
            row.findViewById<ImageView>(R.id.image_open_with_icon)!!.setImageBitmap(item.icon)
            row.findViewById<TextView>(R.id.text_open_with_name)!!.text = item.name
            row.setOnClickListener { open(item) }
            list.addView(row)
        }
    }

    private fun open(item: OpenWithItem) {
        val activity = requireActivity()
        activity.packageManager.getLaunchIntentForPackage(item.packageName)?.let { activity.startActivity(it) }
        dismiss()
        activity.finish()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        activity?.finish()
    }

    companion object {
        /** The apps offered: a parcelable list of [OpenWithItem]. */
        const val KEY_ITEMS = "passport-open-with-items"
    }
}
