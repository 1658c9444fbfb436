package com.welronor.onering.accountservicing

/** Type of billing cycle for transactions. */
enum class TransactionCycleType {
  /** Recent transactions */
  RECENT,

  /** Historical transactions */
  HISTORICAL,

  /** All transactions */
  ALL
}
