/* String helpers: last index of a char, trimming, blank check and truncation. */
package unnamed;

public final class StringUtils {
    public static int lastIndexOf(String text, char c) {
        return text.lastIndexOf(c);
    }

    /** Drops leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    /** True when the text holds only whitespace, or nothing. */
    public static boolean isBlank(CharSequence text) {
        return trim(text).length() == 0;
    }

    /** The first max characters of text. */
    public static String truncate(int max, String text) {
        return text.length() <= max ? text : text.substring(0, max);
    }
}
