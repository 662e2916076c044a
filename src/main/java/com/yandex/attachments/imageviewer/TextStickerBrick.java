/*
 * Runs a text-sticker editor overlay: an EditText with a vertical size slider and a horizontal
 * list holding a background toggle, an alignment toggle and color swatches. createView finds the
 * views, onCreate wires the listeners and builds the color list, and showNewSticker or editEntity
 * then fills the editor and shows it. The toggle and swatch callbacks change the EditText and the
 * shared selectedColor. submitEntity reads both to build a TextEntity with text, size, alignment,
 * colors and position. Done, a tap on the overlay or the back key submits through EntityListener
 * and reports analytics, while cancel reports a removal instead.
 */
package com.yandex.attachments.imageviewer;

import app.analytics.editor.EditorAnalytics;
import app.attachments.colors.ColorItem;
import app.attachments.colors.ColorListAdapter;
import app.attachments.colors.ColorPalette;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.DensityUtils;

import com.yandex.attachments.base.utils.InsetsUtils;
import com.yandex.attachments.imageviewer.editor.StickerEditText;
import com.yandex.attachments.imageviewer.editor.TextEntity;
import com.yandex.attachments.imageviewer.editor.seekbar.VerticalSeekBar;
import com.yandex.bricks.ViewGroupBrick;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class TextStickerBrick extends ViewGroupBrick<TextStickerBrick.ViewHolder> {

    @NonNull
    private final EntityListener entityListener;
    @NonNull
    private final List<ColorItem.ColorSwatch> items = new ArrayList<>();
    @NonNull
    private InputMethodManager inputMethodManager;
    private View stickerView;
    private ColorListAdapter adapter;
    private Context context;
    /**
     * Null while a new sticker is being written; set by editEntity to the sticker being edited,
     * whose luggage and transform submitEntity copies.
     */
    private TextEntity entity = null;
    private EditorAnalytics eventListener;

    private ColorItem.ActionItem alignToggleItem;
    private ColorItem.ActionItem backgroundToggleItem;

    /**
     * Gap in pixels from the overlay edge used to place a new start- or end-aligned sticker.
     */
    private int padding;
    /**
     * Must be set, by showNewSticker, selectColor or syncBackground, before toggleBackground,
     * reportStyle or submitEntity read it.
     */
    private ColorItem.ColorSwatch selectedColor;

    public TextStickerBrick(@NonNull EditorAnalytics eventListener,
                            @NonNull EntityListener entityListener) {
        this.eventListener = eventListener;
        this.entityListener = entityListener;
    }

    /**
     * Maps Paint.Align to an EditText alignment and, as a side effect, sets the alignment toggle
     * icon to match; CENTER or any other value gives center.
     */
    private int alignToCode(Paint.Align align) {
        int alignCode;

        if (align == Paint.Align.LEFT) {
            alignCode = EditText.TEXT_ALIGNMENT_TEXT_START;

            alignToggleItem.setIndex(R.drawable.attach_align_left);
        } else if (align == Paint.Align.RIGHT) {
            alignCode = EditText.TEXT_ALIGNMENT_TEXT_END;

            alignToggleItem.setIndex(R.drawable.attach_align_right);
        } else {
            alignCode = EditText.TEXT_ALIGNMENT_CENTER;

            alignToggleItem.setIndex(R.drawable.attach_align_center);
        }
        return alignCode;
    }

    /**
     * Builds the adapter list in fixed order: background toggle at position 0, alignment toggle at
     * position 1, then the palette swatches, which are also kept in the items field.
     */
    private List<ColorItem> createItems() {
        final List<ColorItem> items = new ArrayList<>();
        items.add(backgroundToggleItem = new ColorItem.ActionItem(R.drawable.attach_text_base, this::toggleBackground));
        items.add(alignToggleItem = new ColorItem.ActionItem(R.drawable.attach_align_center, this::toggleAlignment));
        this.items.clear();
        this.items.addAll(ColorPalette.createPalette(context, this::selectColor));
        items.addAll(this.items);
        return items;
    }

    /**
     * A line counts as empty when its range has no characters or is exactly one newline, so a line
     * of spaces counts as non-empty.
     */
    private boolean isLineNonEmpty(int i, Layout layout, String str) {
        final int lineStart = layout.getLineStart(i);
        final int lineEnd = layout.getLineEnd(i);
        if (lineStart == lineEnd) {
            return false;
        }
        final String line = str.substring(lineStart, lineEnd);
        return !line.equals("\n");
    }

    /**
     * Inverse of alignToCode without touching the toggle icon; any alignment other than start or
     * end reads as CENTER.
     */
    private Paint.Align currentAlignment() {
        if (getView().textView.getTextAlignment() == EditText.TEXT_ALIGNMENT_TEXT_START) {
            return Paint.Align.LEFT;
        } else if (getView().textView.getTextAlignment() == EditText.TEXT_ALIGNMENT_TEXT_END) {
            return Paint.Align.RIGHT;
        }

        return Paint.Align.CENTER;
    }

    /**
     * Flips the background flag. Turning it on draws the swatch's alternate color as text over the
     * swatch's main color as background; turning it off restores the main text color with
     * background color 0.
     */
    private Unit toggleBackground(ColorItem.ActionItem item) {
        boolean needBackground = getView().textView.isNeedBackground();
        needBackground = !needBackground;

        int textColor = selectedColor.getColor();
        int alternativeColor = selectedColor.getAltColor();

        // Reads the flag again before setNeedBackground, so this branch still sees the state from
        // before the toggle.
        if (!getView().textView.isNeedBackground()) {
            item.setIndex(R.drawable.attach_text_filled);
            getView().textView.setTextColor(alternativeColor);
            getView().textView.setBgColor(textColor);
        } else {
            item.setIndex(R.drawable.attach_text_base);
            getView().textView.setTextColor(textColor);
            getView().textView.setBgColor(0);
        }
        getView().textView.setNeedBackground(needBackground);
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    /**
     * Cycles start, then end, then center, then back to start. Any other alignment on the view,
     * such as an inherited one, throws, so the view must start in one of the three.
     */
    private Unit toggleAlignment(ColorItem.ActionItem item) {

        int align = 0;

        switch (getView().textView.getTextAlignment()) {
            case EditText.TEXT_ALIGNMENT_TEXT_START: {
                align = EditText.TEXT_ALIGNMENT_TEXT_END;
                item.setIndex(R.drawable.attach_align_right);
            } break;

            case EditText.TEXT_ALIGNMENT_TEXT_END: {
                align = EditText.TEXT_ALIGNMENT_CENTER;
                item.setIndex(R.drawable.attach_align_center);
            } break;

            case EditText.TEXT_ALIGNMENT_CENTER: {
                align = EditText.TEXT_ALIGNMENT_TEXT_START;
                item.setIndex(R.drawable.attach_align_left);
            } break;

            default:
                throw new IllegalArgumentException("Unknown align state");
        }

        getView().textView.setTextAlignment(align);
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    /**
     * Uses the same color rule as toggleBackground for the current background flag, so picking a
     * swatch keeps the background mode.
     */
    private Unit selectColor(ColorItem.ColorSwatch item) {
        int textColor = item.getColor();
        final StickerEditText editText = getView().textView;

        final int bgColor = item.getAltColor();

        if (editText.isNeedBackground()) {
            editText.setTextColor(bgColor);
            editText.setBgColor(textColor);
        } else {
            editText.setTextColor(textColor);
            editText.setBgColor(0);
        }

        this.selectedColor = item;
        return Unit.INSTANCE;
    }

    /**
     * Needs the EditText laid out, since getLayout() must be non-null to count lines, and needs
     * selectedColor set.
     */
    private void reportStyle() {
        final String align = getView().textView.getTextAlignment() == EditText.TEXT_ALIGNMENT_TEXT_START ?
                "left" :
                getView().textView.getTextAlignment() == EditText.TEXT_ALIGNMENT_TEXT_END ?
                        "right" :
                        "center";

        eventListener.reportTextExit(true, getView().textView.getText().length(),
                getView().textView.getLayout().getLineCount(), selectedColor.getName(), align,
                getView().textView.getTextSize(), getView().textView.isNeedBackground());
    }

    /**
     * SHOW_FORCED keeps the keyboard open until it is hidden explicitly, which hideKeyboard does
     * on submit, cancel and pause.
     */
    private void showKeyboard() {
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    // Drops empty lines at the start and end and turns soft-wrapped lines into explicit line breaks.
    private String extractText(Layout layout, String text) {
        int firstLine = 0;
        int lastLine = layout.getLineCount() - 1;

        final StringBuilder builder = new StringBuilder();

        // If every line is empty firstLine stays 0 and lastLine stays at the last index, and the
        // whole text is kept.
        for (int i = 0; i < layout.getLineCount(); i++) {
            if (isLineNonEmpty(i, layout, text)) {
                firstLine = i;
                break;
            }
        }

        for (int i = layout.getLineCount() - 1; i >= 0; i--) {
            if (isLineNonEmpty(i, layout, text)) {
                lastLine = i;
                break;
            }
        }

        for (int i = firstLine; i <= lastLine; i++) {
            final String line = text.substring(layout.getLineStart(i), layout.getLineEnd(i));
            final boolean onlyLine = i == lastLine;
            final boolean shouldAttachNewLine = !line.contains("\n") && !onlyLine;
            final String result = line.contains("\n") && onlyLine ? line.replace("\n", "") : line;
            builder.append(result);
            if (shouldAttachNewLine) {
                builder.append("\n");
            }
        }

        return builder.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible editor takes focus again, so resuming with the overlay hidden does not
        // grab input.
        if (isVisible()) {
            getView().textView.requestFocus();
        }
    }

    /**
     * Returns whether the editor was showing before it was hidden, and clears the text in either
     * case.
     */
    public boolean hideAndClear() {
        boolean result = isVisible();
        getView().textView.setText("");
        stickerView.setVisibility(View.GONE);
        return result;
    }

    @NonNull
    @Override
    protected TextStickerBrick.ViewHolder createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        context = parent.getContext();
        // With a non-null parent, inflate attaches the layout and returns the parent itself, so
        // stickerView is the parent and the lookups below find the inflated children.
        stickerView = inflater.inflate(R.layout.attach_text_sticker_layout, parent);
        stickerView.setVisibility(View.GONE);
        inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);

        padding = stickerView.getResources().getDimensionPixelSize(R.dimen.attach_text_sticker_padding);

        final View cancelButton = parent.findViewById(R.id.cancel_button);
        final View doneButton = parent.findViewById(R.id.done_button);
        final VerticalSeekBar seekBar = parent.findViewById(R.id.text_size_seek_bar);
        final StickerEditText textView = parent.findViewById(R.id.sticker_text);
        // The back key submits the sticker instead of discarding it.
        textView.backPressedCallback = () -> {
            submitEntity();
            return Unit.INSTANCE;
        };
        final RecyclerView colorList = parent.findViewById(R.id.color_list);
        return new ViewHolder(cancelButton, doneButton, textView, colorList, seekBar);
    }

    /**
     * Selects the swatch that matches the entity's colors. With a background the swatch's main
     * color is stored as the alternate color, so that one is matched. If no swatch matches, none
     * is selected and selectedColor keeps its earlier value.
     */
    private void syncBackground(@NonNull TextEntity textEntity) {
        int targetColor;
        if (textEntity.getNeedBackground()) {
            backgroundToggleItem.setIndex(R.drawable.attach_text_filled);
            targetColor = textEntity.getAlternativeColor();
        } else {
            backgroundToggleItem.setIndex(R.drawable.attach_text_base);
            targetColor = textEntity.getTextColor();
        }

        for (ColorItem.ColorSwatch item : items) {
            if (item.getColor() == targetColor) {
                selectedColor = item;
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(stickerView.getWindowToken(), 0);
    }

    /**
     * Builds a fresh TextEntity on each submit rather than changing the edited one. Only the
     * luggage and the transform come from the edited entity.
     */
    private void submitEntity() {
        final StickerEditText textView = getView().textView;

        final TextEntity textEntity = new TextEntity();

        final Layout layout = textView.getLayout();
        final String text = textView.getText().toString();
        textEntity.setText(extractText(layout, text));
        // Slider progress is the size minus 12 dp: progress 16 gives 28 dp, turned into rounded
        // pixels.
        textEntity.setTextSize(DensityUtils.dpToPxRounded(getView().seekBar.getProgress() + 12));
        textEntity.setAlignment(currentAlignment());
        textEntity.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.attach_corner_radius));
        textEntity.setShadowColor(ContextCompat.getColor(context, R.color.attach_text_sticker_shadow));

        final int textColor = selectedColor.getColor();

        final int alternativeColor = selectedColor.getAltColor();

        textEntity.setNeedBackground(textView.isNeedBackground());

        // Stores colors as they are drawn: with a background the text color is the swatch's
        // alternate color and the alternate field carries the swatch color, which syncBackground
        // relies on when editing.
        if (textView.isNeedBackground()) {
            textEntity.setTextColor(alternativeColor);
            textEntity.setAlternativeColor(textColor);
        } else {
            textEntity.setTextColor(textColor);
            textEntity.setAlternativeColor(0);
        }

        // A new sticker is centered vertically. Horizontally it is centered, or pinned to the
        // padding at the start or end edge. With width 1080, entity width 400 and padding 48, x is
        // 340 centered, 48 for start and 632 for end.
        if (entity == null) {
            final float y = (stickerView.getHeight() - textEntity.getHeight()) / 2f;
            float x = (stickerView.getWidth() - textEntity.getWidth()) / 2f;

            if (textView.getTextAlignment() == EditText.TEXT_ALIGNMENT_TEXT_START) {
                x = padding;
            } else if (textView.getTextAlignment() == EditText.TEXT_ALIGNMENT_TEXT_END) {
                x = stickerView.getWidth() - textEntity.getWidth() - padding;
            }

            textEntity.translate(x, y);
        } else {
            // Editing keeps the luggage, position, scale and rotation so the sticker stays where
            // the user placed it.
            textEntity.setLuggage(entity.getLuggage());
            textEntity.translate(entity.getPosition().getX(), entity.getPosition().getY());
            textEntity.scale(entity.getPosition().getScale());
            textEntity.rotate(entity.getPosition().getRotation());
        }

        // Analytics is reported before the listener gets the entity.
        reportStyle();
        entityListener.onEntitySubmitted(textEntity);
    }

    public boolean isVisible() {
        return stickerView.getVisibility() == View.VISIBLE;
    }

    public void clearClickListeners() {
        stickerView.setOnClickListener(null);
        getView().doneButton.setOnClickListener(null);
        getView().cancelButton.setOnClickListener(null);
    }

    /**
     * Resets the editor to the first swatch, no background and a 28-size font with slider progress
     * 16, then shows the overlay. notifyItemChanged(0) refreshes the background toggle, which is
     * adapter position 0.
     */
    public void showNewSticker() {
        entity = null;
        selectedColor = (ColorItem.ColorSwatch) items.get(0);
        getView().colorList.K1(0);
        adapter.selectListItem((ColorItem.ColorSwatch) items.get(0));
        resetBackground();
        adapter.notifyItemChanged(0);
        showKeyboard();
        StickerEditText editText = getView().textView;
        editText.clearComposingText();
        editText.setTextSize(28);
        editText.requestFocus();
        editText.setTextColor(items.get(0).getColor());
        getView().seekBar.setProgress(16);
        stickerView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the background flag and color and resets its toggle icon, without changing the text
     * color.
     */
    private void resetBackground() {
        getView().textView.setNeedBackground(false);
        getView().textView.setBgColor(0);
        backgroundToggleItem.setIndex(R.drawable.attach_text_base);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // A tap on the overlay outside the controls also submits, after hiding the keyboard.
        stickerView.setOnClickListener(view -> {
            hideKeyboard();
            submitEntity();
        });

        getView().doneButton.setOnClickListener(view -> {
            hideKeyboard();
            submitEntity();
        });

        // Passes the edited entity, or null for a new sticker, and reports an exit with empty
        // style values. The overlay is not hidden here.
        getView().cancelButton.setOnClickListener(view -> {
            entityListener.onEntityRemoved(entity);
            hideKeyboard();
            eventListener.reportTextExit(false, 0 , 0, "", "", 0, false);
        });

        // A maximum of 76 with the +12 offset limits the text size to 12 to 88 dp.
        getView().seekBar.setMax(76);
        getView().seekBar.setProgress((int) (getView().textView.getTextSize() - 12));
        getView().seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Applies the size live in dip units, matching the dpToPxRounded conversion in
                // submitEntity.
                getView().textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, progress + 12);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        getView().colorList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new ColorListAdapter(createItems());
        getView().colorList.setAdapter(adapter);

        // Adds the inset values to the top and bottom padding while keeping the view's own
        // padding.
        InsetsUtils.doOnApplyWindowInsets(getViewGroup(), (v, insets, padding) -> {
            v.setPadding(padding.getLeft(), padding.getTop() + insets.m(), padding.getRight(), padding.getBottom() + insets.j());
            return Unit.INSTANCE;
        });

        getView().textView.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.attach_corner_radius));
        // Starts with the first swatch's alternate color as background; the background flag itself
        // is set by showNewSticker or editEntity.
        getView().textView.setBgColor(items.get(0).getAltColor());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearClickListeners();
    }

    /**
     * Loads an existing sticker into the editor. The text size is turned back from pixels to
     * slider progress: 84 px at density 3 is 28 dp, so progress 16. The stored colors are applied
     * directly, and syncBackground then picks the matching swatch and toggle icon.
     */
    public void editEntity(TextEntity textEntity) {
        entity = textEntity;
        stickerView.setVisibility(View.VISIBLE);
        showKeyboard();
        StickerEditText textView = getView().textView;
        textView.requestFocus();
        textView.setText(textEntity.getText());
        // Puts the cursor after the last character.
        textView.setSelection(textEntity.getText().length());
         getView().seekBar.setProgress((int) (textEntity.getTextSize() / context.getResources().getDisplayMetrics().density - 12));
        textView.setTextAlignment(alignToCode(textEntity.getAlignment()));
        textView.setNeedBackground(textEntity.getNeedBackground());
        int textColor = textEntity.getTextColor();
        int alternativeColor = textEntity.getAlternativeColor();
        textView.setTextColor(textColor);
        textView.setBgColor(alternativeColor);
        syncBackground(textEntity);
    }

    /**
     * Caches the child views found once in createView for the callbacks to use.
     */
    static class ViewHolder {
        public final View cancelButton;
        public final View doneButton;
        public final StickerEditText textView;
        public final RecyclerView colorList;
        public final VerticalSeekBar seekBar;

        ViewHolder(@NonNull View cancelButton, @NonNull View doneButton, @NonNull StickerEditText textView, @NonNull RecyclerView colorList, @NonNull VerticalSeekBar seekBar) {
            this.cancelButton = cancelButton;
            this.doneButton = doneButton;
            this.textView = textView;
            this.colorList = colorList;
            this.seekBar = seekBar;
        }
    }

    /**
     * onEntitySubmitted always gets a newly built entity; onEntityRemoved gets the edited entity
     * or null when a new sticker was cancelled.
     */
    public interface EntityListener {
        void onEntitySubmitted(@NonNull TextEntity entity);
        void onEntityRemoved(@Nullable TextEntity entity);
    }
}
