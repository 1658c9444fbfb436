/*
 * Compose pieces for the retail detail screen: a card image, buttons, a bulleted description, a
 * collapsible disclosure, a title, a gradient brush and a URL check. RetailImage calls
 * DynamicRetailImageContainer, which seeds cachedCardSizes with size modifiers, picks one entry by
 * view mode and gives Glide a DynamicImageRequestListener that may write a Float height into the
 * same map. Entries are read back with a Modifier cast, so any other value falls back to a default
 * size. The buttons and the disclosure act only through callbacks and keep no state of their own.
 */
package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.accessibilityButtonModifier
import com.welronor.marketplace.ui.adaFocusIndicatorToText
import com.welronor.marketplace.ui.isPreview
import com.welronor.marketplace.ui.syfSansFamily

import java.net.MalformedURLException
import java.net.URL

/**
 * This map is shared by every call and keyed by strings. Values are either Modifiers seeded below
 * or Float heights from the listener, so readers must cast.
 */
internal val cachedCardSizes: MutableMap<String, Any> = mutableStateMapOf()

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun DynamicRetailImageContainer(imageUrl:String?, fullView:Boolean = false, isPortrait: Boolean = false, isAspectCard:Boolean = false){
    // Appending the URL makes the key specific to one image. A null URL leaves only the prefix,
    // which every null-URL call then shares.
    val firstKey = "retail_card_landscape_aspect_card${imageUrl ?: ""}"
    val secondKey = "retail_card_portrait_aspect_card${imageUrl ?: ""}"
    // Each seed is written only when absent, so recompositions keep the first value.
    if(!cachedCardSizes.containsKey("retail_card_landing_screen_card")){
        cachedCardSizes["retail_card_landing_screen_card"] = Modifier.size(125.dp)
    }
    if(!cachedCardSizes.containsKey(firstKey)){
        cachedCardSizes[firstKey] = Modifier.width(160.dp).height(100.dp)
    }
    if(!cachedCardSizes.containsKey("retail_card_landscape_card")){
        cachedCardSizes["retail_card_landscape_card"] = Modifier.height(177.dp).width(277.dp)
    }
    // This key is seeded only for aspect cards with a URL. Otherwise the listener may store a
    // Float here, and the Modifier casts below ignore it.
    if(!imageUrl.isNullOrEmpty() && isAspectCard && !cachedCardSizes.containsKey(secondKey)){
        cachedCardSizes[secondKey] = Modifier.width(96.dp).height(150.dp)
    }

    // This is the same string as secondKey, and it becomes the listener's card key.
    val portraitKey = "retail_card_portrait_aspect_card${imageUrl ?: ""}"

    if ((imageUrl.isNullOrEmpty() || cachedCardSizes.isEmpty()) && !isPreview()) return
    // If fullView is false, the 125dp landing square is used. If fullView and isPortrait are both
    // true, this 277x177 entry stays. If fullView is true and isPortrait is false, an entry named
    // after the URL is used. For example, RetailImage with spaceBetween true gets 277x177.
    var key = "retail_card_landscape_card"
    if(fullView){
        // firstKey is always seeded and contains the URL, so the search finds a match. Whether
        // firstKey or secondKey comes first depends on the map's key order.
        if(!isPortrait){
            // First cached entry that belongs to this image
            key = cachedCardSizes.keys.first { it.contains(imageUrl ?: "") }
        }
    } else {
        key = "retail_card_landing_screen_card"
    }

    // Preview draws a bundled drawable instead of loading the URL.
    if(isPreview()){
        Image(
            painter = painterResource(R.drawable.my_walgreens_cardart),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            alignment = if(isAspectCard && !isPortrait) Alignment.TopCenter else Alignment.Center,
            modifier = (cachedCardSizes[key] as? Modifier)?: Modifier.wrapContentSize()
        )
    }else{
        // Every request gets the listener. TopCenter keeps the top of a cropped non-portrait
        // aspect image, and a missing or Float entry makes the image a 140dp square.
        GlideImage(
            model = imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            alignment = if(isAspectCard && !isPortrait) Alignment.TopCenter else Alignment.Center,
            requestBuilderTransform = { requestBuilder ->
                requestBuilder.listener(
                    DynamicImageRequestListener(
                        cachedSizes = cachedCardSizes,
                        cardKey = portraitKey
                    )
                )
            },
            modifier = ((cachedCardSizes[key] as? Modifier) ?: Modifier.size(140.dp)).testTag("retail_image")
        )
    }
}

/**
 * Shows the disclosure expanded, with placeholder text and a no-op toggle.
 */
@Preview
@Composable
fun PreviewDisclosure(){
    RetailDisclosure(
        "test",
        "Disclosure",
        Modifier.fillMaxWidth().padding(bottom = 32.dp),
        Icons.Filled.KeyboardArrowDown,
        {},
        true
    )
}

/**
 * fixedWidth pins the width to 327dp; otherwise the button fills the width. The padding comes
 * after width and height in the chain, so it sits inside the 45dp-high box.
 */
@Composable
fun RetailButton(
    modifier: Modifier = Modifier,
    onClick: (String, String) -> Unit,
    buttonText: String,
    linkUrl: String,
    cta: String,
    horizontalPadding: Dp = 16.dp,
    fixedWidth: Boolean,
    isTransparent:Boolean = false
) {
    // Transparent mode keeps the blue border and uses blue text on a clear fill. Otherwise the
    // button is filled blue with white text.
    Button(
        onClick = {
            onClick(linkUrl, cta)
        },
        modifier = (if(!fixedWidth) modifier.fillMaxWidth() else modifier.width(327.dp)).height(45.dp).padding(horizontal = horizontalPadding),
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if(isTransparent) Color.Transparent else colorResource(R.color.syfblue)
        ),
        border = BorderStroke(2.dp, colorResource(R.color.syfblue))
    ) {
        Text(
            buttonText,
            color = colorResource(if(isTransparent) R.color.syfblue else R.color.white),
            fontSize = 16.sp,
            fontFamily = syfSansFamily,
        )
    }
}
@Composable
fun RetailDescription(description: List<String>, modifier: Modifier) {
    // Each item becomes a styled bullet, a space, the trimmed text and a trailing space, with
    // newlines only between items. For ["  a ", "b"] this gives "•  a \n•  b ", and an empty list
    // gives empty text.
    val string = buildAnnotatedString {
        description.forEachIndexed { index, item ->
            withStyle(
                style = SpanStyle(color = colorResource(R.color.dark_grayish_blue))
            ) {
                append("\u2022 ")
            }
            append(" " + item.trim())
            append(" ")
            if (index != description.lastIndex) append("\n")
        }
    }
    // Each newline starts a paragraph, so the 13sp rest-line indent moves only wrapped lines and
    // leaves bullets at the edge.
    Text(
        text = string,
        color = colorResource(R.color.dark_grayish_blue),
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = syfSansFamily,
        modifier = Modifier.fillMaxWidth().then(modifier),
        style = LocalTextStyle.current.copy(
            lineHeight = 22.sp,
            textIndent = TextIndent(firstLine = 0.sp, restLine = 13.sp)
        )
    )
}

/**
 * The caller owns expanded. Tapping the header only calls showDisclosure, so the new value must be
 * passed back in.
 */
@Composable
fun RetailDisclosure(disclosureContent: String, title: String?, modifier: Modifier, disclaimerIcon: ImageVector, showDisclosure: () -> Unit, expanded:Boolean = true) {
    Column(
        modifier = Modifier.fillMaxWidth().then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val disclosureTitle = title ?: stringResource(R.string.disclosureTitle)
        // The row carries the single accessibility label, which is the title followed by the state
        // word. The text and icon clear their own semantics, so nothing is read twice.
        Row (
            modifier = Modifier
                .padding(bottom = 8.dp)
                .clickable( onClick = { showDisclosure() } )
                .accessibilityButtonModifier(disclosureTitle + if(expanded) "expanded" else "collapsed", true),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
            ){
            Text(
                text = disclosureTitle,
                modifier = Modifier.testTag(disclosureTitle)
                    .clearAndSetSemantics { },
                color = colorResource(R.color.syfblue),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = syfSansFamily,
                style = LocalTextStyle.current.copy(
                    letterSpacing = 0.1.em,
                    lineHeight = 24.sp
                )
            )
            Icon(
                imageVector = disclaimerIcon,
                contentDescription = null,
                modifier = Modifier.size(20.dp).testTag("disclosure_icon")
                    .clearAndSetSemantics { },
                tint = colorResource(R.color.syfblue)
            )
        }
        // The body is shown only when expanded, and its test tag is the content string itself.
        if(expanded) {
            Text(
                text = disclosureContent,
                color = colorResource(R.color.black),
                fontSize = 12.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                fontFamily = syfSansFamily,
                modifier = Modifier.testTag(disclosureContent).adaFocusIndicatorToText(),
                style = LocalTextStyle.current.copy(
                    lineHeight = 16.sp
                )
            )
        }
    }
}

/**
 * spaceBetween sets the portrait mode and turns off the aspect-card flag, which decides both the
 * size entry and the alignment.
 */
@Composable
fun RetailImage(imageUrl:String, spaceBetween:Boolean = false, modifier: Modifier) {
    Row(
        horizontalArrangement = if(spaceBetween) Arrangement.SpaceBetween else Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        DynamicRetailImageContainer(imageUrl, fullView = true, isPortrait = spaceBetween, isAspectCard = !spaceBetween)
    }
}

/**
 * The Float padding becomes dp. The given modifier applies to the Box, while the button keeps its
 * default modifier.
 */
@Composable
fun RetailLinkButton(modifier: Modifier, buttonText: String, horizontalPadding: Float = 0f, isTransparent: Boolean, fixedWidth: Boolean, linkUrl: String, cta: String, onClick: (linkUrl: String, cta: String) -> Unit) {
    Box(modifier = modifier) {
        RetailButton(onClick = onClick, buttonText = buttonText, linkUrl = linkUrl, cta = cta, horizontalPadding = horizontalPadding.dp, fixedWidth = fixedWidth, isTransparent = isTransparent)
    }
}

@Composable
fun RetailName(header: String, modifier: Modifier) {
    Text(
        text = header,
        modifier = modifier,
        fontSize = 24.sp,
        color = colorResource(R.color.black),
        fontWeight = FontWeight.Bold,
        fontFamily = syfSansFamily
    )
}

/**
 * Builds a horizontal gradient of one color, going from 40% alpha on the left to fully opaque on
 * the right.
 */
@Composable
fun featureCardColor(): Brush{
    return Brush.horizontalGradient(
        listOf(
            colorResource(R.color.feature_gradient_base).copy(alpha = 0.4f),
            colorResource(R.color.feature_gradient_base).copy(alpha = 1f)
        )
    )
}

/**
 * Returns true for null, empty or blank input, for any whitespace character, or when the URL
 * constructor throws MalformedURLException, as it does for a string with no protocol.
 */
fun isInvalidUrl (urlString : String?): Boolean {
    if (urlString.isNullOrBlank()) return true;
    if (urlString.contains(Regex("\\s"))) return true;
    try {
        URL(urlString);
    } catch (e: MalformedURLException) {
        return true;
    }
    return false;
}
