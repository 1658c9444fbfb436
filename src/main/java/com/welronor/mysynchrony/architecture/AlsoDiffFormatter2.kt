/*
 * Formats a single difference as "[State.field]: [old] -> [new]", with both values rendered
 * through describeValue.
 */
package com.welronor.mysynchrony.architecture

import com.welronor.mysynchrony.utils.StateDiff
import com.welronor.synchronysdk.architecture.State

object AlsoDiffFormatter2 : Function1<StateDiff.Difference, CharSequence> {
    override fun invoke(it: StateDiff.Difference): CharSequence {
        return "[${State::class.simpleName}.${it.fieldName}]: [${describeValue(it.oldValue)}] -> [${describeValue(it.newValue)}]"
    }

}
