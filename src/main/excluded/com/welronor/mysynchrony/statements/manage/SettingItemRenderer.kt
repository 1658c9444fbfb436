/*
 * Draws one row of a lazily built settings list: the row at a given index is passed, with the
 * click, toggle, tooltip and action callbacks, to showSettingsListItem, and a separator follows
 * it. All inputs are fixed at construction, so a new renderer is needed when the settings or
 * uiState change.
 */
package com.welronor.mysynchrony.statements.manage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.statements.ManageStatementsDisclosure
import com.welronor.mysynchrony.statements.manage.ManageStatementsViewModel.UiState
import com.welronor.mysynchrony.ui.BottomShadow

class SettingItemRenderer(
    private val settings: List<UiState.Setting>,
    private val disclosure: ManageStatementsDisclosure,
    private val onModifiableSelected: (item: UiState.ModifiableSetting) -> Unit,
    private val onDisclosureClick: (setting: UiState.ModifiableSetting) -> Unit,
    private val onSettingToggled: (UiState.ModifiableSetting, Boolean) -> Unit,
    private val onTooltipClick: (UiState.ModifiableSetting) -> Unit,
    private val uiState: UiState,
    private val onActionClick: (UiState.ActionSetting) -> Unit,
    private val analytics: AnalyticsHelper,
) {

    /**
     * Renders the setting row at [index], followed by a divider or, after the last row, a bottom shadow.
     */
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // Throws if index is outside settings.
        val setting = settings[index]

        // The argument is ignored and the captured row is used instead, so only a
        // ModifiableSetting row triggers onModifiableSelected and other rows do nothing on
        // selection.
        val onSettingSelected: (UiState.Setting) -> Unit = { _ ->
            (setting as? UiState.ModifiableSetting)?.let { onModifiableSelected(it) }
        }

        showSettingsListItem(
            setting,
            disclosure,
            onSettingSelected,
            onDisclosureClick,
            { modifiableSetting, checked -> onSettingToggled(modifiableSetting, checked) },
            onTooltipClick,
            uiState.isManageProfileEnabled(),
            onActionClick,
            analytics
        )

        // The last row is judged by uiState.settings, not by settings; e.g. with four entries
        // there, index 3 gets the shadow and indexes 0 to 2 get dividers.
        if (index == uiState.settings.lastIndex) {
            BottomShadow()
        }
        else {
            Divider(
                color = colorResource(id = R.color.setting_divider),
            )
        }
    }
}
