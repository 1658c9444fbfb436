/*
 * Holds fixed Compose colors for several palettes, each keyed by a name prefix and split into
 * Light and Dark sets, and exposes each one as a read-only top-level property. Every shade lives
 * in a file-private val that a capitalized public property returns through a getter, so other
 * files can read the colors but cannot reach or reassign the vals. Within a prefix the Light and
 * Dark sets list the same slot names in the same order, and each slot name matches a ColorTheme
 * field. Nothing here picks a palette or mode; callers read the properties they need.
 */
package com.welronor.onering.core.ui.theme.ui

import androidx.compose.ui.graphics.Color

/**
 * Color(Long) reads a literal as 0xAARRGGBB, so 0xFFFBC600 gives alpha 0xFF (opaque), red 251,
 * green 198 and blue 0; writing only six hex digits, as in 0xFBC600, picks the Int overload with
 * alpha 0 and draws nothing visible.
 */
private val mySyncLightPrimary = Color(0xFFFBC600)
/**
 * Text shades are separate vals, not derived from their base slot, so a change to Primary leaves
 * PrimaryText as it was and any contrast between them must be kept by hand.
 */
private val mySyncLightPrimaryText = Color(0xFF3B3C39)
private val mySyncLightSecondary = Color(0xFF007282)
private val mySyncLightSecondaryText = Color(0xFF34657F)
private val mySyncLightAction = Color(0xFF569DC2)
/**
 * 0xFFA9A9A9, together with OnSurface 0xFF565656 below, reappears as the Surface and OnSurface
 * pair of the next prefix's Light and Dark sets; 0xFFA9A9A9 also fills this prefix's Dark Action
 * and two more slots further down, each as its own val.
 */
private val mySyncLightSurface = Color(0xFFA9A9A9)
private val mySyncLightOnSurface = Color(0xFF565656)

/**
 * Values repeat across groups: the pair 0xFF34657F and 0xFF569DC2 appears as
 * mySyncLightSecondaryText/mySyncLightAction, mySyncLightBackground/mySyncLightOnBackground,
 * mySyncLightSelection/mySyncLightSuccess and mySyncDarkSuccess/sypiLightPrimary. Each copy is its
 * own val, so changing a shade in one place leaves the others as they were.
 */
private val mySyncLightBackground = Color(0xFF34657F)
private val mySyncLightOnBackground = Color(0xFF569DC2)
private val mySyncLightInfo = Color(0xFF0072B2)
private val mySyncLightIcon = Color(0xFF0099DC)
/**
 * Color.Black and Color.White are Compose's predefined opaque constants, equal by value to
 * 0xFF000000 and 0xFFFFFFFF, so they compare equal to those literals.
 */
private val mySyncLightLink = Color.Black
private val mySyncLightInactiveTracker = Color(0xFFF5F5F5)
private val mySyncLightSelection = Color(0xFF34657F)
private val mySyncLightSuccess = Color(0xFF569DC2)
/**
 * Primary and Secondary in this Dark set are both Color.White, and Surface and Background below
 * are both 0xFF565656, so each pair looks the same until one of its vals is edited.
 */
private val mySyncDarkPrimary = Color.White
private val mySyncDarkPrimaryText = Color(0xFF2C2C2E)
private val mySyncDarkSecondary = Color.White
private val mySyncDarkSecondaryText = Color(0xFF1C1C1E)
private val mySyncDarkAction = Color(0xFFA9A9A9)
private val mySyncDarkSurface = Color(0xFF565656)
private val mySyncDarkOnSurface = Color(0xFFECECEE)
private val mySyncDarkBackground = Color(0xFF565656)
private val mySyncDarkOnBackground = Color.Black
private val mySyncDarkInfo = Color(0xFFF5F5F5)
private val mySyncDarkIcon = Color(0xFF656565)
private val mySyncDarkLink = Color(0xFF8E8E8E)
private val mySyncDarkInactiveTracker = Color.White

private val mySyncDarkSelection = Color(0xFFF5F5F5)

private val mySyncDarkSuccess = Color(0xFF34657F)
private val sypiLightPrimary = Color(0xFF569DC2)
private val sypiLightPrimaryText = Color(0xFF3E8529)
private val sypiLightSecondary = Color(0xFF55A53E)
private val sypiLightSecondaryText = Color(0xFF006F60)
private val sypiLightAction = Color(0xFF099978)
private val sypiLightSurface = Color(0xFFA9A9A9)
private val sypiLightOnSurface = Color(0xFF565656)
private val sypiLightBackground = Color(0xFF3171A9)
/**
 * OnBackground and Icon share 0xFF0099DC in this set, just as SecondaryText and Success share
 * 0xFF006F60.
 */
private val sypiLightOnBackground = Color(0xFF0099DC)
private val sypiLightInfo = Color(0xFF0072B2)
private val sypiLightIcon = Color(0xFF0099DC)
private val sypiLightLink = Color.Black
private val sypiLightSelection = Color(0xFFF5F5F5)
private val sypiLightSuccess = Color(0xFF006F60)
private val sypiDarkPrimary = Color(0xFF099978)
private val sypiDarkPrimaryText = Color.White
private val sypiDarkSecondary = Color(0xFF2C2C2E)
private val sypiDarkSecondaryText = Color.White
private val sypiDarkAction = Color(0xFF1C1C1E)
private val sypiDarkSurface = Color(0xFFA9A9A9)
private val sypiDarkOnSurface = Color(0xFF565656)
private val sypiDarkBackground = Color(0xFFECECEE)
private val sypiDarkOnBackground = Color(0xFF565656)
private val sypiDarkInfo = Color.White
private val sypiDarkIcon = Color(0xFFF5F5F5)
private val sypiDarkLink = Color.Black
private val sypiDarkSelection = Color(0xFFF5F5F5)
private val sypiDarkSuccess = Color(0xFF8E8E8E)
private val careCreditLightPrimary = Color(0xFF8D8D8D)
private val careCreditLightPrimaryText = Color(0xFF006F60)
private val careCreditLightSecondary = Color(0xFF099978)
private val careCreditLightSecondaryText = Color(0xFF3E8529)
private val careCreditLightAction = Color(0xFF55A53E)
/**
 * In this Light set Surface and Background are both 0xFF3171A9, and OnSurface, Icon and
 * InactiveTracker are all 0xFF0099DC.
 */
private val careCreditLightSurface = Color(0xFF3171A9)
private val careCreditLightOnSurface = Color(0xFF0099DC)
private val careCreditLightBackground = Color(0xFF3171A9)
private val careCreditLightOnBackground = Color(0xFFA9A9A9)
private val careCreditLightInfo = Color(0xFF565656)
private val careCreditLightIcon = Color(0xFF0099DC)
private val careCreditLightLink = Color(0xFF0072B2)
private val careCreditLightInactiveTracker = Color(0xFF0099DC)
private val careCreditLightSelection = Color.Black
private val careCreditLightSuccess = Color(0xFFF5F5F5)
private val careCreditDarkPrimary = Color(0xFF0072B2)
private val careCreditDarkPrimaryText = Color(0xFF0099DC)
private val careCreditDarkSecondary = Color.White
private val careCreditDarkSecondaryText = Color(0xFF2C2C2E)
private val careCreditDarkAction = Color.White
private val careCreditDarkSurface = Color(0xFF1C1C1E)
private val careCreditDarkOnSurface = Color(0xFFECECEE)
private val careCreditDarkBackground = Color(0xFF565656)
private val careCreditDarkOnBackground = Color.White
private val careCreditDarkInfo = Color(0xFFF5F5F5)
private val careCreditDarkIcon = Color.Black
private val careCreditDarkLink = Color(0xFFF5F5F5)
private val careCreditDarkInactiveTracker = Color(0xFF8E8E8E)
/**
 * 0xFF757575 occurs only here, like 0xFF8D8D8D in this prefix's Light Primary, so editing either
 * of them affects one slot alone.
 */
private val careCreditDarkSelection = Color(0xFF757575)
private val careCreditDarkSuccess = Color(0xFF0072B2)
/**
 * 0xFF0099DC fills Primary, Action, OnSurface, OnBackground and Selection in this Light set, and
 * 0xFF0072B2 fills SecondaryText, Surface, Background and Link, so Surface matches Background and
 * OnSurface matches OnBackground.
 */
private val brcLightPrimary = Color(0xFF0099DC)
private val brcLightPrimaryText = Color(0xFF3E8529)
private val brcLightSecondary = Color(0xFF55A53E)
private val brcLightSecondaryText = Color(0xFF0072B2)
private val brcLightAction = Color(0xFF0099DC)
private val brcLightSurface = Color(0xFF0072B2)
private val brcLightOnSurface = Color(0xFF0099DC)
private val brcLightBackground = Color(0xFF0072B2)
private val brcLightOnBackground = Color(0xFF0099DC)
private val brcLightInfo = Color.Black
private val brcLightIcon = Color(0xFFF5F5F5)
private val brcLightLink = Color(0xFF0072B2)
private val brcLightSelection = Color(0xFF0099DC)


/**
 * brcLightSuccess to brcDarkLink match sypiDarkPrimaryText to sypiDarkSuccess value for value, in
 * the same order. An edit to either run does not carry over to the other.
 */
private val brcLightSuccess = Color.White
private val brcDarkPrimary = Color(0xFF2C2C2E)
private val brcDarkPrimaryText = Color.White
private val brcDarkSecondary = Color(0xFF1C1C1E)
private val brcDarkSecondaryText = Color(0xFFA9A9A9)
private val brcDarkAction = Color(0xFF565656)
private val brcDarkSurface = Color(0xFFECECEE)
private val brcDarkOnSurface = Color(0xFF565656)
private val brcDarkBackground = Color.White
private val brcDarkOnBackground = Color(0xFFF5F5F5)
private val brcDarkInfo = Color.Black
private val brcDarkIcon = Color(0xFFF5F5F5)
private val brcDarkLink = Color(0xFF8E8E8E)
/**
 * The alpha byte is 0x60, which is 96 of 255 or about 38% opacity, making this the only
 * translucent color in the file; the shade seen on screen depends on what lies beneath, which
 * Compose blends in when drawing.
 */
private val brcDarkSelection = Color(0x60FFFFFF)

/**
 * brcDarkSuccess and color117 to color119 repeat the run at careCreditDarkSuccess to
 * brcLightSecondary: 0xFF0072B2, 0xFF0099DC, 0xFF3E8529, 0xFF55A53E.
 */
private val brcDarkSuccess = Color(0xFF0072B2)
/**
 * These three have numbered names with no prefix, no Light or Dark marker and no slot name, so
 * unlike the vals above, nothing in the file ties them to a ColorTheme field.
 */
private val color117 = Color(0xFF0099DC)
private val color118 = Color(0xFF3E8529)
private val color119 = Color(0xFF55A53E)



/**
 * Each public property has a getter and no backing field; its type is inferred as Color from the
 * private val, and every read returns that val, so edits to a literal above reach all readers
 * while these lines stay untouched.
 */
val MySyncLightPrimary get() = mySyncLightPrimary

val MySyncLightPrimaryText get() = mySyncLightPrimaryText

val MySyncLightSecondary get() = mySyncLightSecondary

val MySyncLightSecondaryText get() = mySyncLightSecondaryText

val MySyncLightAction get() = mySyncLightAction

val MySyncLightSurface get() = mySyncLightSurface

val MySyncLightOnSurface get() = mySyncLightOnSurface

val MySyncLightBackground get() = mySyncLightBackground

val MySyncLightOnBackground get() = mySyncLightOnBackground

val MySyncLightInfo get() = mySyncLightInfo

val MySyncLightIcon get() = mySyncLightIcon

val MySyncLightLink get() = mySyncLightLink

val MySyncLightInactiveTracker get() = mySyncLightInactiveTracker

val MySyncLightSelection get() = mySyncLightSelection

val MySyncLightSuccess get() = mySyncLightSuccess

/**
 * Dark properties differ from their Light counterparts only in the Light or Dark word of the name,
 * so one slot can be looked up in either mode by changing that word.
 */
val MySyncDarkPrimary get() = mySyncDarkPrimary

val MySyncDarkPrimaryText get() = mySyncDarkPrimaryText

val MySyncDarkSecondary get() = mySyncDarkSecondary

val MySyncDarkSecondaryText get() = mySyncDarkSecondaryText

val MySyncDarkAction get() = mySyncDarkAction

val MySyncDarkSurface get() = mySyncDarkSurface

val MySyncDarkOnSurface get() = mySyncDarkOnSurface

val MySyncDarkBackground get() = mySyncDarkBackground

val MySyncDarkOnBackground get() = mySyncDarkOnBackground

val MySyncDarkInfo get() = mySyncDarkInfo

val MySyncDarkIcon get() = mySyncDarkIcon

val MySyncDarkLink get() = mySyncDarkLink

val MySyncDarkInactiveTracker get() = mySyncDarkInactiveTracker

val MySyncDarkSelection get() = mySyncDarkSelection

val MySyncDarkSuccess get() = mySyncDarkSuccess

/**
 * Each prefix follows the same pattern: its Light getters, then its Dark getters, in the order the
 * private vals are declared.
 */
val SypiLightPrimary get() = sypiLightPrimary

val SypiLightPrimaryText get() = sypiLightPrimaryText

val SypiLightSecondary get() = sypiLightSecondary

val SypiLightSecondaryText get() = sypiLightSecondaryText

val SypiLightAction get() = sypiLightAction

val SypiLightSurface get() = sypiLightSurface

val SypiLightOnSurface get() = sypiLightOnSurface

val SypiLightBackground get() = sypiLightBackground

val SypiLightOnBackground get() = sypiLightOnBackground

val SypiLightInfo get() = sypiLightInfo

val SypiLightIcon get() = sypiLightIcon

val SypiLightLink get() = sypiLightLink

val SypiLightSelection get() = sypiLightSelection

val SypiLightSuccess get() = sypiLightSuccess

val SypiDarkPrimary get() = sypiDarkPrimary

val SypiDarkPrimaryText get() = sypiDarkPrimaryText

val SypiDarkSecondary get() = sypiDarkSecondary

val SypiDarkSecondaryText get() = sypiDarkSecondaryText

val SypiDarkAction get() = sypiDarkAction

val SypiDarkSurface get() = sypiDarkSurface

val SypiDarkOnSurface get() = sypiDarkOnSurface

val SypiDarkBackground get() = sypiDarkBackground

val SypiDarkOnBackground get() = sypiDarkOnBackground

val SypiDarkInfo get() = sypiDarkInfo

val SypiDarkIcon get() = sypiDarkIcon

val SypiDarkLink get() = sypiDarkLink

val SypiDarkSelection get() = sypiDarkSelection

val SypiDarkSuccess get() = sypiDarkSuccess

val CareCreditLightPrimary get() = careCreditLightPrimary

val CareCreditLightPrimaryText get() = careCreditLightPrimaryText

val CareCreditLightSecondary get() = careCreditLightSecondary

val CareCreditLightSecondaryText get() = careCreditLightSecondaryText

val CareCreditLightAction get() = careCreditLightAction

val CareCreditLightSurface get() = careCreditLightSurface

val CareCreditLightOnSurface get() = careCreditLightOnSurface

val CareCreditLightBackground get() = careCreditLightBackground

val CareCreditLightOnBackground get() = careCreditLightOnBackground

val CareCreditLightInfo get() = careCreditLightInfo

val CareCreditLightIcon get() = careCreditLightIcon

val CareCreditLightLink get() = careCreditLightLink

val CareCreditLightInactiveTracker get() = careCreditLightInactiveTracker

val CareCreditLightSelection get() = careCreditLightSelection

val CareCreditLightSuccess get() = careCreditLightSuccess

val CareCreditDarkPrimary get() = careCreditDarkPrimary

val CareCreditDarkPrimaryText get() = careCreditDarkPrimaryText

val CareCreditDarkSecondary get() = careCreditDarkSecondary

val CareCreditDarkSecondaryText get() = careCreditDarkSecondaryText

val CareCreditDarkAction get() = careCreditDarkAction

val CareCreditDarkSurface get() = careCreditDarkSurface

val CareCreditDarkOnSurface get() = careCreditDarkOnSurface

val CareCreditDarkBackground get() = careCreditDarkBackground

val CareCreditDarkOnBackground get() = careCreditDarkOnBackground

val CareCreditDarkInfo get() = careCreditDarkInfo

val CareCreditDarkIcon get() = careCreditDarkIcon

val CareCreditDarkLink get() = careCreditDarkLink

val CareCreditDarkInactiveTracker get() = careCreditDarkInactiveTracker

val CareCreditDarkSelection get() = careCreditDarkSelection

val CareCreditDarkSuccess get() = careCreditDarkSuccess

val BrcLightPrimary get() = brcLightPrimary

val BrcLightPrimaryText get() = brcLightPrimaryText

val BrcLightSecondary get() = brcLightSecondary

val BrcLightSecondaryText get() = brcLightSecondaryText

val BrcLightAction get() = brcLightAction

val BrcLightSurface get() = brcLightSurface

val BrcLightOnSurface get() = brcLightOnSurface

val BrcLightBackground get() = brcLightBackground

val BrcLightOnBackground get() = brcLightOnBackground

val BrcLightInfo get() = brcLightInfo

val BrcLightIcon get() = brcLightIcon

val BrcLightLink get() = brcLightLink

val BrcLightSelection get() = brcLightSelection

val BrcLightSuccess get() = brcLightSuccess

val BrcDarkPrimary get() = brcDarkPrimary

val BrcDarkPrimaryText get() = brcDarkPrimaryText

val BrcDarkSecondary get() = brcDarkSecondary

val BrcDarkSecondaryText get() = brcDarkSecondaryText

val BrcDarkAction get() = brcDarkAction

val BrcDarkSurface get() = brcDarkSurface

val BrcDarkOnSurface get() = brcDarkOnSurface

val BrcDarkBackground get() = brcDarkBackground

val BrcDarkOnBackground get() = brcDarkOnBackground

val BrcDarkInfo get() = brcDarkInfo

val BrcDarkIcon get() = brcDarkIcon

val BrcDarkLink get() = brcDarkLink

/**
 * This getter returns the only translucent color, so unlike the other properties, its visible
 * shade changes with the background it is drawn over.
 */
val BrcDarkSelection get() = brcDarkSelection

val BrcDarkSuccess get() = brcDarkSuccess

/**
 * These three getters close the file and expose the numbered vals unchanged.
 */
val Color117 get() = color117

val Color118 get() = color118

val Color119 get() = color119
