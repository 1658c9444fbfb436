/*
 * Pairs a Category with a drawable icon for showing in category lists, and provides three fixed,
 * ordered lists of these pairs built from string resources. The companion functions resolve each
 * name through the Context they are given on every call, so the names follow the current locale
 * and nothing is cached between calls. The full list opens with an all-categories entry followed
 * by the industry entries. The home-screen list reuses eight of those industries with colored
 * icons. The network list builds each Category from an OfferNetwork instead of an OfferIndustry.
 * Callers choose which list to show, and each item exposes only its category, its icon and a
 * title.
 */
package com.welronor.marketplace.ui.screens.home

import android.content.Context

import androidx.annotation.DrawableRes

import com.welronor.marketplace.marketplace.OfferIndustry
import com.welronor.marketplace.marketplace.OfferNetwork
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.models.Category

/**
 * Item for the category list
 * @param category Category containing name and offer industry
 * @param iconRes Category icon
 */
class CategoryListItem(
    val category: Category,
    @DrawableRes val iconRes: Int
) {
    /**
     * The title holds the value that category.name had when this item was built and is not read
     * again afterwards. Code that shows the title and code that reads category.name directly agree
     * only as long as the name does not change after construction.
     */
    val title = category.name

    /**
     * The lists are built by factory functions rather than stored, because every entry needs a
     * Context to resolve its string. Calling a function twice returns two separate lists of new
     * items with the same entries in the same order. Since CategoryListItem is not a data class,
     * items from different calls are not equal to each other. The network function passes network
     * by name and gives no industry argument, so those entries carry a network instead of an
     * industry.
     */
    companion object {
        /**
         * Returns 25 items in a fixed order: the all-categories entry first, then the industry
         * entries. List order is display order, so a new category must be inserted where it should
         * appear. These entries use the plain drawables, while the home-screen list uses colored
         * variants for the same industries. An icon can be shared by more than one entry, so keep
         * that in mind before reusing a drawable for a new category.
         */
        fun getDefaultCategories(context: Context) = listOf(
            // Merchant industry categories
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_all_categories),
                    OfferIndustry.ALL_CATEGORIES
                ),
                iconRes = R.drawable.ic_all_categories
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_apparel_accessories),
                    OfferIndustry.APPAREL_AND_ACCESSORIES
                ),
                iconRes = R.drawable.ic_apparel
            ),
            CategoryListItem(
                category = Category(
                context.getString(R.string.cat_art_decor),
                OfferIndustry.ART_AND_DECOR
                ),
                iconRes = R.drawable.ic_art
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_automotive),
                    OfferIndustry.AUTOMOTIVE
                ),
                iconRes = R.drawable.ic_automotive
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_electronics_appliances),
                    OfferIndustry.ELECTRONICS_AND_APPLIANCES
                ),
                iconRes = R.drawable.ic_electronics
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_flooring),
                    OfferIndustry.FLOORING
                ),
                iconRes = R.drawable.ic_flooring
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_hardware),
                    OfferIndustry.HARDWARE
                ),
                iconRes = R.drawable.ic_hardware
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_health_wellness),
                    OfferIndustry.HEALTH_AND_WELLNESS
                ),
                iconRes = R.drawable.ic_health
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_health_retail_partners),
                    OfferIndustry.HEALTH_RETAIL_PARTNERS
                ),
                iconRes = R.drawable.cat_health_retail
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_hearing),
                    OfferIndustry.HEARING
                ),
                iconRes = R.drawable.cat_hearing
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_healthcare_specialities),
                    OfferIndustry.HEALTHCARE_SPECIALITIES
                ),
                iconRes = R.drawable.cat_hearing
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.heating_air_conditioning),
                    OfferIndustry.HEATING_AND_AC
                ),
                iconRes = R.drawable.ic_heating
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_home_furnishings),
                    OfferIndustry.HOME_FURNISHINGS
                ),
                iconRes = R.drawable.ic_home_furnishings
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_home_improvements),
                    OfferIndustry.HOME_IMPROVEMENT
                ),
                iconRes = R.drawable.ic_home_improvements
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_home_specialty),
                    OfferIndustry.HOME_SPECIALITY
                ),
                iconRes = R.drawable.ic_home_specialty
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_jewelry),
                    OfferIndustry.JEWELRY
                ),
                iconRes = R.drawable.ic_jewelry
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_lawn_garden),
                    OfferIndustry.LAWN_AND_GARDEN

                ),
                iconRes = R.drawable.ic_lawn_garden
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_music),
                    OfferIndustry.MUSIC
                ),
                iconRes = R.drawable.ic_music
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_online_shopping),
                    OfferIndustry.ONLINE_SHOPPING
                ),
                iconRes = R.drawable.ic_online_shopping
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_power_sports),
                    OfferIndustry.POWERSPORTS
                ),
                iconRes = R.drawable.ic_power_sports
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_sewing),
                    OfferIndustry.SEWING
                ),
                iconRes = R.drawable.ic_sewing
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_sporting_goods),
                    OfferIndustry.SPORTING_GOODS
                ),
                iconRes = R.drawable.ic_sporting_goods
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_travel),
                    OfferIndustry.TRAVEL
                ),
                iconRes = R.drawable.ic_travel
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_veterinary_petcare),
                    OfferIndustry.VETERINARY_AND_PETCARE
                ),
                iconRes = R.drawable.ic_vet_petcare
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_warehouse_club),
                    OfferIndustry.WAREHOUSE_CLUB
                ),
                iconRes = R.drawable.ic_warehouse
            ),
        )

        /**
         * Returns eight industries for the home screen in the same relative order as in
         * getDefaultCategories, without the all-categories entry, and with colored icons. The
         * names come from the same string resources as the full list, so renaming a category
         * changes it in both lists. The icons are set separately here, so a new icon must be added
         * in each function. For example, swapping the apparel icon in getDefaultCategories leaves
         * ic_apparel_colored unchanged on the home screen.
         */
        fun getDefaultHomeScreenCategories(context: Context) = listOf(
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_apparel_accessories),
                    OfferIndustry.APPAREL_AND_ACCESSORIES
                ),
                iconRes = R.drawable.ic_apparel_colored
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_art_decor),
                    OfferIndustry.ART_AND_DECOR
                ),
                iconRes = R.drawable.ic_art_colored
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_automotive),
                    OfferIndustry.AUTOMOTIVE
                ),
                iconRes = R.drawable.ic_automotive_colored
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_electronics_appliances),
                    OfferIndustry.ELECTRONICS_AND_APPLIANCES
                ),
                iconRes = R.drawable.ic_electronics_colored
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_flooring),
                    OfferIndustry.FLOORING
                ),
                iconRes = R.drawable.ic_flooring_colored
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_hardware),
                    OfferIndustry.HARDWARE
                ),
                iconRes = R.drawable.ic_hardware_colored
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_health_wellness),
                    OfferIndustry.HEALTH_AND_WELLNESS
                ),
                iconRes = R.drawable.ic_health_colored
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_home_furnishings),
                    OfferIndustry.HOME_FURNISHINGS
                ),
                iconRes = R.drawable.ic_home_furnishings_colored
            )
        )


        // Network categories for Synchrony Car Care and Synchrony Home.
        fun getDetafaultSynchronyNetworkCategories(context: Context)= listOf(
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_synchrony_car_care),
                    network = OfferNetwork.SYNCHRONY_CAR_CARE
                ),
                iconRes = R.drawable.ic_automotive
            ),
            CategoryListItem(
                category = Category(
                    context.getString(R.string.cat_synchrony_home),
                    network = OfferNetwork.SYNCHRONY_HOME
                ),
                iconRes = R.drawable.house_icon
            )
        )
    }
}
