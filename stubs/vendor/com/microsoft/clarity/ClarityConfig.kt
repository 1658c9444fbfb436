// Stand-in for the Microsoft Clarity SDK (not served by any registry): the settings a session recording starts with.
package com.microsoft.clarity

data class ClarityConfig(val projectId: String)
