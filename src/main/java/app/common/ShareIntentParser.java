/*
 * Reads shared text or stream URIs from an incoming share intent as a typed list. Both public
 * methods pass the intent's action and extras to one generic extractor, which looks up the extra
 * by key and checks values against the wanted class. A plain SEND must carry one matching value,
 * while SEND_MULTIPLE accepts an array, a single value or a List.
 */
package app.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class ShareIntentParser {

    /**
     * Checked and message-free; thrown when a SEND or SEND_MULTIPLE intent has no usable value
     * under the key.
     */
    public static class ShareParseException extends Exception {
    }

    private ShareIntentParser() {
    }

    // Collects the extra values of a SEND or SEND_MULTIPLE intent; an intent without action yields an empty list.
    private static <T> List<T> extractItems(Class<T> itemClass, String action, Bundle bundle, String key) throws ShareParseException {
        int i;
        List<T> items = new ArrayList<>();
        if (action != null) {
            if (!action.equals("android.intent.action.SEND")) {
                if (action.equals("android.intent.action.SEND_MULTIPLE")) {
                    // A null bundle is treated like a missing value, as in the SEND branch.
                    Object value = bundle != null ? bundle.get(key) : null;
                    if (value == null) {
                        throw new ShareParseException();
                    }
                    // Every array element must match, and null elements fail isInstance; a two-Uri
                    // array gives two items, while a String among them throws ClassCastException.
                    if (value.getClass().isArray()) {
                        int length = Array.getLength(value);
                        for (i = 0; i < length; i++) {
                            Object element = Array.get(value, i);
                            if (itemClass.isInstance(element)) {
                                items.add(itemClass.cast(element));
                            } else {
                                throw new ClassCastException("class " + itemClass + " object " + element);
                            }
                        }
                    } else {
                        if (itemClass.isInstance(value)) {
                            items.add(itemClass.cast(value));
                        } else if (value instanceof List) {
                            List list = (List) value;
                            if (!list.isEmpty() && itemClass.isInstance(list.get(0))) {
                                items.addAll(list);
                            }
                        }
                    }
                } else {
                    // Any other action is rejected with the action string as the message.
                    throw new IllegalArgumentException(action);
                }
            } else {
                Object value = bundle != null ? bundle.get(key) : null;
                if (value != null && itemClass.isInstance(value)) {
                    items.add(itemClass.cast(value));
                } else {
                    throw new ShareParseException();
                }
            }
        }
        return items;
    }

    public static List<String> getSharedTexts(Intent intent) throws ShareParseException {
        // getExtras() may return null, which the extractor treats as a missing value.
        return extractText(intent.getAction(), intent.getExtras());
    }

    private static List<String> extractText(String action, Bundle bundle) throws ShareParseException {
        return extractItems(String.class, action, bundle, "android.intent.extra.TEXT");
    }

    public static List<Uri> getSharedStreams(Intent intent) throws ShareParseException {
        return extractStreams(intent.getAction(), intent.getExtras());
    }

    private static List<Uri> extractStreams(String action, Bundle bundle) throws ShareParseException {
        return extractItems(Uri.class, action, bundle, "android.intent.extra.STREAM");
    }
}
