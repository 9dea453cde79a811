/*
 * Formats a long with the default locale's number format but swaps the grouping separator for a
 * plain space, so 1234567 in an English locale becomes 1 234 567.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public final class NumberFormatUtils {
    public static String formatWithSpaces(long num) {
        final DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
        final DecimalFormatSymbols symbols = numberFormat.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');
        numberFormat.setDecimalFormatSymbols(symbols);
        return numberFormat.format(num);
    }
}
