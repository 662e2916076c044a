/*
 * Turns raw recognized lines into a RecognizedText. buildTextResult groups the lines by their j
 * field and orders each group by its k field. For every group it converts the lines with the
 * matrix, computes a rotated bounding quadrilateral, joins the line texts, and picks the most
 * frequent language. The block texts are joined the same way to form the full text.
 */
package ocr.text;

import android.graphics.Matrix;
import android.graphics.Point;
import android.util.SparseArray;

import com.google.android.gms.internal.mlkit_vision_text_common.M_2;
import com.google.android.gms.internal.mlkit_vision_text_common.P_2;
import com.google.android.gms.internal.mlkit_vision_text_common.a0_2;
import com.google.android.gms.internal.mlkit_vision_text_common.c_2;
import com.google.android.gms.internal.mlkit_vision_text_common.l8_2;
import com.google.android.gms.internal.mlkit_vision_text_common.zzf;
import com.google.android.gms.internal.mlkit_vision_text_common.zzl;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ocr.RecognizedText;

abstract class TextBlockBuilder {
    static final l8_2 NEWLINE_SPLITTER = l8_2.a("\n");
    private static final Comparator LINE_ORDER = ConfidenceComparators.BY_CONFIDENCE;

    static RecognizedText buildTextResult(zzl[] rawLines, Matrix matrix) {
        // The outer array maps j to an inner array, and each inner array maps k to a line.
        // SparseArray keeps keys sorted, so the later valueAt loops run in ascending j, then
        // ascending k.
        SparseArray sparseArray = new SparseArray();
        for (zzl rawLine : rawLines) {
            SparseArray sparseArray2 = (SparseArray) sparseArray.get(rawLine.j);
            if (sparseArray2 == null) {
                sparseArray2 = new SparseArray();
                sparseArray.append(rawLine.j, sparseArray2);
            }
            // A repeated (j, k) pair overwrites the earlier line, so only the last such line
            // survives.
            sparseArray2.append(rawLine.k, rawLine);
        }
        M_2 blocksBuilder = new M_2();
        for (int i = 0; i < sparseArray.size(); i++) {
            SparseArray sparseArray3 = (SparseArray) sparseArray.valueAt(i);
            M_2 linesBuilder = new M_2();
            for (int i2 = 0; i2 < sparseArray3.size(); i2++) {
                linesBuilder.a((zzl) sparseArray3.valueAt(i2));
            }
            P_2 blockLines = linesBuilder.b();
            // lines is the list later read as TextElement entries for the block's text and
            // language.
            List lines = a0_2.a(blockLines, new MatrixFilter(matrix));
            // Every group was created for at least one line, so index 0 exists. The first line's
            // box fixes the origin and angle for the whole block.
            zzf firstBox = ((zzl) blockLines.get(0)).b;
            Iterator iterator = blockLines.listIterator(0);
            // The bounds start at the opposite extremes so the first corner always replaces them.
            int maxX = Integer.MIN_VALUE;
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            int maxY = Integer.MIN_VALUE;
            // Rotate every line box into the first line's frame and collect the common bounds
            while (iterator.hasNext()) {
                zzf box = ((zzl) iterator.next()).b;
                // Each box is shifted so the first box's corner is the origin, then rotated by
                // minus e degrees. Example with e=90: a corner at relative (10,0) becomes (0,-10).
                // The first box itself lands at (0,0).
                int offsetX = -firstBox.a;
                int offsetY = -firstBox.b;
                double sin = Math.sin(Math.toRadians(firstBox.e));
                double cos = Math.cos(Math.toRadians(firstBox.e));
                Point[] corners = new Point[4];
                corners[0] = new Point(box.a, box.b);
                corners[0].offset(offsetX, offsetY);
                Point origin = corners[0];
                int x = origin.x;
                int y = origin.y;
                // The int casts truncate toward zero, so a corner can be off by one pixel.
                int rotatedX = (int) (x * cos + y * sin);
                origin.x = rotatedX;
                int rotatedY = (int) (-x * sin + y * cos);
                origin.y = rotatedY;
                // In the rotated frame the box is axis-aligned, so c and d are added directly to
                // get the other three corners.
                corners[1] = new Point(box.c + rotatedX, rotatedY);
                corners[2] = new Point(box.c + rotatedX, box.d + rotatedY);
                corners[3] = new Point(rotatedX, rotatedY + box.d);
                for (int i9 = 0; i9 < 4; i9++) {
                    Point point = corners[i9];
                    minX = Math.min(minX, point.x);
                    maxX = Math.max(maxX, point.x);
                    minY = Math.min(minY, point.y);
                    maxY = Math.max(maxY, point.y);
                }
            }
            int originX = firstBox.a;
            int originY = firstBox.b;
            double sin = Math.sin(Math.toRadians(firstBox.e));
            double cos = Math.cos(Math.toRadians(firstBox.e));
            // The corners run top-left, top-right, bottom-right, bottom-left in the rotated frame.
            Point[] pointArr = {new Point(minX, minY), new Point(maxX, minY), new Point(maxX, maxY), new Point(minX, maxY)};
            // Rotate the bounds back and move them to the first line's origin
            for (int i14 = 0; i14 < 4; i14++) {
                Point point = pointArr[i14];
                int x = point.x;
                int y = point.y;
                // This is the inverse rotation by plus e. Example with e=90: (0,-10) returns to
                // (10,0) before the origin is added back.
                point.x = (int) (x * cos - y * sin);
                point.y = (int) (x * sin + y * cos);
                point.offset(originX, originY);
            }
            List asList = Arrays.asList(pointArr);
            // The block text is the line texts combined through NEWLINE_SPLITTER, which was built
            // from "\n".
            String blockText = NEWLINE_SPLITTER.b(a0_2.a(lines, line -> ((RecognizedText.TextElement) line).getText()));
            // The same four-point list feeds BoundingBoxMerger and is also stored unchanged as the
            // block's corner points.
            blocksBuilder.a(new RecognizedText.TextBlock(blockText, BoundingBoxMerger.fromPoints(asList), asList, dominantLanguage(lines), matrix, lines));
        }
        P_2 blocks = blocksBuilder.b();
        return new RecognizedText(NEWLINE_SPLITTER.b(a0_2.a(blocks, block -> ((RecognizedText.TextBlock) block).getText())), blocks);
    }

    /**
     * Counts how many lines carry each language and returns the winner, or "und" when none
     * qualifies.
     */
    private static String dominantLanguage(List list) {
        HashMap hashMap = new HashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            RecognizedText.TextElement textElement = (RecognizedText.TextElement) it.next();
            String language = textElement.getLanguage();
            hashMap.put(language, Integer.valueOf((hashMap.containsKey(language) ? ((Integer) hashMap.get(language)).intValue() : 0) + 1));
        }
        Set entrySet = hashMap.entrySet();
        if (entrySet.isEmpty()) {
            // An empty line list has no languages, so it yields "und".
            return "und";
        }
        // The maximum entry is chosen under LINE_ORDER. When entries compare equal, HashMap
        // iteration order decides.
        String str = (String) ((Map.Entry) Collections.max(entrySet, LINE_ORDER)).getKey();
        // A winner that c_2.b flags is replaced by "und".
        return c_2.b(str) ? "und" : str;
    }
}
