/*
 * Builds one line per difference; the prefix always reads State, the SDK base class, never the
 * concrete state subclass.
 */
package com.welronor.mysynchrony.architecture

import com.welronor.mysynchrony.utils.StateDiff
import com.welronor.synchronysdk.architecture.State

object AlsoDiffFormatter3 : Function1<StateDiff.Difference, CharSequence> {
    override fun invoke(it: StateDiff.Difference): CharSequence {
        return "[${State::class.simpleName}.${it.fieldName}]: [${describeValue(it.oldValue)}] -> [${describeValue(it.newValue)}]"
    }

}
