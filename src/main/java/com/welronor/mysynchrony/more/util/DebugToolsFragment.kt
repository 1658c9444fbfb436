/*
 * Hosts the debug tools screen: Content draws DebugToolsContent and sends its one Flag Values tap
 * to openFlagValues, which adds a FlagValuesFragment through addToParentContainer.
 */
package com.welronor.mysynchrony.more.util

import androidx.compose.runtime.Composable
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.navigation.addToParentContainer

class DebugToolsFragment : ComposeFragment() {
    override fun getTitle(): String = "Tools"

    private fun openFlagValues() {
        addToParentContainer(FlagValuesFragment())
    }

    @Composable
    override fun Content() {
        DebugToolsContent(
            onFlagValuesClicked = {
                openFlagValues()
            }
        )
    }
}
