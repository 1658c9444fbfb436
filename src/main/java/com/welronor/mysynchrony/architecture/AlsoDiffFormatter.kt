/*
 * Turns one StateDiff difference into text; field count going 1 to 2 gives "[State.count]: [1] ->
 * [2]".
 */
package com.welronor.mysynchrony.architecture

import com.welronor.mysynchrony.utils.StateDiff
import com.welronor.synchronysdk.architecture.State

object AlsoDiffFormatter : Function1<StateDiff.Difference, CharSequence> {
    override fun invoke(it: StateDiff.Difference): CharSequence {
        return "[${State::class.simpleName}.${it.fieldName}]: [${describeValue(it.oldValue)}] -> [${describeValue(it.newValue)}]"
    }

}
