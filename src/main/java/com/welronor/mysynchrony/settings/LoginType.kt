/*
 * Names the three login kinds that the settings screen branches on.
 */
package com.welronor.mysynchrony.settings

enum class LoginType { PSCC, RC, USI }
