/*
 * Asks for a server address, user name and password, then posts the last two as form fields. On a
 * JSON answer it stores the user in USER_CREDENTIALS and opens Menu. A non-JSON answer or a
 * missing field is shown as a Toast of the raw body, and a network or HTTP error as a Toast of the
 * error.
 */
package com.garvero.robotisp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.garvero.robotisp.urlStorage.URLStorage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The start: the server address (host:port), user name and password are posted to the server. Its
 * yes is the user as a JSON object, kept in USER_CREDENTIALS for the other screens before Menu
 * opens; any other answer is its refusal, shown in a Toast.
 */
public class Login extends AppCompatActivity {

    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_PASSWORD = "password";
    /**
     * Supplies the scheme and the login path that login joins around the typed address.
     */
    final URLStorage urlStorage = new URLStorage();
    EditText urlBaseInput, userNameInput, passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        urlBaseInput = findViewById(R.id.urlBaseInput);
        userNameInput = findViewById(R.id.userNameInput);
        passwordInput = findViewById(R.id.passwordInput);
        Button loginBtn = findViewById(R.id.loginBtn);

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    private void login() {
        // The address and user name are trimmed. The password is not, so any spaces in it are sent
        // as typed.
        final String baseURL = urlBaseInput.getText().toString().trim();
        final String user_name = userNameInput.getText().toString().trim();
        final String password = passwordInput.getText().toString();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                urlStorage.getHttpStd() + baseURL + urlStorage.getLoginIntersect(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // getString throws when a key is missing, so a partial user object
                            // goes to the catch like a non-JSON body. Because commit comes only
                            // after every field is read, nothing is stored in that case.
                            JSONObject user = new JSONObject(response);
                            // commit writes synchronously, so Menu and the screens after it find
                            // URL_BASE and USER_ID already stored.
                            getSharedPreferences("USER_CREDENTIALS", Context.MODE_PRIVATE).edit()
                                    .putString("URL_BASE", baseURL)
                                    .putString("USER_ID", user.getString("user_id"))
                                    .putString("EXTRA_NAME_ID", user.getString("name"))
                                    .putString("EMAIL_ID", user.getString("email"))
                                    .putString("ADMIN_TYPE_ID", user.getString("admin_type"))
                                    .putString("IMAGE_PATH_ID", user.getString("image_path"))
                                    .putString("PHONE_ID", user.getString("phone"))
                                    .commit();
                            startActivity(new Intent(getApplicationContext(), Menu.class));
                            // finish takes Login off the back stack, so pressing Back in Menu does
                            // not return here.
                            finish();
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(KEY_USER_NAME, user_name);
                params.put(KEY_PASSWORD, password);
                return params;
            }
        };

        RobotISP.sendOnce(this, stringRequest);
    }
}
