/*
 * Renders the user's favourite partner brands as a vertical list of rows, each showing a logo, a
 * name, an offer count and a favourite icon. FavoriteBrandsContent reads the favourites from the
 * partner brands view model supplied through LocalVMProvider, sorts them by name and builds one
 * FavoritePartnerBrandRow per brand. Tapping a row passes the brand to onBrandClicked. Tapping the
 * icon launches a coroutine in the caller's scope that sets the two caller-owned flags, saves the
 * favourite through the view model and then sends a FavBrandClicked event carrying the save
 * result.
 */
package com.welronor.marketplace.ui.screens.favorites.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.marketplace.OfferMetadata
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.accountsummary.addDpSpacer
import com.welronor.marketplace.ui.screens.partnerbrands.PartnerBrandsViewModel
import com.welronor.marketplace.ui.ui.LocalOffersMetadataState
import com.welronor.marketplace.ui.viewmodels.LocalVMProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun FavoriteBrandsContent(
    scope: CoroutineScope,
    isFavouriteClick: MutableState<Boolean>,
    isFavouriteSaved: MutableState<Boolean>,
    preferencesManager: PreferencesManager,
    onBrandClicked: (OfferMetadata.Brand) -> Unit
) {
    // The view model comes from the composition local provider, so a provider must be installed
    // above this composable.
    val partnerBrandsViewModel = LocalVMProvider.current.providePartnerBrandsViewModel()
    // This local value shadows the composition local's name, so from here on the name means the
    // current metadata UI state, whose brand field is passed to saveFavBrand.
    val LocalOffersMetadataState: OffersMetaDataViewModel.MetaDataUiState = LocalOffersMetadataState.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Only the first element of the pair is used. Lowercasing makes the sort ignore case:
        // "Banana", "apple" and "cherry" come out as apple, Banana, cherry rather than putting the
        // capital B first.
        val favpartnerBrandsList = partnerBrandsViewModel.favouriteBrandsListState.value.first.sortedWith(
            compareBy { it.name.lowercase() }
        )
        favpartnerBrandsList.forEach { brand ->
            val offersCount = partnerBrandsViewModel.getOffersCount(brand, context())
            // The 5 dp gap is added above every row, including the first.
            addDpSpacer(5, Modifier)
            FavoritePartnerBrandRow(
                brand = brand,
                offerCountText = offersCount,
                iconRes = R.drawable.ic_favourite,
                favouriteSelect = {
                    scope.launch {
                        // This uses the size of the list captured when the row was composed,
                        // before the save runs. With 5 brands it is true, and with 6 it is false.
                        isFavouriteClick.value = favpartnerBrandsList.size <= 5
                        // The result is stored before the event is sent, so the event below
                        // carries the outcome of this save.
                        isFavouriteSaved.value = partnerBrandsViewModel.saveFavBrand(
                            brand.name,
                            preferencesManager,
                            LocalOffersMetadataState.brand
                        )
                        // The event is sent only after saveFavBrand returns, because both steps
                        // run in order inside the same coroutine.
                        partnerBrandsViewModel.onUiEvent(
                            PartnerBrandsViewModel.UIEvent.FavBrandClicked(
                                isFavouriteSaved.value, brand.name
                            )
                        )
                    }
                },
                onClick = {
                    onBrandClicked(brand)
                })
        }
    }
}

/**
 * Stateless row that draws one brand and hands both kinds of tap back to the caller.
 */
@Composable
fun FavoritePartnerBrandRow(
    brand: OfferMetadata.Brand,
    offerCountText: String,
    iconRes: Int,
    favouriteSelect: () -> Unit,
    onClick: () -> Unit
) {
    val brandShape = CircleShape

    val brandNameStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = syfSansFamily,
        letterSpacing = 0.15.em,
        lineHeight = 24.sp,
        hyphens = Hyphens.None
    )

    val totalOffersTextStyle = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = syfSansFamily,
        lineHeight = 16.sp,
        hyphens = Hyphens.None
    )

    // The content description depends only on the drawable. Any other id, including the
    // ic_favourite that FavoriteBrandsContent passes, gives "favorite_icon".
    val selectableFavoriteIconCD = when (iconRes) {
        R.drawable.ic_heart_grey -> "unselectable_gray_favorite_icon"
        R.drawable.ic_unfavourite -> "unfavorite_icon"
        else -> "favorite_icon"
    }

    // Padding comes after clickable, so the touch target includes the 24/16 dp padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The shadow clips to the circle, and the second clip keeps the cropped logo inside the
        // same 45 dp circle.
        PreviewAwareGlideImage(
            modifier = Modifier
                .size(45.dp)
                .shadow(elevation = 5.dp, shape = brandShape, clip = true)
                .clip(brandShape),
            model = brand.logo,
            placeholder = painterResource(R.drawable.brand_logo_placeholder),
            contentScale = ContentScale.Crop
        )

        // The weight gives the text column the remaining width, which keeps the icon at the row's
        // end.
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(0.7f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With softWrap off, a long name stays on one line and is cut with an ellipsis,
            // whatever maxLines says.
            Text(
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 2,
                text = brand.name,
                style = brandNameStyle
            )
            Text(
                modifier = Modifier.padding(top = 4.dp),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 2,
                text = offerCountText,
                style = totalOffersTextStyle
            )
        }

        // The icon has its own clickable, so a tap on it calls favouriteSelect instead of the
        // row's onClick. An unspecified tint keeps the drawable's own colours.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = selectableFavoriteIconCD,
            modifier = Modifier.clickable { favouriteSelect() },
            tint = Color.Unspecified
        )
    }
}
