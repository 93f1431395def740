package app.chat.net;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts as the server takes them: yuan with two decimals.
 */
public class AmountUtils {

    /** "12.5" → "12.50"; extra decimals are cut; text that is no number gives "0.00". */
    public static String formatAmount(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.DOWN).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }
}
