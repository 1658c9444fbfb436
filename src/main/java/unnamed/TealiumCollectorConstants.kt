package unnamed

/**
 * Declares an empty deprecated object whose message points callers to DJson.
 */
@Deprecated("Migrate to DJson")
object TealiumCollectorConstants
