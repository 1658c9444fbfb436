/*
 * Holds a fixed set of extra color roles, all of which default to Color.Unspecified. It
 * hand-writes equals, hashCode and toString over all thirteen properties in declaration order,
 * giving it value-style equality like a data class but without copy or componentN. Eight
 * properties are vals and five are vars, and the three overrides read all of them.
 */
package com.welronor.onering.core.ui.theme.ui

import androidx.compose.ui.graphics.Color

class ExtendedColors(
    val infoColor: Color = Color.Unspecified,
    val onInfoColor: Color = Color.Unspecified,
    val iconColor: Color = Color.Unspecified,
    val inactiveTrackColor: Color = Color.Unspecified,
    val linkColor: Color = Color.Unspecified,
    val selectionColor: Color = Color.Unspecified,
    val onSelectionColor: Color = Color.Unspecified,
    val onSelectionColorVariant: Color = Color.Unspecified,
    var completedStatusColor: Color = Color.Unspecified,
    var completedStatusColorVariant: Color = Color.Unspecified,
    var inCompleteStatusColors: Color = Color.Unspecified,
    var successColour: Color = Color.Unspecified,
    var warningColor: Color = Color.Unspecified,
) {
    /**
     * Two instances are equal only when all thirteen colors match. The checks stop at the first
     * difference: two instances that differ only in warningColor pass twelve checks and fail on
     * the last one. Two default-constructed instances are equal because every field is
     * Color.Unspecified.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtendedColors) return false
        if (infoColor != other.infoColor) return false
        if (onInfoColor != other.onInfoColor) return false
        if (iconColor != other.iconColor) return false
        if (inactiveTrackColor != other.inactiveTrackColor) return false
        if (linkColor != other.linkColor) return false
        if (selectionColor != other.selectionColor) return false
        if (onSelectionColor != other.onSelectionColor) return false
        if (onSelectionColorVariant != other.onSelectionColorVariant) return false
        if (completedStatusColor != other.completedStatusColor) return false
        if (completedStatusColorVariant != other.completedStatusColorVariant) return false
        if (inCompleteStatusColors != other.inCompleteStatusColors) return false
        if (successColour != other.successColour) return false
        if (warningColor != other.warningColor) return false
        return true
    }

    /**
     * Folds each field's hash into the result with the multiplier 31, in the same order equals
     * uses, so equal instances get equal hashes. Because the var fields take part in the hash,
     * changing one after the object is stored in a hash-based set or map key leaves it filed under
     * its old hash.
     */
    override fun hashCode(): Int {
        var result = infoColor.hashCode()
        result = 31 * result + onInfoColor.hashCode()
        result = 31 * result + iconColor.hashCode()
        result = 31 * result + inactiveTrackColor.hashCode()
        result = 31 * result + linkColor.hashCode()
        result = 31 * result + selectionColor.hashCode()
        result = 31 * result + onSelectionColor.hashCode()
        result = 31 * result + onSelectionColorVariant.hashCode()
        result = 31 * result + completedStatusColor.hashCode()
        result = 31 * result + completedStatusColorVariant.hashCode()
        result = 31 * result + inCompleteStatusColors.hashCode()
        result = 31 * result + successColour.hashCode()
        result = 31 * result + warningColor.hashCode()
        return result
    }

    /**
     * Prints every field by name. Any field added to the class must also be added here, as well as
     * to equals and hashCode.
     */
    override fun toString(): String {
        return "ExtendedColors(infoColor=$infoColor, onInfoColor=$onInfoColor, iconColor=$iconColor, inactiveTrackColor=$inactiveTrackColor, linkColor=$linkColor, selectionColor=$selectionColor, onSelectionColor=$onSelectionColor, onSelectionColorVariant=$onSelectionColorVariant, completedStatusColor=$completedStatusColor, completedStatusColorVariant=$completedStatusColorVariant, inCompleteStatusColors=$inCompleteStatusColors, successColour=$successColour, warningColor=$warningColor)"
    }
}
