/*
 * Declares FilterModel as a class with no properties, methods or constructor parameters.
 */
package com.welronor.mysynchrony.model

class FilterModel
