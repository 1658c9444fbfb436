// Stand-in for the OneTrust CMP SDK (not served by any registry): startSDK's optional parameters (country, region).
package com.onetrust.otpublishers.headless.Public.DataModel

class OTSdkParams(val countryCode: String? = null, val regionCode: String? = null)
