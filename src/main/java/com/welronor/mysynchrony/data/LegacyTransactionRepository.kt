/*
 * Declares a repository type that has no members.
 */
package com.welronor.mysynchrony.data

interface LegacyTransactionRepository
