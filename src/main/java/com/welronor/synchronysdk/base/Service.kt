/*
 * Base for services that gives each instance one transaction ID, generated when the instance is
 * constructed.
 */
package com.welronor.synchronysdk.base

import com.welronor.synchronysdk.utils.CommonUtils

abstract class Service {

    protected var transId: String = CommonUtils.generateTransID()
}
