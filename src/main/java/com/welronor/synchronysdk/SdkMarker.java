/*
 * An empty final class with no fields and no methods.
 */
package com.welronor.synchronysdk;

public final class SdkMarker {
}
