// Stand-in for the Tealium Kotlin SDK (not served by any registry): the tag-management dispatcher factory.
package com.tealium.tagmanagementdispatcher

import com.tealium.core.DispatcherFactory
import com.tealium.core.Dispatchers

private object TagManagementDispatcher : DispatcherFactory

val Dispatchers.TagManagement: DispatcherFactory get() = TagManagementDispatcher
