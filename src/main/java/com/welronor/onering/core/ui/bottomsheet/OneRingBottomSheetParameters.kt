/*
 * Describes how a bottom sheet looks and behaves as one immutable value: colors, title typography,
 * toolbar content, dismissal and expansion flags, and settings for up to two buttons. The
 * companion builds one private base configuration and derives each public preset from it with
 * copy. Each preset therefore carries every base value it does not name. The presets differ mainly
 * in action-button color, fonts, corner radius, font size and button colors. All preset values,
 * including the theme color calls, are computed once, when the companion is first initialized.
 */
package com.welronor.onering.core.ui.bottomsheet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.NewLabel
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import com.welronor.onering.core.ui.R
import com.welronor.onering.core.ui.buttons.OneRingButtonParameters
import com.welronor.onering.core.ui.theme.ui.defaultActionButtonsColor
import com.welronor.onering.core.ui.theme.ui.defaultButtonColor
import com.welronor.onering.core.ui.theme.ui.dismissibleActionButtonsColor
import com.welronor.onering.core.ui.theme.ui.dismissibleButtonColor
import com.welronor.onering.core.ui.theme.ui.inverseActionButtonsColor
import com.welronor.onering.core.ui.theme.ui.subtleActionButtonsColor
import com.welronor.onering.core.ui.theme.ui.tintedActionButtonsColor
import com.welronor.onering.core.ui.theme.ui.tintedButtonColor

/**
 * Callers must always pass title, titleSize, isToolbarPresent and both button parameters, because
 * these have no default. The title, size and buttons may still be null. The toolbar back icon and
 * the three action items default to null. Because this is a data class, copy replaces only the
 * fields it names. Unnamed fields, including nested ActionButtonContent objects, are shared by
 * reference rather than duplicated.
 */
data class OneRingBottomSheetParameters(
    val containerColor: Color = Color.White,
    val contentColor: Color = Color.Black,
    val title: String?,
    val titleSize: Int?,
    val actionButtonsColor: Color = defaultActionButtonsColor(),
    val titleFont: Font = Font(R.font.default_font),
    val fontWeight: FontWeight = FontWeight.Light,
    val isToolbarPresent: Boolean,
    val isDismissible: Boolean = false,
    val skipPartiallyExpanded: Boolean = true,
    val shouldHideWithButtonClick: Boolean = true,
    val primaryButtonParameters: OneRingButtonParameters?,
    val secondaryButtonParameters: OneRingButtonParameters?,
    val toolbarBackNavIcon: ImageVector? = null,
    val toolbarActionItem1: ActionButtonContent? = null,
    val toolbarActionItem2: ActionButtonContent? = null,
    val toolbarActionItem3: ActionButtonContent? = null
) {

/**
 * Property initializers here run top to bottom, so baseParameters must stay above the presets. If
 * it were moved below them, it would still be null when their copy calls read it.
 */
companion object {
    /**
     * Shared template for every preset: a filled primary button and an outlined secondary button,
     * both with 6.0 corner radius and 14.0 font size, plus a back arrow and three toolbar items.
     * Fields left out keep their constructor defaults, such as white container, black content,
     * Light weight, and skipPartiallyExpanded and shouldHideWithButtonClick both true. It is
     * private, so callers reach it only through the presets below.
     */
    private val baseParameters = OneRingBottomSheetParameters(
        title = "Title",
        titleSize = 20,
        isToolbarPresent = true,
        isDismissible = true,
        primaryButtonParameters = OneRingButtonParameters(
            title = "Primary",
            cornerRadius = 6.0,
            backGround = defaultButtonColor(),
            verticalPadding = 16.0,
            innerVerticalPadding = 8.0,
            horizontalPadding = 16.0,
            buttonFont = Font(R.font.default_font),
            fontColor = Color.White,
            outlineColor = defaultButtonColor(),
            fontSize = 14.0,
            verticalTextOffset = 1.5,
        ),
        secondaryButtonParameters = OneRingButtonParameters(
            title = "Secondary",
            cornerRadius = 6.0,
            backGround = Color.White,
            verticalPadding = 16.0,
            innerVerticalPadding = 8.0,
            horizontalPadding = 16.0,
            buttonFont = Font(R.font.default_font),
            fontColor = defaultButtonColor(),
            outlineColor = defaultButtonColor(),
            fontSize = 14.0,
            isOutlineButton = true,
            verticalTextOffset = 1.0,
        ),
        toolbarBackNavIcon = Icons.AutoMirrored.Filled.ArrowBack,
        toolbarActionItem1 = ActionButtonContent(
            icon = Icons.Default.NewLabel,
            label = "Label",
            showTextOnly = true
        ),
        toolbarActionItem2 = ActionButtonContent(
            icon = Icons.Default.MoreHoriz,
            label = "Cast",
            showTextOnly = false
        ),
        toolbarActionItem3 = ActionButtonContent(
            icon = Icons.Default.Close,
            label = "Close",
            showTextOnly = false
        )
    )
    /**
     * The button values restate the base ones, so this preset differs from base only in
     * actionButtonsColor and in isDismissible being false. The ?.copy calls cannot yield null here
     * because base sets both buttons. Base's verticalTextOffset of 1.5 and 1.0 and the outline
     * flag carry over unchanged.
     */
    val subtleParameters = baseParameters.copy(
        actionButtonsColor = subtleActionButtonsColor(),
        titleFont = Font(R.font.default_font),
        isDismissible = false,
        primaryButtonParameters = baseParameters.primaryButtonParameters?.copy(
            cornerRadius = 6.0,
            backGround = defaultButtonColor(),
            fontColor = Color.White,
            buttonFont = Font(R.font.default_font),
            outlineColor = defaultButtonColor(),
        ),
        secondaryButtonParameters = baseParameters.secondaryButtonParameters?.copy(
            cornerRadius = 6.0,
            backGround = Color.White,
            fontColor = defaultButtonColor(),
            buttonFont = Font(R.font.default_font),
            outlineColor = defaultButtonColor(),
        )
    )

    /**
     * Black-and-white variant with 4.0 corners, 20.0 font size and the emphasis font on both
     * buttons. It is the only preset that sets the buttons' fontWeight, to Normal, while the
     * sheet-level fontWeight stays Light from the base.
     */
    val inverseParameters = baseParameters.copy(
        actionButtonsColor = inverseActionButtonsColor(),
        titleFont = Font(R.font.emphasis_font),
        isDismissible = false,
        primaryButtonParameters = baseParameters.primaryButtonParameters?.copy(
            cornerRadius = 4.0,
            backGround = Color.Black,
            fontColor = Color.White,
            outlineColor = Color.Black,
            fontSize = 20.0,
            buttonFont = Font(R.font.emphasis_font),
            fontWeight = FontWeight.Normal
        ),
        secondaryButtonParameters = baseParameters.secondaryButtonParameters?.copy(
            cornerRadius = 4.0,
            backGround = Color.White,
            fontColor = Color.Black,
            outlineColor = Color.Black,
            fontSize = 20.0,
            buttonFont = Font(R.font.emphasis_font),
            fontWeight = FontWeight.Normal
        )
    )

    /**
     * Uses tinted colors and the tinted font, with 16.0 font size and 4.0 corners, and is not
     * dismissible. The vertical text offsets stay at 1.5 and 1.0 from the base.
     */
    val tintedParameters = baseParameters.copy(
        actionButtonsColor = tintedActionButtonsColor(),
        titleFont = Font(R.font.tinted_font),
        isDismissible = false,
        primaryButtonParameters = baseParameters.primaryButtonParameters?.copy(
            cornerRadius = 4.0,
            backGround = tintedButtonColor(),
            fontColor = Color.White,
            buttonFont = Font(R.font.tinted_font),
            outlineColor = tintedButtonColor(),
            fontSize = 16.0
        ),
        secondaryButtonParameters = baseParameters.secondaryButtonParameters?.copy(
            cornerRadius = 4.0,
            backGround = Color.White,
            fontColor = tintedButtonColor(),
            buttonFont = Font(R.font.tinted_font),
            outlineColor = tintedButtonColor(),
            fontSize = 16.0
        )
    )

    /**
     * isToolbarPresent, isDismissible and skipPartiallyExpanded repeat the base values, so at
     * sheet level only the action-button color and title font change. Both buttons get
     * verticalTextOffset 0.0, replacing base's 1.5 and 1.0, along with 20.0 font size and 4.0
     * corners.
     */
    val dismissibleParameters = baseParameters.copy(
        actionButtonsColor = dismissibleActionButtonsColor(),
        titleFont = Font(R.font.emphasis_font),
        isToolbarPresent = true,
        isDismissible = true,
        skipPartiallyExpanded = true,
        primaryButtonParameters = baseParameters.primaryButtonParameters?.copy(
            cornerRadius = 4.0,
            backGround = dismissibleButtonColor(),
            fontColor = Color.White,
            buttonFont = Font(R.font.emphasis_font),
            outlineColor = dismissibleButtonColor(),
            verticalTextOffset = 0.0,
            fontSize = 20.0
        ),
        secondaryButtonParameters = baseParameters.secondaryButtonParameters?.copy(
            cornerRadius = 4.0,
            backGround = Color.White,
            fontColor = dismissibleButtonColor(),
            buttonFont = Font(R.font.emphasis_font),
            outlineColor = dismissibleButtonColor(),
            verticalTextOffset = 0.0,
            fontSize = 20.0
        )
    )
    }
}
