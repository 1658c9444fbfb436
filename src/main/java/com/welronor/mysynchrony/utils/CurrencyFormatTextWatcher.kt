/*
 * Reformats an EditText as a US-dollar amount on every edit: it pulls the digits out of the text,
 * reads them as a number, writes them back as currency and puts the cursor at the end. The watcher
 * detaches itself while writing back so that its own setText does not re-enter it. lastFormatted
 * skips a callback whose text is already the formatted result.
 */
package com.welronor.mysynchrony.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class CurrencyFormatTextWatcher(
    editText: EditText,
    private val includeCents: Boolean
) : TextWatcher {
    /**
     * A weak reference keeps the watcher from holding the view alive.
     */
    private val editTextRef = WeakReference(editText)
    private var lastFormatted = ""

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val editText = editTextRef.get()
        val str = s.toString()
        // This check stops the loop when the callback sees the text this watcher just wrote.
        if (str == lastFormatted) return
        editText!!.removeTextChangedListener(this)
        val numberFormat = NumberFormat.getCurrencyInstance(Locale("en", "US"))
        numberFormat.currency = Currency.getInstance("USD")
        numberFormat.maximumFractionDigits = if (includeCents) 2 else 0
        // Strip the currency symbol, separators and whitespace to get the raw digits
        val digits = str
            .replace(
                String.format(
                    "[%s,.\\s]",
                    numberFormat.currency.symbol
                ).toRegex(),
                ""
            )
        // Empty or unparsable digits become zero, so clearing the field shows "$0.00" with cents
        // or "$0" without.
        val amount: Double = try {
            digits.toDouble()
        } catch (e: NumberFormatException) {
            .0
        }
        // With cents the digits count as cents, so "12345" becomes 123.45, shown as "$123.45".
        // Without cents, "1234" is shown as "$1,234".
        val formatted: String? = numberFormat.format(if (includeCents) amount / 100 else amount)
        lastFormatted = formatted!!
        editText.setText(formatted)
        editText.setSelection(formatted.length)
        editText.addTextChangedListener(this)
    }
}
