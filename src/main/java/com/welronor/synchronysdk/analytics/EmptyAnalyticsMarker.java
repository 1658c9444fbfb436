/*
 * Declares an empty final class with no fields or methods, so it cannot be subclassed.
 */
package com.welronor.synchronysdk.analytics;

public final class EmptyAnalyticsMarker {
}
