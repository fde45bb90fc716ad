package formatter;

import androidx.core.text.BidiFormatter;

/**
 * Formats a price line such as "($0.58/week)" for display: it is wrapped for the text direction
 * of the device's language, so the currency, number and unit keep their order in a
 * right-to-left layout.
 */
public final class AiTextFormatter {

    private AiTextFormatter() {
    }

    public static CharSequence formatText(String text) {
        if (text == null) {
            return "";
        }
        return BidiFormatter.getInstance().unicodeWrap(text);
    }
}
