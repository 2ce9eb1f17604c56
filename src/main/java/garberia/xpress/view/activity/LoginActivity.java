/*
 * First screen of the login flow. It takes a mobile number, asks LoginPresenter to validate it,
 * and on success opens OtpActivity for that number. A token stored by an earlier login skips the
 * screen and goes straight to HomeActivity.
 */
package garberia.xpress.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import garberia.xpress.R;
import garberia.xpress.model.request.LoginRequest;
import garberia.xpress.model.response.LoginResponse;
import garberia.xpress.presenter.LoginPresenter;
import garberia.xpress.storage.PreferenceManager;
import garberia.xpress.utils.Constant;
import garberia.xpress.utils.Utility;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout mMainLayout;
    EditText mMobile;
    Button btnLogin;
    LoginPresenter mPresenter;
    String strMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // already logged in: the token outlives the app process
        String token = PreferenceManager.getInstance().getStringPreference(getApplicationContext(), Constant.SP_TOKEN);
        // The return skips setContentView and the view lookups, so no field below is set on this
        // path. The in-memory token is set first because Utility holds it only for the current
        // process.
        if (token.length() > 0) {
            Utility.setAuthToken(token);
            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_login);
        mMainLayout = findViewById(R.id.main_layout);
        mMobile = findViewById(R.id.mobile_number);
        btnLogin = findViewById(R.id.login_btn);
        btnLogin.setOnClickListener(this);

        mPresenter = new LoginPresenter(this, mMainLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // Kept in a field because onLoginSuccess passes this same number on to
                // OtpActivity.
                strMobile = mMobile.getText().toString().trim();
                // An empty or all-blank entry shows a message and sends no request.
                if (strMobile.length() == 0) {
                    Utility.showResponseMessage(mMainLayout, "Please enter mobile number");
                    break;
                }
                Utility.hideSoftKeyboard(this);
                LoginRequest loginRequest = new LoginRequest();
                loginRequest.setContact_no(strMobile);
                mPresenter.validateUser(loginRequest);
                break;
        }
    }

    public void onLoginSuccess(LoginResponse loginResponse) {
        // No KEY_TYPE extra is added, so OtpActivity runs in login mode. This activity is not
        // finished and stays underneath.
        Intent intent = new Intent(LoginActivity.this, OtpActivity.class);
        intent.putExtra(Constant.Key_Mobile, strMobile);
        startActivity(intent);
    }
}
