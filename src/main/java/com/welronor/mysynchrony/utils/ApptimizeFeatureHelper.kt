/*
 * Collects a fixed set of Apptimize feature flags into a map that is keyed by each flag's name and
 * holds true where that flag is on.
 */
package com.welronor.mysynchrony.utils

import com.apptimize.Apptimize

/**
 * Every call queries Apptimize again, so the map reflects flag state at that moment. A feature
 * appears here only if it has its own entry below. If two entries share a name, mapOf keeps the
 * last value for that key.
 */
fun getApptimizeFeatureFlags() =
	mapOf(
		MPApptimizeFeature.MP_AISEARCH.flagName to Apptimize.isFeatureFlagOn(MPApptimizeFeature.MP_AISEARCH.flagName),
		MPApptimizeFeature.MP_FAVOURITEOFFERS.flagName to Apptimize.isFeatureFlagOn(MPApptimizeFeature.MP_FAVOURITEOFFERS.flagName),
		MPApptimizeFeature.MP_DEEPLINKS.flagName to Apptimize.isFeatureFlagOn(MPApptimizeFeature.MP_DEEPLINKS.flagName),
		MPApptimizeFeature.MP_PERSONALIZEDOFFERS.flagName to Apptimize.isFeatureFlagOn(MPApptimizeFeature.MP_PERSONALIZEDOFFERS.flagName),
		MPApptimizeFeature.MP_STORE_LOCATOR.flagName to Apptimize.isFeatureFlagOn(MPApptimizeFeature.MP_STORE_LOCATOR.flagName),
		MPApptimizeFeature.MP_FINANCING_PILL.flagName to Apptimize.isFeatureFlagOn(MPApptimizeFeature.MP_FINANCING_PILL.flagName),
		MPApptimizeFeature.MP_STICKY_APPLY_FINANCING_OFFERS.flagName to Apptimize.isFeatureFlagOn(
			MPApptimizeFeature.MP_STICKY_APPLY_FINANCING_OFFERS.flagName
		),
		MPApptimizeFeature.MP_STICKY_APPLY_EVERYDAY_VALUE.flagName to Apptimize.isFeatureFlagOn(
			MPApptimizeFeature.MP_STICKY_APPLY_EVERYDAY_VALUE.flagName
		),
		MPApptimizeFeature.MP_OAUTH.flagName to Apptimize.isFeatureFlagOn(MPApptimizeFeature.MP_OAUTH.flagName),
		MPApptimizeFeature.MP_SHARE_AD.flagName to Apptimize.isFeatureFlagOn(MPApptimizeFeature.MP_SHARE_AD.flagName),
		MPApptimizeFeature.MP_RECENTLY_SEARCHED_BRANDS.flagName to Apptimize.isFeatureFlagOn(
			MPApptimizeFeature.MP_RECENTLY_SEARCHED_BRANDS.flagName
		),
	)
