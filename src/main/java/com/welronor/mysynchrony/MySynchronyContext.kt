package com.welronor.mysynchrony

/**
 * Marker interface implemented by mysynchrony's own screens.
 */
interface MySynchronyContext
