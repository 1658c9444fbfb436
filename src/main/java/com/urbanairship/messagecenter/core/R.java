package com.urbanairship.messagecenter.core;

public final class R {
    private R() {}

    public static final class color {
        private color() {}
    }

    public static final class drawable {
        private drawable() {}
    }

    public static final class string {
        public static final int firstString = 0x7f130710;
        public static final int secondString = 0x7f130711;
        public static final int thirdString = 0x7f130721;
        public static final int fourthString = 0x7f130726;
        public static final int fifthString = 0x7f13073e;
        public static final int sixthString = 0x7f13073f;
        public static final int seventhString = 0x7f130740;
        public static final int eighthString = 0x7f130741;
        public static final int ninthString = 0x7f130742;
        public static final int tenthString = 0x7f130743;

        private string() {}
    }

    public static final class plurals {
        public static final int firstPlural = 0x7f110002;
        public static final int secondPlural = 0x7f110003;

        private plurals() {}
    }
}
