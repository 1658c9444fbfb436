/*
 * Lists the industry filters, each tied to a fixed label in queryValue that keeps its ampersands
 * and spaces, so those characters need percent-encoding if the label is placed in a URL.
 */
package com.welronor.marketplace.marketplace

enum class OfferIndustry(val queryValue: String) {
    /**
     * ALL_CATEGORIES is declared first, so it has ordinal 0 and comes first in entries.
     */
    ALL_CATEGORIES("All Categories"),
    APPAREL_AND_ACCESSORIES("Apparel & Accessories"),
    ART_AND_DECOR("Art & Decor"),
    AUTOMOTIVE("Automotive"),
    ELECTRONICS_AND_APPLIANCES("Electronics & Appliances"),
    FLOORING("Flooring"),
    HARDWARE("Hardware"),
    HEALTH_AND_WELLNESS("Health & Wellness"),
    HEALTH_RETAIL_PARTNERS("Health Retail Partners"),
    HEARING("Hearing"),
    /**
     * The constant name and its label spell this word differently, so turning the name into text
     * will not give the label.
     */
    HEALTHCARE_SPECIALITIES("Healthcare Specialties"),
    HEATING_AND_AC("Heating & Air Conditioning"),
    HOME_FURNISHINGS("Home Furnishings"),
    HOME_IMPROVEMENT("Home Improvement"),
    HOME_SPECIALITY("Home Specialty"),
    JEWELRY("Jewelry"),
    LAWN_AND_GARDEN("Lawn & Garden"),
    MUSIC("Music"),
    ONLINE_SHOPPING("Online Shopping"),
    POWERSPORTS("Powersports"),
    SEWING("Sewing"),
    SPORTING_GOODS("Sporting Goods"),
    TRAVEL("Travel"),
    VETERINARY_AND_PETCARE("Veterinary & Pet Care"),
    WAREHOUSE_CLUB("Warehouse Club"),
}
