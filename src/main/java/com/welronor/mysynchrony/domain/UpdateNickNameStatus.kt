/*
 * Two outcome values, Success or Failure, carrying no further data.
 */
package com.welronor.mysynchrony.domain

enum class UpdateNickNameStatus { Success, Failure }
