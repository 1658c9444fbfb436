/*
 * Enumerates eight field kinds, from TEXTBOX through TABLE_LIST.
 */
package com.welronor.onering.transactiondisputes

enum class FieldType {
    TEXTBOX, DATE, DROPDOWN, CHIPS, POPUP, RADIOBUTTON, TEXTAREA, TABLE_LIST
}
