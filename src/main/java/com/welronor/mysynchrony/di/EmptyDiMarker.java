/*
 * Declares an empty final class with no declared fields, constructors or methods.
 */
package com.welronor.mysynchrony.di;

public final class EmptyDiMarker { }
