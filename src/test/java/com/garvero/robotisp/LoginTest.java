package com.garvero.robotisp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private Login logIn(String user, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.urlBaseInput)).setText(server.urlBase());
        ((EditText) login.findViewById(R.id.userNameInput)).setText(user);
        ((EditText) login.findViewById(R.id.passwordInput)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    @Test
    public void goodLoginStoresTheUserAndOpensMenu() {
        final Login login = logIn("robot", "robot123");
        Ui.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Menu.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        SharedPreferences credentials = login.getSharedPreferences("USER_CREDENTIALS", Context.MODE_PRIVATE);
        assertEquals(server.urlBase(), credentials.getString("URL_BASE", null));
        assertEquals("1", credentials.getString("USER_ID", null));
        assertEquals("Rahim Uddin", credentials.getString("EXTRA_NAME_ID", null));
        assertEquals("rahim@example.com", credentials.getString("EMAIL_ID", null));
        assertEquals("SA", credentials.getString("ADMIN_TYPE_ID", null));
        assertEquals("asset/img/rahim.png", credentials.getString("IMAGE_PATH_ID", null));
        assertEquals("01711000001", credentials.getString("PHONE_ID", null));
    }

    @Test
    public void wrongPasswordShowsTheRefusalAndStays() {
        Login login = logIn("robot", "wrong");
        Ui.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertTrue(login.getSharedPreferences("USER_CREDENTIALS", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
