package com.welronor.onering.core.ui.theme.ui

import androidx.compose.ui.graphics.Color

/**
 * Each literal is 0xAARRGGBB for Compose's Color(Long), so the leading FF byte makes a colour
 * fully opaque. The vals are private, so the getters below are the only way in.
 */
private val color1 = Color(0xFFFBC600)
private val color2 = Color(0xFF3B3C39)
private val color3 = Color(0xFF007282)
private val color4 = Color(0xFF34657F)
private val color5 = Color(0xFF569DC2)
private val color6 = Color(0xFFA9A9A9)
private val color7 = Color(0xFF565656)

/**
 * Values repeat across groups: the pair 0xFF34657F and 0xFF569DC2 appears as color4/5, color8/9,
 * color14/15 and color30/31. Each copy is its own val, so changing a shade in one place leaves the
 * others as they were.
 */
private val color8 = Color(0xFF34657F)
private val color9 = Color(0xFF569DC2)
private val color10 = Color(0xFF0072B2)
private val color11 = Color(0xFF0099DC)
private val color12 = Color.Black
private val color13 = Color(0xFFF5F5F5)
private val color14 = Color(0xFF34657F)
private val color15 = Color(0xFF569DC2)
private val color16 = Color.White
private val color17 = Color(0xFF2C2C2E)
private val color18 = Color.White
private val color19 = Color(0xFF1C1C1E)
private val color20 = Color(0xFFA9A9A9)
private val color21 = Color(0xFF565656)
private val color22 = Color(0xFFECECEE)
private val color23 = Color(0xFF565656)
private val color24 = Color.Black
private val color25 = Color(0xFFF5F5F5)
private val color26 = Color(0xFF656565)
private val color27 = Color(0xFF8E8E8E)
private val color28 = Color.White

private val color29 = Color(0xFFF5F5F5)

/**
 * The pairs 0xFF006F60/0xFF099978 and 0xFF3E8529/0xFF55A53E recur through this block. Color
 * compares by value, so equal literals are equal even under different names.
 */
private val color30 = Color(0xFF34657F)
private val color31 = Color(0xFF569DC2)
private val color32 = Color(0xFF3E8529)
private val color33 = Color(0xFF55A53E)
private val color34 = Color(0xFF006F60)
private val color35 = Color(0xFF099978)
private val color36 = Color(0xFFA9A9A9)
private val color37 = Color(0xFF565656)
private val color38 = Color(0xFF3171A9)
private val color39 = Color(0xFF0099DC)
private val color40 = Color(0xFF0072B2)
private val color41 = Color(0xFF0099DC)
private val color42 = Color.Black
private val color43 = Color(0xFFF5F5F5)
private val color44 = Color(0xFF006F60)
private val color45 = Color(0xFF099978)
private val color46 = Color.White
private val color47 = Color(0xFF2C2C2E)
private val color48 = Color.White
private val color49 = Color(0xFF1C1C1E)
private val color50 = Color(0xFFA9A9A9)
private val color51 = Color(0xFF565656)
private val color52 = Color(0xFFECECEE)
private val color53 = Color(0xFF565656)
private val color54 = Color.White
private val color55 = Color(0xFFF5F5F5)
private val color56 = Color.Black
private val color57 = Color(0xFFF5F5F5)
private val color58 = Color(0xFF8E8E8E)
private val color59 = Color(0xFF8D8D8D)
private val color60 = Color(0xFF006F60)
private val color61 = Color(0xFF099978)
private val color62 = Color(0xFF3E8529)
private val color63 = Color(0xFF55A53E)
private val color64 = Color(0xFF3171A9)
private val color65 = Color(0xFF0099DC)
private val color66 = Color(0xFF3171A9)
private val color67 = Color(0xFFA9A9A9)
private val color68 = Color(0xFF565656)
private val color69 = Color(0xFF0099DC)
private val color70 = Color(0xFF0072B2)
private val color71 = Color(0xFF0099DC)
private val color72 = Color.Black
private val color73 = Color(0xFFF5F5F5)
private val color74 = Color(0xFF0072B2)
private val color75 = Color(0xFF0099DC)
private val color76 = Color.White
private val color77 = Color(0xFF2C2C2E)
private val color78 = Color.White
private val color79 = Color(0xFF1C1C1E)
private val color80 = Color(0xFFECECEE)
private val color81 = Color(0xFF565656)
private val color82 = Color.White
private val color83 = Color(0xFFF5F5F5)
private val color84 = Color.Black
private val color85 = Color(0xFFF5F5F5)
private val color86 = Color(0xFF8E8E8E)
private val color87 = Color(0xFF757575)
private val color88 = Color(0xFF0072B2)
private val color89 = Color(0xFF0099DC)
private val color90 = Color(0xFF3E8529)
private val color91 = Color(0xFF55A53E)
private val color92 = Color(0xFF0072B2)
private val color93 = Color(0xFF0099DC)
private val color94 = Color(0xFF0072B2)
private val color95 = Color(0xFF0099DC)
private val color96 = Color(0xFF0072B2)
private val color97 = Color(0xFF0099DC)
private val color98 = Color.Black
private val color99 = Color(0xFFF5F5F5)
private val color100 = Color(0xFF0072B2)
private val color101 = Color(0xFF0099DC)


/**
 * color102 to color114 match color46 to color58 value for value, in the same order. An edit to
 * either run does not carry over to the other.
 */
private val color102 = Color.White
private val color103 = Color(0xFF2C2C2E)
private val color104 = Color.White
private val color105 = Color(0xFF1C1C1E)
private val color106 = Color(0xFFA9A9A9)
private val color107 = Color(0xFF565656)
private val color108 = Color(0xFFECECEE)
private val color109 = Color(0xFF565656)
private val color110 = Color.White
private val color111 = Color(0xFFF5F5F5)
private val color112 = Color.Black
private val color113 = Color(0xFFF5F5F5)
private val color114 = Color(0xFF8E8E8E)
/**
 * Alpha byte 0x60 is 96 of 255, so this white is about 38% opaque and blends with whatever is
 * drawn beneath it. It is the only literal here whose alpha is not FF.
 */
private val color115 = Color(0x60FFFFFF)

/**
 * color116 to color119 repeat the run at color88 to color91: 0xFF0072B2, 0xFF0099DC, 0xFF3E8529,
 * 0xFF55A53E.
 */
private val color116 = Color(0xFF0072B2)
private val color117 = Color(0xFF0099DC)
private val color118 = Color(0xFF3E8529)
private val color119 = Color(0xFF55A53E)



/**
 * Each public getter returns its private val, so every read yields the same Color without building
 * a new one, and callers cannot reassign it. Renaming a getter breaks callers, but renaming the
 * backing val does not.
 */
val Color1 get() = color1

val Color2 get() = color2

val Color3 get() = color3

val Color4 get() = color4

val Color5 get() = color5

val Color6 get() = color6

val Color7 get() = color7

val Color8 get() = color8

val Color9 get() = color9

val Color10 get() = color10

val Color11 get() = color11

val Color12 get() = color12

val Color13 get() = color13

val Color14 get() = color14

val Color15 get() = color15

val Color16 get() = color16

val Color17 get() = color17

val Color18 get() = color18

val Color19 get() = color19

val Color20 get() = color20

val Color21 get() = color21

val Color22 get() = color22

val Color23 get() = color23

val Color24 get() = color24

val Color25 get() = color25

val Color26 get() = color26

val Color27 get() = color27

val Color28 get() = color28

val Color29 get() = color29

val Color30 get() = color30

val Color31 get() = color31

val Color32 get() = color32

val Color33 get() = color33

val Color34 get() = color34

val Color35 get() = color35

val Color36 get() = color36

val Color37 get() = color37

val Color38 get() = color38

val Color39 get() = color39

val Color40 get() = color40

val Color41 get() = color41

val Color42 get() = color42

val Color43 get() = color43

val Color44 get() = color44

val Color45 get() = color45

val Color46 get() = color46

val Color47 get() = color47

val Color48 get() = color48

val Color49 get() = color49

val Color50 get() = color50

val Color51 get() = color51

val Color52 get() = color52

val Color53 get() = color53

val Color54 get() = color54

val Color55 get() = color55

val Color56 get() = color56

val Color57 get() = color57

val Color58 get() = color58

val Color59 get() = color59

val Color60 get() = color60

val Color61 get() = color61

val Color62 get() = color62

val Color63 get() = color63

val Color64 get() = color64

val Color65 get() = color65

val Color66 get() = color66

val Color67 get() = color67

val Color68 get() = color68

val Color69 get() = color69

val Color70 get() = color70

val Color71 get() = color71

val Color72 get() = color72

val Color73 get() = color73

val Color74 get() = color74

val Color75 get() = color75

val Color76 get() = color76

val Color77 get() = color77

val Color78 get() = color78

val Color79 get() = color79

val Color80 get() = color80

val Color81 get() = color81

val Color82 get() = color82

val Color83 get() = color83

val Color84 get() = color84

val Color85 get() = color85

val Color86 get() = color86

val Color87 get() = color87

val Color88 get() = color88

val Color89 get() = color89

val Color90 get() = color90

val Color91 get() = color91

val Color92 get() = color92

val Color93 get() = color93

val Color94 get() = color94

val Color95 get() = color95

val Color96 get() = color96

val Color97 get() = color97

val Color98 get() = color98

val Color99 get() = color99

val Color100 get() = color100

val Color101 get() = color101

val Color102 get() = color102

val Color103 get() = color103

val Color104 get() = color104

val Color105 get() = color105

val Color106 get() = color106

val Color107 get() = color107

val Color108 get() = color108

val Color109 get() = color109

val Color110 get() = color110

val Color111 get() = color111

val Color112 get() = color112

val Color113 get() = color113

val Color114 get() = color114

val Color115 get() = color115

val Color116 get() = color116

val Color117 get() = color117

val Color118 get() = color118

val Color119 get() = color119
