package com.urbanairship.automation.compose;

public final  class R {
    private R() {}
}
