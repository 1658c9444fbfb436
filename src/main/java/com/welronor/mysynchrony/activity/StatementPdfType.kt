/*
 * Parcelable description of a statement PDF to open, keyed by its date.
 */
package com.welronor.mysynchrony.activity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class StatementPdfType : Parcelable {

    /**
     * Each subtype supplies the date; Insert also carries an insert string.
     */
    abstract val date: String

    @Parcelize
    class Statement(override val date: String) : StatementPdfType()

    @Parcelize
    class Insert(override val date: String, val insert: String) : StatementPdfType()
}
