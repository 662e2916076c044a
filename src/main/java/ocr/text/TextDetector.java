/*
 * Lifecycle of a text detector: load prepares it, process turns an ImageInput into RecognizedText,
 * and close ends it.
 */
package ocr.text;

import common.MlKitException;
import ocr.RecognizedText;
import vision.ImageInput;

interface TextDetector {
    void close();

    void load() throws MlKitException;

    RecognizedText process(ImageInput imageInput) throws MlKitException;
}
