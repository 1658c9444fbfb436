package com.welronor.mysynchrony.activity

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.isNotPaper

/**
 * All resource ids are computed once, at construction, from enrollmentType.
 */
data class PaperlessSettingsButtonState(
    val enrollmentType: Account.StatementEnrollmentType
) {
    @StringRes
    val titleRes: Int = when (enrollmentType) {
        Account.StatementEnrollmentType.PAPER -> 2131953280
        Account.StatementEnrollmentType.ELECTRONIC -> 2131953278
        Account.StatementEnrollmentType.ELECTRONIC_AND_PAPER ->
            2131953279
    }

    @StringRes
    val buttonTextRes: Int = when (enrollmentType) {
        Account.StatementEnrollmentType.PAPER -> 2131953281
        // Both electronic types show the same button text; only the title tells them apart.
        Account.StatementEnrollmentType.ELECTRONIC -> R.string.on
        Account.StatementEnrollmentType.ELECTRONIC_AND_PAPER -> R.string.on
    }

    @ColorRes
    val backgroundColorRes: Int = if (enrollmentType.isNotPaper()) {
        2131101124
    } else {
        2131101165
    }

    @ColorRes
    val textColorRes: Int = if (enrollmentType.isNotPaper()) {
        2131101117
    } else {
        2131101087
    }

    @DrawableRes
    val iconRes: Int = if (enrollmentType.isNotPaper()) R.drawable.ic_paperless else R.drawable.ic_paper_bill
}
