/*
 * Lists the ways statements can be delivered: electronic, paper, or both.
 */
package com.welronor.onering.statements

enum class StatementDeliveryMethod {
    ELECTRONIC,
    ELECTRONIC_AND_PAPER,
    PAPER,
}
