package com.welronor.synchronysdk.exceptions

/**
 * A download target file could not be created.
 */
class FileNotFoundException(message: String?) : SyfException(message)
