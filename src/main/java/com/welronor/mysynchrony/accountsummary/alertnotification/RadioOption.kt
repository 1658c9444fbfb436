package com.welronor.mysynchrony.accountsummary.alertnotification

/** One choice of the "due in" sheet, e.g. "5 Days"; equal when the names are equal. */
data class RadioOption(val name: String)
