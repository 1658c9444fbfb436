/*
 * Models a marketplace offer as an immutable data class whose nested value types carry its images,
 * category, brand (with an optional network and a list of industries) and ordered links, and
 * supplies five ready-made sample offers. Each sample is a companion property with a custom
 * getter, so every read builds a new object that is equal to, but not the same instance as, the
 * one from the previous read. getDummyOfferList gathers the samples in a fixed order. Because
 * every type here is a data class, equality, hashing, copy and destructuring all follow the
 * constructor properties.
 */
package com.welronor.marketplace.marketplace

data class
/**
 * Properties without defaults must be supplied by every caller. slotId is nullable yet defaults to
 * an empty string; linkData, expiryMsg and keywords default to null; premiumOffer defaults to
 * false. startDate and endDate are plain strings: the samples write them as year-month-day, but
 * nothing in this class parses or compares them.
 */
Offer(
    val slotId:String?="",
    val offerId: String,
    val groupId: String,
    val title: String,
    val subtitle: String,
    val disclosure: String,
    val images: OfferImages,
    val offerType: OfferType,
    val brand: Brand,
    val linkData:List<LinkData>?=null,
    val startDate: String,
    val endDate: String,
    val expiryMsg:String? = null,
    val keywords: List<String>?=null,
    val premiumOffer:Boolean = false
) {

    // Holds a single optional image address; because the default is null, OfferImages() is a valid
    // call that leaves defaultImage null, so readers must handle its absence.
    data class OfferImages(
        val defaultImage: String? = null,
    )

    // Carries the offer's category name and an optional icon; the samples use the name to tell
    // ordinary deals apart from financing offers.
    data class OfferType(
        val name: String,
        val icon: String? = null,
    ) {
        /**
         * An empty companion gives extension functions and properties a receiver, so they can be
         * called on the type name itself; the other empty companions below serve the same purpose
         * for their types.
         */
        companion object
    }

    // Only name, featured and industry are required; the three addresses and the description
    // default to null. The industry list cannot be null but may be empty, and each sample passes
    // exactly one entry. Renaming the snake_case properties would change the generated copy
    // parameter names along with them.
    data class Brand(
        val name: String,
        val featured: Boolean,
        val logo: String? = null,
        val image: String? = null,
        val network: Network? = null,
        val industry: List<Industry>,
        val apply_url: String? = null,
        val prequal_url: String? = null,
        val shop_url: String? = null,
        val description: String? = null
    )
    {
        companion object
    }

    // Optional network a brand belongs to; only its name is required, and every sample uses the
    // same network with all four fields filled.
    data class Network(
        val name: String,
        val description: String? = null,
        val icon: String? = null,
        val pageUrl: String? = null,
    ) {
        companion object
    }



    // A single action link whose url may be null, so a label can exist without a destination.
    // sequence is an ordering key separate from list position: the samples list SHOP, Details,
    // APPLY with sequence 2, 1, 3, so sorting by sequence gives Details, SHOP, APPLY.
    data class LinkData(
        val label: String,
        val url: String? = null,
        val sequence: Int,
    ) {
        companion object
    }

    // Unlike the other nested types, all three fields are required non-null strings, so every
    // industry entry must supply an icon and an image value.
    data class Industry(
        val name: String,
        val icon: String,
        val image: String,
    ) {
        companion object
    }

    // Sample offers built entirely from literals. No getter caches its result, so comparing two
    // reads of the same property with === gives false, while == gives true.
    companion object {
        val dummyOffer: Offer
            get() {
                // The single positional argument fills defaultImage.
                val images = OfferImages(
                    "https://qwww.cards.example/img/lifestyle-img-autocare-website.png"
                )
                // Positional: the first argument is the category name and the second is the icon
                // address.
                val type = OfferType("Deals","https://qwww.portal.example/sites/img/brand_logo.png")

                // Positional arguments fill name, featured, logo, image, network and industry in
                // declaration order; apply_url, prequal_url, shop_url and description are omitted
                // and stay null. featured is true here, as in the third and fifth samples, and
                // false in the second and fourth.
                val brand = Brand("Harbor Music",true,"https://qwww.portal.example/sites/img/brand_logo.png","https://qwww.cards.example/img/lifestyle-img-furniture-social.png",
                    Network("Partner Car Care™","A Partner Car Care™ partner","https://qwww.portal.example/sites/img/icon_car.png","https://www.cards.example/carcare/cardholder.html"), listOf(
                        Industry("Some","icon","image")
                    )
                )

                // The three links share one address and differ only in label and sequence; list
                // order (2, 1, 3) is not sequence order.
                val links = listOf<LinkData>(
                    LinkData("SHOP","https://uetail.portal.example/eapply/eapply.action?uniqueId=UNIQUE_ID_PLACEHOLDER&client=ExampleClient",2),
                    LinkData("Details","https://uetail.portal.example/eapply/eapply.action?uniqueId=UNIQUE_ID_PLACEHOLDER&client=ExampleClient",1),
                    LinkData("APPLY","https://uetail.portal.example/eapply/eapply.action?uniqueId=UNIQUE_ID_PLACEHOLDER&client=ExampleClient",3),
                )

                // Named arguments make the mapping explicit; keywords is not passed and stays
                // null, and this is the only sample that sets premiumOffer to true. In the
                // subtitle, a dollar sign followed by a digit is not a string template, because a
                // template name must start with a letter or underscore, so the sign stays in the
                // text literally.
                return Offer(
                    slotId ="",
                    offerId =  "1234567890",
                    groupId = "",
                    title = "Up to 50% off store-wide.",
                    subtitle = "On purchases of $1000 or more made with your Example Store Credit Card between 07/01/2023 - 08/15/2023.",
                    disclosure =
                    "No Interest if Paid In Full Within 15 Months!*\n" +
                            " On purchases of furniture sets with your Sample Outlet credit card until 6-30-23. Interest will be charged to your account from the purchase date if the promotional purchase is not paid in full within 15 months. Minimum monthly payments required.\n" +
                            "*Offer applies only to single-receipt qualifying purchases. No interest will be charged on the promo purchase if you pay the promo purchase amount in full within 15 months. If you do not, interest will be charged on the promo purchase from the purchase date. Depending on purchase amount, promotion length and payment allocation, the required minimum monthly payments may or may not pay off purchase by end of promotional period. Existing cardholders should see their credit card agreement for their applicable terms. Subject to credit approval. Offer ends 6-30-23. We reserve the right to discontinue or alter the terms of this offer any time."
                       ,
                    images = images,
                    offerType = type,
                    brand = brand,
                    startDate = "2023-02-21",
                    endDate = "2023-02-28",
                    linkData = links,
                    expiryMsg = "Expiring in 7 Days",
                    premiumOffer = true
                )
            }

        /**
         * Differs from the first sample in offerId and brand, in a title made by repeating one
         * sentence five times, which gives a much longer title, and in premiumOffer, which is left
         * at false.
         */
        val dummyOfferTwo: Offer
            get() {
                val images = OfferImages("https://qwww.cards.example/img/lifestyle-img-autocare-website.png")
                val type = OfferType("Deals","https://qwww.portal.example/sites/img/brand_logo.png")

                // featured is false for this brand, so this sample and the fourth cover the
                // non-featured case.
                val brand = Brand("Oakline Home",false,"https://qwww.portal.example/sites/img/brand_logo.png","https://qwww.portal.example/sites/img/icon_card_detailed.png",
                    Network("Partner Car Care™","A Partner Car Care™ partner","https://qwww.portal.example/sites/img/icon_car.png","https://www.cards.example/carcare/cardholder.html"), listOf(
                            Industry("Some","icon","image")
                        )
                )

                val links = listOf<LinkData>(
                    LinkData("SHOP","https://uetail.portal.example/eapply/eapply.action?uniqueId=UNIQUE_ID_PLACEHOLDER&client=ExampleClient",2),
                    LinkData("Details","https://uetail.portal.example/eapply/eapply.action?uniqueId=UNIQUE_ID_PLACEHOLDER&client=ExampleClient",1),
                    LinkData("APPLY","https://uetail.portal.example/eapply/eapply.action?uniqueId=UNIQUE_ID_PLACEHOLDER&client=ExampleClient",3),
                )
                // Arguments are positional up to endDate, so they must follow the declaration
                // order slotId, offerId, groupId, title, subtitle, disclosure, images, offerType,
                // brand, linkData, startDate, endDate; links lands in linkData because that
                // property is declared before the dates. Swapping the two date properties in the
                // declaration would still compile, since both are String. expiryMsg is then passed
                // by name, which Kotlin allows after positional arguments.
                return Offer(
                    "",
                    "1234567891",
                    "",
                    "Up to 50% off store-wide.Up to 50% off store-wide.Up to 50% off store-wide.Up to 50% off store-wide.Up to 50% off store-wide.",
                    "On purchases of $1000 or more made with your Example Store Credit Card between 07/01/2023 - 08/15/2023.",
                    "No Interest if Paid In Full Within 15 Months!*\n" +
                            " On purchases of furniture sets with your Sample Outlet credit card until 6-30-23. Interest will be charged to your account from the purchase date if the promotional purchase is not paid in full within 15 months. Minimum monthly payments required.\n" +
                            "*Offer applies only to single-receipt qualifying purchases. No interest will be charged on the promo purchase if you pay the promo purchase amount in full within 15 months. If you do not, interest will be charged on the promo purchase from the purchase date. Depending on purchase amount, promotion length and payment allocation, the required minimum monthly payments may or may not pay off purchase by end of promotional period. Existing cardholders should see their credit card agreement for their applicable terms. Subject to credit approval. Offer ends 6-30-23. We reserve the right to discontinue or alter the terms of this offer any time.", images, type, brand, links, "2023-02-21", "2023-02-28",
                    expiryMsg = "Expiring in 7 Days"
                )
            }

        /**
         * The third sample adds a keyword list and uses start and end dates that differ from those
         * of the first two samples.
         */
        val dummyOfferThree: Offer
            get() {
                val images = OfferImages("https://qwww.cards.example/img/lifestyle-img-autocare-website.png")
                val type = OfferType("Deals","https://qwww.portal.example/sites/img/brand_logo.png")
                // Typed as a nullable list to match the keywords parameter; it holds a single
                // entry.
                val keywds: List<String>?= listOf<String>("Black Friday")
                val brand = Brand("Bidmart",true,"https://qwww.portal.example/sites/img/brand_logo.png","https://qwww.portal.example/sites/img/icon_card_detailed.png",
                    Network("Partner Car Care™","A Partner Car Care™ partner","https://qwww.portal.example/sites/img/icon_car.png","https://www.cards.example/carcare/cardholder.html"), listOf(
                        Industry("Some","icon","image")
                    )
                )
                val links = listOf<LinkData>(
                    LinkData("SHOP","https://uetail.portal.example/eapply/eapply.action?uniqueId=UNIQUE_ID_PLACEHOLDER&client=ExampleClient",2),
                    LinkData("Details","https://uetail.portal.example/eapply/eapply.action?uniqueId=UNIQUE_ID_PLACEHOLDER&client=ExampleClient",1),
                    LinkData("APPLY","https://uetail.portal.example/eapply/eapply.action?uniqueId=UNIQUE_ID_PLACEHOLDER&client=ExampleClient",3),
                )
                // Uses the same positional order as the second sample, with expiryMsg and keywords
                // passed by name afterwards; premiumOffer is not passed and stays false.
                return Offer(
                    "",
                    "1234567892",
                    "",
                    "Up to 50% off store-wide.Up to 50% off store-wide.Up to 50% off store-wide.Up to 50% off store-wide.Up to 50% off store-wide.",
                    "On purchases of $1000 or more made with your Example Store Credit Card between 07/01/2023 - 08/15/2023.",
                    "No Interest if Paid In Full Within 15 Months!*\n" +
                            " On purchases of furniture sets with your Sample Outlet credit card until 6-30-23. Interest will be charged to your account from the purchase date if the promotional purchase is not paid in full within 15 months. Minimum monthly payments required.\n" +
                            "*Offer applies only to single-receipt qualifying purchases. No interest will be charged on the promo purchase if you pay the promo purchase amount in full within 15 months. If you do not, interest will be charged on the promo purchase from the purchase date. Depending on purchase amount, promotion length and payment allocation, the required minimum monthly payments may or may not pay off purchase by end of promotional period. Existing cardholders should see their credit card agreement for their applicable terms. Subject to credit approval. Offer ends 6-30-23. We reserve the right to discontinue or alter the terms of this offer any time.", images, type, brand, links, "2023-02-22", "2023-04-04",
                    expiryMsg = "Limited Time Offer",
                    keywords = keywds
                )
            }

        /**
         * The fourth sample omits expiryMsg, so it stays null, and uses a different keyword from
         * the third sample.
         */
        val dummyOfferFour: Offer
            get() {
                val images = OfferImages("https://qwww.cards.example/img/lifestyle-img-autocare-website.png")
                val type = OfferType("Deals","https://qwww.portal.example/sites/img/brand_logo.png")
                // A one-element list; the fifth sample uses the same keyword.
                val keywds: List<String>?= listOf<String>("christmas")
                val brand = Brand("Shopwell",false,"https://qwww.portal.example/sites/img/brand_logo.png","https://qwww.portal.example/sites/img/icon_card_detailed.png",
                    Network("Partner Car Care™","A Partner Car Care™ partner","https://qwww.portal.example/sites/img/icon_car.png","https://www.cards.example/carcare/cardholder.html"), listOf(
                        Industry("Some","icon","image")
                    )
                )
                val links = listOf<LinkData>(
                    LinkData("SHOP","https://uetail.portal.example/eapply/eapply.action?uniqueId=UNIQUE_ID_PLACEHOLDER&client=ExampleClient",2),
                    LinkData("Details","https://uetail.portal.example/eapply/eapply.action?uniqueId=UNIQUE_ID_PLACEHOLDER&client=ExampleClient",1),
                    LinkData("APPLY","https://uetail.portal.example/eapply/eapply.action?uniqueId=UNIQUE_ID_PLACEHOLDER&client=ExampleClient",3),
                )
                // premiumOffer and expiryMsg are not passed, so they take their defaults of false
                // and null.
                return Offer(
                    "",
                    "1234567893",
                    "",
                    "Up to 50% off store-wide.Up to 50% off store-wide.Up to 50% off store-wide.Up to 50% off store-wide.Up to 50% off store-wide.",
                    "On purchases of $1000 or more made with your Example Store Credit Card between 07/01/2023 - 08/15/2023.",
                   "No Interest if Paid In Full Within 15 Months!*\n" +
                                " On purchases of furniture sets with your Sample Outlet credit card until 6-30-23. Interest will be charged to your account from the purchase date if the promotional purchase is not paid in full within 15 months. Minimum monthly payments required.\n" +
                                "*Offer applies only to single-receipt qualifying purchases. No interest will be charged on the promo purchase if you pay the promo purchase amount in full within 15 months. If you do not, interest will be charged on the promo purchase from the purchase date. Depending on purchase amount, promotion length and payment allocation, the required minimum monthly payments may or may not pay off purchase by end of promotional period. Existing cardholders should see their credit card agreement for their applicable terms. Subject to credit approval. Offer ends 6-30-23. We reserve the right to discontinue or alter the terms of this offer any time." ,
                    images, type, brand, links, "2023-02-27", "2023-04-09",
                    keywords = keywds
                )
            }

        /**
         * The fifth sample shares its dates, links and keyword with the fourth but uses a featured
         * brand and a different offer type.
         */
        val dummyOfferFive: Offer
            get() {
                val images = OfferImages("https://qwww.cards.example/img/lifestyle-img-autocare-website.png")
                // The only sample whose type name is not the one used by the other four, so it
                // gives callers a second category to group by.
                val type = OfferType("Financing Offers","https://qwww.portal.example/sites/img/brand_logo.png")
                val keywds: List<String>?= listOf<String>("christmas")
                val brand = Brand("Northwave",true,"https://qwww.portal.example/sites/img/brand_logo.png","https://qwww.portal.example/sites/img/icon_card_detailed.png",
                    Network("Partner Car Care™","A Partner Car Care™ partner","https://qwww.portal.example/sites/img/icon_car.png","https://www.cards.example/carcare/cardholder.html"), listOf(
                        Industry("Some","icon","image")
                    )
                )
                val links = listOf<LinkData>(
                    LinkData("SHOP","https://uetail.portal.example/eapply/eapply.action?uniqueId=UNIQUE_ID_PLACEHOLDER&client=ExampleClient",2),
                    LinkData("Details","https://uetail.portal.example/eapply/eapply.action?uniqueId=UNIQUE_ID_PLACEHOLDER&client=ExampleClient",1),
                    LinkData("APPLY","https://uetail.portal.example/eapply/eapply.action?uniqueId=UNIQUE_ID_PLACEHOLDER&client=ExampleClient",3),
                )
                // Same positional layout as the previous samples; only keywords is named, so
                // expiryMsg and premiumOffer keep their defaults.
                return Offer(
                    "",
                    "1234567893",
                    "",
                    "Up to 50% off store-wide.Up to 50% off store-wide.Up to 50% off store-wide.Up to 50% off store-wide.Up to 50% off store-wide.",
                    "On purchases of $1000 or more made with your Example Store Credit Card between 07/01/2023 - 08/15/2023.",
                    "No Interest if Paid In Full Within 15 Months!*\n" +
                            " On purchases of furniture sets with your Sample Outlet credit card until 6-30-23. Interest will be charged to your account from the purchase date if the promotional purchase is not paid in full within 15 months. Minimum monthly payments required.\n" +
                            "*Offer applies only to single-receipt qualifying purchases. No interest will be charged on the promo purchase if you pay the promo purchase amount in full within 15 months. If you do not, interest will be charged on the promo purchase from the purchase date. Depending on purchase amount, promotion length and payment allocation, the required minimum monthly payments may or may not pay off purchase by end of promotional period. Existing cardholders should see their credit card agreement for their applicable terms. Subject to credit approval. Offer ends 6-30-23. We reserve the right to discontinue or alter the terms of this offer any time." ,
                    images, type, brand, links, "2023-02-27", "2023-04-09",
                    keywords = keywds
                )
            }

        /**
         * Returns a read-only list of the five samples in declaration order. Every call runs each
         * getter again, so repeated calls return equal lists made of new objects.
         */
        fun getDummyOfferList(size:Int = 10)= listOf(dummyOffer, dummyOfferTwo, dummyOfferThree, dummyOfferFour, dummyOfferFive)
    }


}
