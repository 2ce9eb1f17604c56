// Stand-in for Paytm's logger (see PaytmPGService.java).
package com.paytm.pgsdk;

public class Log {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
