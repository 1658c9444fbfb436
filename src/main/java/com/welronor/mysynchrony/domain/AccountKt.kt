/*
 * Extension checks on statement enrollment type, exposed to Java as AccountKt.
 */
@file:JvmName("AccountKt")

package com.welronor.mysynchrony.domain

fun Account.StatementEnrollmentType.isNotPaper(): Boolean = this != Account.StatementEnrollmentType.PAPER

/**
 * Any value other than ELECTRONIC returns true.
 */
fun Account.StatementEnrollmentType.isNotElectronic(): Boolean =
    this != Account.StatementEnrollmentType.ELECTRONIC
