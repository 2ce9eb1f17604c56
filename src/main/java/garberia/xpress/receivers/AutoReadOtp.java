/*
 * Handles incoming broadcasts and acts only on SMS Retriever deliveries whose status is success.
 * For those it saves the raw message in the static otp field and replaces every run of non-digits
 * with a space. It then passes that string to the OtpActivity instance's smsReceived method and
 * shows it in a toast.
 */
package garberia.xpress.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import garberia.xpress.view.activity.OtpActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class AutoReadOtp extends BroadcastReceiver {


    /**
     * Static, so it is shared by every receiver instance and overwritten by each successful
     * delivery.
     */
    public static String otp;

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("Action-->", "" + intent.getAction());

        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            Log.d("Status", "" + status.getStatusCode());


            // Only SUCCESS is handled; any other status code falls through without action.
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    otp = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);


                    // Every run of non-digit characters becomes a single space
                    String otpCode = (otp.replaceAll("[^0-9]+", " "));
                    // For example, "Code 4821 ok" becomes " 4821 ", with no trim, so the receiver
                    // must tolerate surrounding spaces.
                    OtpActivity.instance().smsReceived(otpCode);

                    Toast.makeText(context, "Otp is" + otpCode, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
