/*
 * Maps an account's statement enrollment type to the resource IDs that the paperless settings
 * button displays. The title differs for each of the three types. The button text is a
 * paper-specific string for PAPER and the shared "on" string for both electronic types. Background
 * color, text color and icon split only two ways, on isNotPaper. All values are computed once,
 * when the state is constructed.
 */
package com.welronor.mysynchrony.activity

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.isNotPaper

data class PaperlessSettingsButtonState(
    val enrollmentType: Account.StatementEnrollmentType
) {
    @StringRes
    val titleRes: Int = when (enrollmentType) {
        Account.StatementEnrollmentType.PAPER -> R.string.paperless_title_paper
        Account.StatementEnrollmentType.ELECTRONIC -> R.string.paperless_title_electronic
        Account.StatementEnrollmentType.ELECTRONIC_AND_PAPER ->
            R.string.paperless_title_electronic_and_paper
    }

    @StringRes
    val buttonTextRes: Int = when (enrollmentType) {
        Account.StatementEnrollmentType.PAPER -> R.string.paperless_button_paper
        Account.StatementEnrollmentType.ELECTRONIC -> R.string.on
        Account.StatementEnrollmentType.ELECTRONIC_AND_PAPER -> R.string.on
    }

    @ColorRes
    val backgroundColorRes: Int = if (enrollmentType.isNotPaper()) {
        R.color.paperless_background_electronic
    } else {
        R.color.paperless_background_paper
    }

    @ColorRes
    val textColorRes: Int = if (enrollmentType.isNotPaper()) {
        R.color.syfblue
    } else {
        R.color.paperless_text_paper
    }

    @DrawableRes
    val iconRes: Int = if (enrollmentType.isNotPaper()) R.drawable.ic_paperless else R.drawable.ic_paper_bill
}
