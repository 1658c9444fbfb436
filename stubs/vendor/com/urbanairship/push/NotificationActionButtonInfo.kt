// Stand-in for the Airship Android SDK (not served by any registry): a tapped notification action button.
package com.urbanairship.push

class NotificationActionButtonInfo
