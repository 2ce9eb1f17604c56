/*
 * Checks an OTP for the number passed in the extras and acts on the outcome according to the mode.
 * Both buttons build a request carrying that number. Verify adds the typed code and picks one of
 * three presenter calls by the type extra, while resend sends the number alone. A successful
 * verify stores the token and user id, then either returns the number to the caller or starts
 * HomeActivity on a cleared task. A successful reset shows the message and returns the number.
 */
package garberia.xpress.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import garberia.xpress.R;
import garberia.xpress.model.request.PhoneVerificationRequest;
import garberia.xpress.model.response.BaseResponse;
import garberia.xpress.model.response.LoginResponse;
import garberia.xpress.presenter.OTPActivityPresenter;
import garberia.xpress.storage.PreferenceManager;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;

/**
 * Verifies the OTP sent to {@link Constant#Key_Mobile}. {@link Constant#KEY_TYPE} picks the mode:
 * none = log in, {@link Constant#Key_Mobile} = change of number, {@link Constant#KEY_FORGOT} = password reset.
 */
public class OtpActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in each onCreate, so instance() returns the most recently created screen, or null before
     * any was created.
     */
    private static OtpActivity mInstance;

    LinearLayout mMainLayout;
    EditText mOtp;
    Button btnVerify;
    TextView mResend, mMessage;
    OTPActivityPresenter mPresenter;
    String strMobile, strType;

    public static OtpActivity instance() {
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        mInstance = this;

        strMobile = getIntent().getStringExtra(Constant.Key_Mobile);
        strType = getIntent().getStringExtra(Constant.KEY_TYPE);

        mMainLayout = findViewById(R.id.main_layout);
        mOtp = findViewById(R.id.otp);
        mMessage = findViewById(R.id.otp_message);
        mMessage.setText("Enter the OTP sent to " + strMobile);
        btnVerify = findViewById(R.id.verify_btn);
        btnVerify.setOnClickListener(this);
        mResend = findViewById(R.id.resend_otp);
        mResend.setOnClickListener(this);

        mPresenter = new OTPActivityPresenter(this, mMainLayout);
    }

    public void smsReceived(String otpCode) {
        // Keeps the first space-separated word of the trimmed message, so "482913 is your code"
        // fills in "482913".
        mOtp.setText(otpCode.trim().split(" ")[0]);
    }

    @Override
    public void onClick(View v) {
        // Built before the switch because both buttons send the number; only verify adds the OTP.
        PhoneVerificationRequest request = new PhoneVerificationRequest();
        request.setContact_no(strMobile);
        switch (v.getId()) {
            case R.id.verify_btn:
                request.setOtp(mOtp.getText().toString().trim());
                // Change-of-number mode is marked by the Key_Mobile constant itself being passed
                // as the type value.
                if (Constant.Key_Mobile.equals(strType)) {
                    mPresenter.ChangePhone(request);
                } else if (Constant.KEY_FORGOT.equals(strType)) {
                    mPresenter.resetPhone(request);
                } else {
                    mPresenter.validatePhone(request);
                }
                break;

            case R.id.resend_otp:
                mPresenter.resendOtp(request);
                break;
        }
    }

    public void onVerifySuccess(LoginResponse loginResponse) {
        String token = loginResponse.getGetLoginData().getToken();
        // The token and user id are saved before the mode branch, so a changed number also leaves
        // the new login stored. The token is also set in Utility for the current process.
        PreferenceManager.getInstance().putStringPreference(getApplicationContext(), Constant.SP_TOKEN, token);
        PreferenceManager.getInstance().putStringPreference(getApplicationContext(), Constant.SP_USERID, loginResponse.getGetLoginData().getId());
        Utility.setAuthToken(token);

        if (Constant.Key_Mobile.equals(strType)) {
            // number changed: the settings screen stores and shows it
            setResult(RESULT_OK, new Intent().putExtra(Constant.Key_Mobile, strMobile));
            finish();
            return;
        }
        Intent intent = new Intent(OtpActivity.this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes LoginActivity and this screen from the task, so Back
        // from HomeActivity does not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void onResendSuccess(BaseResponse baseResponse) {
        Utility.showResponseMessage(mMainLayout, baseResponse.getResponseMessage());
    }

    public void onResetSuccess(BaseResponse baseResponse) {
        // A Toast on the application context outlives this activity, which finishes right after. A
        // Snackbar on mMainLayout would go away with it.
        Toast.makeText(getApplicationContext(), baseResponse.getResponseMessage(), Toast.LENGTH_LONG).show();
        setResult(RESULT_OK, new Intent().putExtra(Constant.Key_Mobile, strMobile));
        finish();
    }
}
