/*
 * Hosts the finger-painting screen. It inflates the tool layout, connects the canvas to
 * FingerPaintController in onCreate and detaches it in onDestroy. The color swatches, the rubber
 * action, the width seek bar and the undo button pass user choices to the controller, which holds
 * the drawing state. Done reads the controller's paintState and publishes either Cancelled or the
 * path and paint pairs through a single-shot event exposed as results, after resetting the tools.
 * Most members use view state created in onCreate, so they must not run before it.
 */
package com.yandex.attachments.common.ui.fingerpaint

import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.attachments.colors.ColorItem
import app.attachments.colors.ColorListAdapter
import app.attachments.colors.ColorPalette
import app.drawing.PenSizes

import com.yandex.attachments.base.utils.Padding
import com.yandex.attachments.base.utils.SingleLiveEvent
import com.yandex.attachments.base.utils.ViewInsets
import com.yandex.attachments.common.R
import com.yandex.attachments.imageviewer.editor.seekbar.VerticalSeekBar
import com.yandex.bricks.ViewGroupBrick

import javax.inject.Inject

class FingerPaintBrick @Inject constructor(private val controller: FingerPaintController
): ViewGroupBrick()
{
    /**
     * Outcome seen by observers of results: Cancelled when the controller's paintState is Empty,
     * otherwise its paintings list.
     */
    sealed class FingerPaintResult{
        object Cancelled : FingerPaintResult()
        data class Result(val paintings: List<Pair<Path, Paint>>) : FingerPaintResult()
    }

    /**
     * Single-shot event source behind results; publishResult is the only place that publishes to
     * it.
     */
    private val lifecycleRegistry = SingleLiveEvent<FingerPaintResult>()

    val results: LiveData<FingerPaintResult>
        get() = lifecycleRegistry


    /**
     * Palette swatches without the rubber item. createColorItems assigns it during onCreate, and
     * selectDefaultColor reads index 0, which throws on an empty palette.
     */
    private lateinit var colorsList: List<ColorItem.ColorSwatch>
    private lateinit var colorsAdapter: ColorListAdapter
    /**
     * The swatch the controller was last told to use; after each result it is reset to
     * colorsList[0].
     */
    private lateinit var currentColor:ColorItem.ColorSwatch

    class FingerPaintViewHolder(viewGroup: ViewGroup) {

        val doneButton: TextView = viewGroup.findViewById(R.id.done_button)
        val undoButton: AppCompatImageView = viewGroup.findViewById(R.id.undo_button)
        val colorsRecycler: RecyclerView = viewGroup.findViewById(R.id.fingerpaint_colors)
        val toolsLayout: ConstraintLayout = viewGroup.findViewById(R.id.fingerpaint_tools)
        val lineWidthSeekBar: VerticalSeekBar = viewGroup.findViewById(R.id.line_width_seek_bar)
        val canvas: FingerPaintCanvas = viewGroup.findViewById(R.id.fingerpaint_canvas)
        val bottomShade: View = viewGroup.findViewById(R.id.fingerpaint_bottom_shade_panel)
        val topShadow: View = viewGroup.findViewById(R.id.fingerpaint_top_shadow)
    }

    /**
     * The rubber action comes first and the palette swatches follow, so adapter positions are one
     * ahead of colorsList indices.
     */
    private fun createColorItems(): List<ColorItem> {

        val colorItems: MutableList<ColorItem> = mutableListOf()

        val actionItem = ColorItem.ActionItem(
            R.drawable.attach_rubber,
            shouldBeSelected = true,
            onActionClick = {  onRubberClicked(it) }
        )
        colorItems.add(actionItem)

        colorsList = ColorPalette.createPalette(viewGroup.context) { item -> onColorClicked(item) }

        colorItems.addAll(colorsList)
        return colorItems
    }

    private fun onRubberClicked(it: ColorItem.ActionItem) {
        controller.enableEraser()
    }

    private fun onColorClicked(it: ColorItem.ColorSwatch) {
        controller.setColor(it.color, it.name)
        currentColor = it
    }

    private val frameRect = RectF().apply {
        Matrix().mapRect(this)
    }

    fun setFrameRect(frame:RectF) {
        controller.setFrameRect(frame)
    }

    /**
     * Assigning layoutParams back, rather than only changing height, makes the view request a new
     * layout.
     */
    private fun setViewHeight(view:View, height:Int) {
        val lp: ViewGroup.LayoutParams = view.layoutParams
        lp.height = height
        view.layoutParams = lp
    }

    private val view: FingerPaintViewHolder
        get() = viewHolder as FingerPaintViewHolder

    override fun createView(inflater: LayoutInflater, container: ViewGroup): FingerPaintViewHolder {
        // With a non-null root, inflate attaches the layout to container, so the holder looks up
        // its views directly in container.
        inflater.inflate(R.layout.attach_fingerpaint_layout,  container)
        return FingerPaintViewHolder(container)
    }

    fun show() {
        viewGroup.visibility = View.VISIBLE
    }

    fun hide() {
        viewGroup.visibility = View.GONE
    }

    /**
     * The path count is reported before clear empties the controller. Then the color and width are
     * reset, the adapter selection is synced and the list is moved back. The event goes out last.
     */
    private fun publishResult(event: FingerPaintResult) {
        controller.reportPathCount()
        controller.clear()
        selectDefaultColor()
        colorsAdapter.selectListItem(currentColor)
        view.colorsRecycler.K1(0)
        lifecycleRegistry.publish(event)
    }

    private fun selectDefaultColor() {
        currentColor = colorsList[0]
        controller.setColor(currentColor.color, currentColor.name)
        // Progress is stored relative to minWidth. Setting it fires onProgressChanged when the
        // value actually changes, and that sends the width to the controller.
        view.lineWidthSeekBar.progress = PenSizes.defaultWidth() - PenSizes.minWidth()
    }

    private fun onDoneClicked(view: View) {

        controller.paintState.let {
            when(it) {
                // Done with nothing drawn still publishes an event, so listeners always hear back.
                PaintState.Empty -> {
                    publishResult(FingerPaintResult.Cancelled)
                }
                is PaintState.Paintings -> {            //Send result to whoever is listening
                    publishResult(FingerPaintResult.Result(it.paintings))
                }
            }
        }
    }

    private fun onUndoClicked(view: View) {
        controller.undo()
    }

    override fun onCreate() {

        super.onCreate()

        view.apply {
            // Paired with detachView in onDestroy.
            controller.attachView((canvas))
            doneButton.setOnClickListener { view -> onDoneClicked(view) }
            undoButton.setOnClickListener { view -> onUndoClicked(view) }

            lineWidthSeekBar.apply {
                // Progress runs from 0 to maxWidth minus minWidth and is shifted back by minWidth.
                // For example, with minWidth 4 and maxWidth 40, max is 36, and progress 10 sets
                // width 14.
                max = PenSizes.maxWidth() - PenSizes.minWidth()
                setOnSeekBarChangeListener(object:SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        controller.setWidth(progress + PenSizes.minWidth())
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {

                    }

                    // The width is reported once, when a drag ends, not on every progress step.
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        controller.reportWidth()
                    }
                })
            }

            colorsRecycler.apply {
                layoutManager = LinearLayoutManager(viewGroup.context, LinearLayoutManager.HORIZONTAL, false)
                // This sets colorsList and colorsAdapter, which selectDefaultColor below and
                // publishResult both depend on.
                colorsAdapter = ColorListAdapter(createColorItems())
                adapter = colorsAdapter
            }
            selectDefaultColor()
            // On each insets pass, the top shadow and bottom shade are sized from the insets. The
            // panel's top and bottom padding become the insets plus the given padding, and left
            // and right padding stay as they are.
            ViewInsets.applyPadding(toolsLayout) { panel: View, insets: WindowInsetsCompat, padding: Padding ->
                    setViewHeight(topShadow, insets.j() + PenSizes.shadowExtra())
                    setViewHeight(bottomShade, insets.j())
                    panel.setPadding(
                        panel.paddingLeft,
                        insets.m() + padding.top,
                        panel.paddingRight,
                        insets.j() + padding.bottom
                    )
                }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        controller.detachView()
    }


}
