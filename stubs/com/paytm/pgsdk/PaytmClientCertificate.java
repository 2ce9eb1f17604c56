// Stand-in for Paytm's PaytmClientCertificate (see PaytmPGService.java); the app passes none.
package com.paytm.pgsdk;

public class PaytmClientCertificate {
}
