/*
 * Reads a bank card number and expiry date from a camera frame using text recognition. scanCard
 * keeps the text blocks that overlap the target area and passes their lines on. Only when a valid
 * number is found does it build CardScanData, with the expiry taken from the same lines.
 */
package cardscan

import android.graphics.Rect
import com.google.android.gms.tasks.Tasks
import com.yandex.payment.sdk.core.camerascanner.CardScanData
import java.util.concurrent.ExecutionException
import textrecognition.RecognizedText
import textrecognition.RecognizerResult
import vision.ImageInput

class CardScanner(private val recognizer: RecognizerResult) {

    /**
     * Maps letters that recognition often confuses with digits, so "4S1O" becomes "4510"; other
     * characters pass through, and non-digits are dropped later.
     */
    private fun normalizeLookalikeChars(chars: Iterable<Char>): Iterable<Char> {
        return chars.map {
            when {
                it == 'O' -> '0'
                it == 'D' -> '0'
                it == 'U' -> '0'
                it == 'i' -> '1'
                it == 'I' -> '1'
                it == 'L' -> '1'
                it == 'b' -> '6'
                it == 'S' -> '5'
                it == 'A' -> '4'
                it == 'R' -> '8'
                it == 'B' -> '8'
                else -> it
            }
        }
    }

    private fun extractExpiry(elements: List<RecognizedText.TextElement>): Pair<String, String>? {
        elements
            .map { element -> element.text }
            .flatMap { str -> str.split(" ") }
            .mapNotNull {
                // Accepts tokens such as "12/25", giving ("12", "25"), or "03/2027", giving ("03",
                // "2027"); the first match across all lines wins.
                if ((it.length == 5 || it.length == 7) && it[2] == '/')
                    Pair(it.substring(0..1), it.substring(3))
                else null
            }
            .forEach {
                return it
            }
        return null
    }

    private fun extractCardNumber(elements: List<RecognizedText.TextElement>): String? {
        // Each line is checked on its own: "4111 1111 1111 1111" yields 16 digits, and the first
        // line with 12 to 19 digits that passes validation wins.
        elements
            .map { element -> element.text }
            .map { str -> normalizeLookalikeChars(str.asIterable()).filter { it.isDigit() }.joinToString("") }
            .filter { it.length in 12..19 }
            .filter { CardNumberValidator.isValidCardNumber(it) }
            .forEach {
                return it
            }
        return null
    }

    private fun buildCardScanData(pan: String, elements: List<RecognizedText.TextElement>): CardScanData {
        val expiry = extractExpiry(elements)
        // A missing or non-numeric part becomes -1, and the year is kept as written, whether two
        // or four digits.
        val expMonth = expiry?.first?.toIntOrNull() ?: -1
        val expYear = expiry?.second?.toIntOrNull() ?: -1
        return CardScanData(pan, expMonth, expYear)
    }

    fun scanCard(frame: ImageInput, targetRect: Rect): CardScanData? {
        return try {
            // Blocks the calling thread until recognition finishes; execution or interruption
            // failures make scanCard return null.
            val text = Tasks.await(recognizer.process(frame)) as RecognizedText

            val cardBlocks = text.textBlocks.filter { block ->
                val rect = block.boundingBox ?: return@filter false
                rect.intersect(targetRect)
            }

            val textElements = cardBlocks.flatMap { block -> block.lines }

            extractCardNumber(textElements)?.let {
                buildCardScanData(it, textElements)
            }
        } catch (e: ExecutionException) {
            null
        } catch (e: InterruptedException) {
            null
        }
    }
}
