/*
 * Shows every flag from FlagValuesViewModel as a scrolling list. onAttach injects the fragment
 * through the Dagger component, which fills viewModelFactory before viewModels first builds the
 * view model. Content collects the view model's state flow and passes its flags to
 * FlagValueContent. FlagValueContent draws each flag with StandardFlag or DynamicFlag, depending
 * on the flag's subtype, and puts a divider after each one.
 */
package com.welronor.mysynchrony.more.util

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.activity.ComposeFragment
import javax.inject.Inject
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.ui.SyfDivider
import com.welronor.mysynchrony.ui.headline5
import com.welronor.mysynchrony.ui.headline6

class FlagValuesFragment : ComposeFragment() {
    override fun getTitle(): String = "Flags"

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The delegate is lazy, so the factory is read only on first access. Reading viewModel before
     * onAttach has run the injection would hit an uninitialized lateinit.
     */
    val viewModel: FlagValuesViewModel by viewModels { viewModelFactory }


    @Composable
    override fun Content() {
        // Content recomposes each time the state flow emits a new value.
        val state = viewModel.state.collectAsState()
        FlagValueContent(state.value.flags)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must come after super.onAttach and before any use of viewModel, because
        // viewModelFactory is filled here.
        BaseApplication.daggerComponent.inject(this)
    }
}

@Composable
private fun DynamicFlag(dynamic: Flag.Dynamic) {
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = dynamic.name, style = headline6())

        Text(
            text = "Apptimize Key:",
            fontWeight = FontWeight.Bold,
        )

        // The string template shows a null key as the text "null" instead of failing.
        Text(text = "${dynamic.apptimizeKey}")

        Text(
            text = "Values:",
            fontWeight = FontWeight.Bold,
        )

        // An empty values list leaves only the "Values:" label under the key.
        for (value in dynamic.values) {
            Text(text = "- $value")
        }
    }
}

@Composable
private fun FlagValueContent(flags: List<Flag>) {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty flags list gives an empty white column.
        for (flag in flags) {
            when (flag) {
                is Flag.Standard -> StandardFlag(flag)
                is Flag.Dynamic -> DynamicFlag(flag)
            }
            // A divider follows every flag, including the last one.
            SyfDivider()
        }
    }
}

@Composable
private fun StandardFlag(standard: Flag.Standard) {
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text column the row's leftover width, which keeps the ON/OFF label
        // at the right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = standard.name, style = headline6())

            Text(
                text = "Apptimize Key:",
                fontWeight = FontWeight.Bold,
            )

            Text(text = "${standard.apptimizeKey}")

            Text(
                text = "Hardcoded Value:",
                fontWeight = FontWeight.Bold,
            )

            // As with the key, a null hard-coded value shows as "null".
            Text(text = "${standard.hardCodedValue}")
        }

        // For example, isEnabled true shows ON in green, and false shows OFF in red.
        val enabledText = if (standard.isEnabled) {
            "ON"
        } else {
            "OFF"
        }

        Text(
            text = enabledText,
            color = if (standard.isEnabled) {
                Color.Green
            } else {
                Color.Red
            },
            style = headline5()
        )
    }
}
