/*
 * Three deployment targets; both url getters in Environment branch on each one.
 */
package com.welronor.onering.brands

enum class EnvironmentType {
    QA,
    UAT,
    PROD,
}
