/*
 * A ResourceProvider whose getString ignores the id and format arguments and returns an empty
 * string.
 */
package com.welronor.mysynchrony.domain.fake

import com.welronor.mysynchrony.utils.ResourceProvider

class FakeResourceProvider : ResourceProvider {
    override fun getString(
        resId: Int,
        vararg formatArgs: Any,
    ): String = ""
}
