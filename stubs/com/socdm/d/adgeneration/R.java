// Stand-in for the R class of the AdGeneration SDK (com.socdm.d.adgeneration, vendor repository only): its
// app_name is the app's own.
package com.socdm.d.adgeneration;

public final class R {
    public static final class string {
        public static final int app_name = jp.co.brimeren.woman.topics.R.string.app_name;
    }
}
