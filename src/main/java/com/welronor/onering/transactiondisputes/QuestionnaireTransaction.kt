/*
 * Data classes that hold a questionnaire transaction: a status and operation id, an optional list
 * of questions, and optional credit-issued transactions split into regular and pending lists. Each
 * question nests its answers, their options, an optional alert and an optional error. The classes
 * hold data only, with no methods of their own.
 */
package com.welronor.onering.transactiondisputes

/**
 * status and operationId are the only non-nullable properties in this file, so every other value
 * must be null-checked before use.
 */
data class QuestionnaireTransaction (
	val status: Int,
	val operationId: String,
	val questionnaire: List<QuestionnaireData>?,
	val creditIssuedTransactions: CreditIssuedTransactions?
) {
	data class CreditIssuedTransactions(
		val regularTransactions: List<RegularTransaction>?,
		val pendingTransactions: List<PendingTransaction>?
	) {
		/**
		 * RegularTransaction and PendingTransaction have identical fields but are distinct types,
		 * so one cannot be passed where the other is expected.
		 */
		data class RegularTransaction(
			val id: String?,
			val transactionCode: String?,
			val date: String?,
			val amount: String?,
			val transactionDescription: String?,
			val merchantName: String?
		)
		data class PendingTransaction(
			val id: String?,
			val transactionCode: String?,
			val date: String?,
			val amount: String?,
			val transactionDescription: String?,
			val merchantName: String?
		)
	}
	data class QuestionnaireData(
		val id: String?,
		val questionText: String?,
		val answers: List<AnswerData>?,
		val questionAlert: QuestionAlert?,
		val error: QuestionnaireError?
	) {
		data class QuestionAlert(
			val helperText: String?,
			val alertType: String?
		)
		data class AnswerData(
			val placeHolder: String?,
			val fieldType: FieldType?,
			val type: String?,
			val isEligibleForPartialAmount: Boolean?,
			val startDate: String?,
			val endDate: String?,
			val excludedDates: String?,
			val answerOptions: List<AnswerOptions>?
		) {
			data class AnswerOptions(
				val nextQuestionId: String?,
				val answerId: String?,
				val answerOption: String?,
				val disputeReason: String?,
				val additionalContent: Boolean?,
				val script: String?,
				val metaData: List<MetaData>?
			)
		}

		/**
		 * BusinessError repeats the code and message shape of its parent, held as a list.
		 */
		data class QuestionnaireError(
			val code: String?,
			val message: String?,
			val businessError: List<BusinessError>?
		) {
			data class BusinessError(
				val code: String?,
				val message: String?
			)
		}
	}


}
