// Stand-in for Paytm's payment gateway SDK (com.paytm.pgsdk), a billing service that can't be had here.
// It answers unpaid: every transaction fails, unless a test's own call to setTestPays(true) makes it pay. When it pays,
// it tells the merchant's server as the gateway does, posting the result to the order's CALLBACK_URL — whose path the
// backend replacement serves on the app's own server (R.string.base_url), so nothing leaves this machine.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PaytmPGService {

    private static volatile boolean testPays;
    private PaytmOrder order;

    /** Only a test calls this. */
    public static void setTestPays(boolean pays) {
        testPays = pays;
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public static PaytmPGService getStagingService() {
        return new PaytmPGService();
    }

    /**
     * The certificate is ignored and only the order is kept; nothing is checked here, unlike the
     * SDK's setup.
     */
    public void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
    }

    /**
     * No payment screen is shown and both flags are ignored, unlike the SDK, which opens its own
     * checkout for the user; the answer is built from the order's ORDER_ID and TXN_AMOUNT and
     * delivered on the main thread.
     */
    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        Map<String, String> params = order.getRequestParamMap();
        Map<String, String> result = new LinkedHashMap<>();
        result.put("ORDERID", params.get("ORDER_ID"));
        result.put("TXNAMOUNT", params.get("TXN_AMOUNT"));
        boolean pays = testPays;
        result.put("STATUS", pays ? "TXN_SUCCESS" : "TXN_FAILURE");
        result.put("RESPCODE", pays ? "01" : "227");
        result.put("RESPMSG", pays ? "Txn Success" : "Your payment has been declined by your bank.");
        if (pays) {
            result.put("TXNID", UUID.randomUUID().toString());
        }
        String server = context.getString(context.getResources().getIdentifier("base_url", "string", context.getPackageName()));
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            if (pays) {
                notifyMerchant(server, params.get("CALLBACK_URL"), result);
            }
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> e : result.entrySet()) {
                bundle.putString(e.getKey(), e.getValue());
            }
            main.post(() -> callback.onTransactionResponse(bundle));
        }).start();
    }

    private static void notifyMerchant(String server, String callbackUrl, Map<String, String> result) {
        try {
            URI callback = URI.create(callbackUrl);
            String path = callback.getRawPath().replaceFirst("^/", "")
                    + (callback.getRawQuery() != null ? "?" + callback.getRawQuery() : "");
            HttpURLConnection connection = (HttpURLConnection) new URL(server + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : result.entrySet()) {
                form.append(form.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            Log.d("PaytmPGService", "callback failed: " + e);
        }
    }
}
