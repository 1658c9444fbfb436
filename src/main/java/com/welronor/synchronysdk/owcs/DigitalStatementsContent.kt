/*
 * Carries three statement disclosure texts read by Gson from keys paper_statements_disclosure_1 to
 * _3. Each property stays null when its key is absent.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DigitalStatementsContent {
    @Expose
    @SerializedName("paper_statements_disclosure_1") var noStatementsBody: String? = null
    @Expose
    @SerializedName("paper_statements_disclosure_2") var enrolleStatementsHeader: String? = null
    @Expose
    @SerializedName("paper_statements_disclosure_3") var enrolleStatementsBody: String? = null
}
