/*
 * Converts display strings: dates between yyyyMMdd and other patterns, amounts into US currency
 * text, and phone numbers into US format. It also turns amounts into HTML in which the currency
 * sign and the decimal part are set as small superscripts. getHtmlSuperscriptString splits any
 * leading text from the amount, formats the amount with getFormattedAmount, then builds the markup
 * and hands it to Html.fromHtml. Failed parses fall back to an empty string or the input rather
 * than throwing.
 */
package com.welronor.synchronysdk.utils;

import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.text.Spanned;

import com.welronor.synchronysdk.analytics.AnalyticLogger;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class FormattingUtils {
    private static final String datePattern = "yyyyMMdd";
    private static final String supSmallSmallHtmlFormatting = "<sup><small><small>";
    private static final String smallSmallSupHtmlFormatting = "</small></small></sup>";

    public static String formatDateForService(String date, String sourceDatePattern) {
        try {
            // Uses the default locale, unlike the other formatters here, so month names in the
            // source pattern are read in the device language.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sourceDatePattern);
            Date myDate = simpleDateFormat.parse(date);
            SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern);
            return dateFormat.format(myDate);
        } catch (ParseException | NullPointerException parseException) {
            AnalyticLogger.logHandledException(parseException);
            Timber.e(parseException);
        }
        return "";
    }

    public static String getFormattedAmount(String amount) {
        if (amount == null) {
            return null;
        }

        try {
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance(Locale.US);
            // Dollar signs and commas are removed before parsing, so "$1,234.5" becomes 1234.5 and
            // formats as "$1,234.50". Text that still fails to parse comes back unchanged.
            Double amountDouble = Double.parseDouble(amount.replace("$", "").replace(",", ""));
            formatter.setMinimumFractionDigits(2);
            // Only when the input carries a sign is the negative prefix forced to "-$" with no
            // suffix, so "-5" prints as "-$5.00".
            if (amount.contains("-") || amount.contains("+")) {
                String currencySymbol = formatter.getCurrency().getSymbol();
                // A "US$" symbol is shortened to "$".
                String negativeSign = currencySymbol.equals("US$")? "$" : currencySymbol;
                formatter.setNegativePrefix("-" + negativeSign);
                formatter.setNegativeSuffix("");
            }
            return formatter.format(amountDouble);
        } catch (NumberFormatException nfe) {
            Timber.e(nfe);
            return amount;
        }
    }

    public static String getFormattedDate(String date, String formatPattern) {
        DateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.US);

        // A null date or pattern returns "", and an unparseable date returns the input unchanged.
        if (date != null && formatPattern != null) {
            try {
                Date myDate = dateFormat.parse(date);

                SimpleDateFormat dateFormatToBeFormatted = new SimpleDateFormat(formatPattern, Locale.US);

                return dateFormatToBeFormatted.format(myDate);
            } catch (ParseException parseException) {
                AnalyticLogger.logHandledException(parseException);
                Timber.e(parseException);
                return date;
            }
        }
        return "";
    }

    public static String getFormattedPhoneNumber(String contactNumber) {
        // Formats for the US region.
        return PhoneNumberUtils.formatNumber(contactNumber, Locale.US.getCountry());
    }

    public static Spanned getHtmlSuperscriptString(String currencyText) {
        if (currencyText == null) {
            return null;
        }
        Spanned spanned;
        StringBuilder code = new StringBuilder();
        String chars = "";
        String number = currencyText;
        // Only lowercase letters trigger splitting. Text without them is treated entirely as the
        // amount.
        boolean isTestString = currencyText.matches(".*[a-z].*");
        if (isTestString) {
            boolean isText = currencyText.matches(".*\\d+.*");
            // With letters but no digits, the whole string is text and the amount stays empty.
            if (!isText) {
                chars = currencyText;
                number = "";
            } else {
                // Splits at the last "-" that is followed by "$" or a digit, or else at the last
                // "$". For example, "due $12.5" gives "due " and "$12.5".
                if (currencyText.matches("(?s).*-[$\\d].*")) {
                    int index = currencyText.replaceFirst("(?s)^(.*)-[$\\d].*$", "$1").length();
                    chars = currencyText.substring(0, index);
                    number = currencyText.substring(index);
                } else if (currencyText.contains("$")) {
                    int index = currencyText.lastIndexOf('$');
                    chars = currencyText.substring(0, index);
                    number = currencyText.substring(index);
                } else {
                    // Splits once, at the first point where a non-digit is followed by a digit, so
                    // "due 12" gives "due " and "12".
                    String[] arrCurrencyText = currencyText.split("(?<=\\D)(?=\\d)", 2);
                    chars = arrCurrencyText[0];
                    number = arrCurrencyText.length > 1 ? arrCurrencyText[1] : "";
                }
            }
        }
        String formattedAmount = getFormattedAmount(number);
        // An empty amount comes back empty from getFormattedAmount, so only the text part is
        // shown.
        if (formattedAmount == null || formattedAmount.isEmpty()) {
            spanned = getSpannedInstanceForString(
                    code.append(chars)
                            .toString()
            );
        } else if (formattedAmount.indexOf('.') < 0) {
            spanned = getSpannedInstanceForString(
                    code.append(chars)
                            .append(formattedAmount)
                            .toString()
            );
        } else {
            // The last three characters are the point and two cent digits, for example ".50" from
            // "$1,234.50".
            String decimalValue = formattedAmount.substring(formattedAmount.length() - 3);
            if (formattedAmount.charAt(0) == '$') {//$
                char currency = formattedAmount.charAt(0);
                String line = formattedAmount.substring(1);
                String wipeOutDecimalPlace = line.substring(0, line.indexOf('.'));
                // For "$1,234.50" this places "$" and ".50" each inside the superscript tags, with
                // "1,234" between them at normal size.
                spanned = getSpannedInstanceForString(
                        code.append(chars)
                                .append(supSmallSmallHtmlFormatting)
                                .append(currency)
                                .append(smallSmallSupHtmlFormatting)
                                .append(wipeOutDecimalPlace)
                                .append(supSmallSmallHtmlFormatting)
                                .append(decimalValue)
                                .append(smallSmallSupHtmlFormatting)
                                .toString()
                );
            } else {//+ or - in currency
                // Signed results look like "-$5.00": index 0 is the sign, index 1 is the currency
                // symbol, and the rest is the number.
                char sign = formattedAmount.charAt(0);
                char currency = formattedAmount.charAt(1);
                String line = formattedAmount.substring(2);
                String wipeOutDecimalPlace = line.substring(0, line.indexOf('.'));
                spanned = getSpannedInstanceForString(
                        code.append(chars)
                                .append(sign)
                                .append(supSmallSmallHtmlFormatting)
                                .append(currency)
                                .append(smallSmallSupHtmlFormatting)
                                .append(wipeOutDecimalPlace)
                                .append(supSmallSmallHtmlFormatting)
                                .append(decimalValue)
                                .append(smallSmallSupHtmlFormatting)
                                .toString()
                );
            }
        }

        return spanned;
    }

    private static Spanned getSpannedInstanceForString(String htmlText) {
        // Html.fromHtml with FROM_HTML_MODE_LEGACY turns the sup and small tags into styled spans.
        return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Strips every "$" and comma, so "$1,234.50" becomes "1234.50", while signs and other
     * characters stay.
     */
    public static String getTrimmedAmount(String amount) {
        if (amount == null) {
            return null;
        }
        return amount.replace("$", "").replace(",", "");
    }


}
