/*
 * Produces "[State.field]: [old] -> [new]" for one difference, using describeValue for both sides
 * of the arrow.
 */
package com.welronor.mysynchrony.architecture

import com.welronor.mysynchrony.utils.StateDiff
import com.welronor.synchronysdk.architecture.State

object LetDiffFormatter : Function1<StateDiff.Difference, CharSequence> {
    override fun invoke(it: StateDiff.Difference): CharSequence {
        return "[${State::class.simpleName}.${it.fieldName}]: [${describeValue(it.oldValue)}] -> [${describeValue(it.newValue)}]"
    }

}
