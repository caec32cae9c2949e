/*
 * String helpers for the labels, used in RulerValueListener as concat, then toBuilder, then an
 * append of the unit.
 */
package unnamed;

import android.content.Context;

/**
 * Builds the label texts of the screens: a prefix followed by a value or a string resource.
 */
public final class TextFormatter
{
    private TextFormatter() { }

    public static String concat(String first, String second)
    {
        return first + second;
    }

    public static StringBuilder toBuilder(String text)
    {
        return new StringBuilder(text);
    }

    /**
     * Appends to the caller's builder itself, so the prefix passed in is changed as well as
     * returned as a String.
     */
    public static String formatWithContext(Context context, int resId, StringBuilder prefix)
    {
        return prefix.append(context.getString(resId)).toString();
    }
}
