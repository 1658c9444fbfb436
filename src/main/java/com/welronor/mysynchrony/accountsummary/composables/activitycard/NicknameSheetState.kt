package com.welronor.mysynchrony.accountsummary.composables.activitycard

/** The nickname sheet: hidden, or shown with the current nickname and the last validation result. */
sealed class NicknameSheetState {
    data object Hidden : NicknameSheetState()

    data class Shown(
        val nickname: String? = null,
        val nicknameErrorState: NicknameErrorState,
    ) : NicknameSheetState()

    data class NicknameErrorState(
        val message: String,
        val type: NicknameErrorType,
        val isError: Boolean,
    )

    enum class NicknameErrorType { None, MaxNumbers, SpecialCharacters, MaxCharacters }
}
