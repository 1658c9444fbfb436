package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

// marketplace
// Retail
// RetailScreen
// RetailDetails
// Retails
// RetailBnpl
// BNPL
// retailerName
// retail_details_screen_tag
// retail name
// RetailerLogo
// retailData
// retailName
// instalmentOption
// terms
// benefit
// homePageUrl
// redirectUrl
// discountMessage
// serviceProviderLogo
private class KEYWORDS
