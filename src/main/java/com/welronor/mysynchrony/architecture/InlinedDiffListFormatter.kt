/*
 * Maps one StateDiff difference to a string; an object that is not a primitive or String shows as
 * its class name.
 */
package com.welronor.mysynchrony.architecture

import com.welronor.mysynchrony.utils.StateDiff
import com.welronor.synchronysdk.architecture.State

object InlinedDiffListFormatter : Function1<StateDiff.Difference, CharSequence> {
    override fun invoke(it: StateDiff.Difference): CharSequence {
        return "[${State::class.simpleName}.${it.fieldName}]: [${describeValue(it.oldValue)}] -> [${describeValue(it.newValue)}]"
    }

}
