package com.tealium.tealiumlibrary;

public final class R {
    private R() {}

    public static final class string {
        private string() {}
    }

}
