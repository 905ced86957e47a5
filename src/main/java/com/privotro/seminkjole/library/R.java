package com.privotro.seminkjole.library;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int blaa=0x7f020000;
        public static final int groen=0x7f020001;
        public static final int gul=0x7f020002;
        public static final int hoejtaler=0x7f020003;
        public static final int hvid=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int lilla=0x7f020006;
        public static final int mangefarver=0x7f020007;
        public static final int roed=0x7f020008;
        public static final int sort=0x7f020009;
    }
    public static final class id {
        public static final int adView=0x7f060000;
        public static final int bottom_add_bar=0x7f06000b;
        public static final int button1=0x7f060004;
        public static final int button2=0x7f060006;
        public static final int button3=0x7f060003;
        public static final int button4=0x7f060002;
        public static final int button5=0x7f060007;
        public static final int button6=0x7f060005;
        public static final int button7=0x7f060001;
        public static final int button8=0x7f06000a;
        public static final int button9=0x7f060008;
        public static final int textView1=0x7f060009;
    }
    public static final class layout {
        public static final int bottom_add_bar=0x7f030000;
        public static final int main=0x7f030001;
    }
    public static final class raw {
        public static final int blaa=0x7f040000;
        public static final int forkert1=0x7f040001;
        public static final int forkert2=0x7f040002;
        public static final int forkert3=0x7f040003;
        public static final int groen=0x7f040004;
        public static final int gul=0x7f040005;
        public static final int hvid=0x7f040006;
        public static final int lilla=0x7f040007;
        public static final int mangefarver=0x7f040008;
        public static final int rigtig1=0x7f040009;
        public static final int rigtig2=0x7f04000a;
        public static final int rigtig3=0x7f04000b;
        public static final int roed=0x7f04000c;
        public static final int sort=0x7f04000d;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int header_name=0x7f050001;
    }
}
