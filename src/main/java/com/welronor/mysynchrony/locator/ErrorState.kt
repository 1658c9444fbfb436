/*
 * Holds one ErrorType for the locator, None by default. Because the interface is sealed, a when
 * over getErrorType() can cover every case without an else branch.
 */
package com.welronor.mysynchrony.locator

data class ErrorState(private val errorType: ErrorType = ErrorType.None) {
    sealed interface ErrorType {
        data object None : ErrorType
        data object LocationLoadFailure : ErrorType
        data object InvalidCity : ErrorType
        data object FavoritesResultError : ErrorType
        data object FavoritesMaxedError : ErrorType
        data object TechnicalError : ErrorType
    }

    fun getErrorType(): ErrorType = errorType
}
