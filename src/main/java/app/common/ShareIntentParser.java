package app.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class ShareIntentParser {

    /**
     * Thrown when a SEND or SEND_MULTIPLE intent has no usable extra under the requested key.
     */
    public static class ShareParseException extends Exception {
    }

    private ShareIntentParser() {
    }

    // Collects the extra values of a SEND or SEND_MULTIPLE intent; an intent without action yields an empty list.
    private static <T> List<T> extractItems(Class<T> itemClass, String str, Bundle bundle, String str2) throws ShareParseException {
        int i;
        List<T> arrayList = new ArrayList<>();
        if (str != null) {
            if (!str.equals("android.intent.action.SEND")) {
                if (str.equals("android.intent.action.SEND_MULTIPLE")) {
                    // A null bundle is treated like a missing value, as in the SEND branch.
                    Object obj = bundle != null ? bundle.get(str2) : null;
                    if (obj == null) {
                        throw new ShareParseException();
                    }
                    // An array extra must be all itemClass; one wrong element throws
                    // ClassCastException.
                    if (obj.getClass().isArray()) {
                        int length = Array.getLength(obj);
                        for (i = 0; i < length; i++) {
                            Object obj2 = Array.get(obj, i);
                            if (itemClass.isInstance(obj2)) {
                                arrayList.add(itemClass.cast(obj2));
                            } else {
                                throw new ClassCastException("class " + itemClass + " object " + obj2);
                            }
                        }
                    } else {
                        if (itemClass.isInstance(obj)) {
                            arrayList.add(itemClass.cast(obj));
                        } else if (obj instanceof List) {
                            List list = (List) obj;
                            // A list is accepted only by checking its first element, so other
                            // elements go unchecked; an empty list adds nothing.
                            if (!list.isEmpty() && itemClass.isInstance(list.get(0))) {
                                arrayList.addAll(list);
                            }
                        }
                    }
                } else {
                    throw new IllegalArgumentException(str);
                }
            } else {
                // Null bundle, missing value or wrong type all lead to ShareParseException.
                Object obj3 = bundle != null ? bundle.get(str2) : null;
                if (obj3 != null && itemClass.isInstance(obj3)) {
                    arrayList.add(itemClass.cast(obj3));
                } else {
                    throw new ShareParseException();
                }
            }
        }
        return arrayList;
    }

    /**
     * Throws NullPointerException when the intent is null; texts are read from EXTRA_TEXT.
     */
    public static List<String> getSharedTexts(Intent intent) throws ShareParseException {
        return extractText(intent.getAction(), intent.getExtras());
    }

    private static List<String> extractText(String str, Bundle bundle) throws ShareParseException {
        return extractItems(String.class, str, bundle, "android.intent.extra.TEXT");
    }

    /**
     * Streams are read from EXTRA_STREAM as Uri values.
     */
    public static List<Uri> getSharedStreams(Intent intent) throws ShareParseException {
        return extractStreams(intent.getAction(), intent.getExtras());
    }

    private static List<Uri> extractStreams(String str, Bundle bundle) throws ShareParseException {
        return extractItems(Uri.class, str, bundle, "android.intent.extra.STREAM");
    }
}
