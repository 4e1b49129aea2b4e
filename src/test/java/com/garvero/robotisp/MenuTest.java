package com.garvero.robotisp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** Stores what Login stores for a user, then opens Menu. */
    private Menu openMenu(String adminType, String imagePath) {
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_CREDENTIALS", Context.MODE_PRIVATE).edit()
                .putString("URL_BASE", server.urlBase())
                .putString("USER_ID", "1")
                .putString("EXTRA_NAME_ID", "Rahim Uddin")
                .putString("ADMIN_TYPE_ID", adminType)
                .putString("IMAGE_PATH_ID", imagePath)
                .commit();
        return Robolectric.buildActivity(Menu.class).setup().get();
    }

    private static String text(Menu menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    private static void tapTile(RecyclerView tiles, String text) {
        tiles.measure(0, 0);
        tiles.layout(0, 0, 480, 1600);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (((TextView) tiles.getChildAt(i).findViewById(R.id.menuTileText)).getText().toString().equals(text)) {
                tiles.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void showsTheUserTilesOpenScreensAndLogoutClears() {
        final Menu menu = openMenu("SA", "asset/img/rahim.png");

        assertEquals("Welcome Rahim Uddin !", text(menu, R.id.userName));
        assertEquals("Super Admin", text(menu, R.id.adminType));
        assertEquals("version : 1.0.3", text(menu, R.id.versionKnife));
        final ImageView userImage = menu.findViewById(R.id.userImage);
        Ui.waitUntil(() -> userImage.getDrawable() instanceof BitmapDrawable);
        // the server's 64x64 picture, scaled by Menu to fit 400x200
        assertEquals(200, ((BitmapDrawable) userImage.getDrawable()).getBitmap().getHeight());

        RecyclerView tiles = menu.findViewById(R.id.my_recycler_view);
        assertEquals(6, tiles.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) tiles.getLayoutManager()).getSpanCount());
        tapTile(tiles, "Customers");
        assertEquals(CustomerMain.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        tapTile(tiles, "Bill Pay");
        assertEquals(BillView.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        tapTile(tiles, "Expense");
        assertNull(shadowOf(menu).getNextStartedActivity());

        menu.findViewById(R.id.logoutBtn).performClick();
        assertTrue(menu.getSharedPreferences("USER_CREDENTIALS", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(Login.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void adminTypeRuleAndDefaultImage() {
        String[][] cases = {{"EO", "Entry Operator"}, {"SA", "Super Admin"}, {"AC", "AC"}};
        for (String[] c : cases) {
            Menu menu = openMenu(c[0], "asset/img/default.jpg");
            assertEquals(c[1], text(menu, R.id.adminType));
            ImageView userImage = menu.findViewById(R.id.userImage);
            assertEquals(R.drawable.no_image, shadowOf(userImage.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void offlineAsksForADataConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please Activate Data Connection !", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }
}
