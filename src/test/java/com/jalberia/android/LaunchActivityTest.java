/*
 * Robolectric checks of LaunchActivity, with ShadowAnalytics recording each analytics event as a
 * string. Some tests start PromoServer on localhost first, so the cross-promotion list and banner
 * images load from it, while others leave it down or mark the network disconnected. They cover the
 * three-column promo grid, the full-screen offline header, the loading overlay and promo dialog
 * driven by push extras, onNewIntent, the storage permission request, back and the exit dialog,
 * and the install broadcast. tearDown stops the server and restores the ad ID that one test
 * changes.
 */
package com.jalberia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalberia.android.utils.AppUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import promoserver.PromoServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAnalytics.class)
public class LaunchActivityTest {
    /**
     * A banner address on localhost port 8089, used as the push banner extra.
     */
    static final String BANNER = "http://localhost:8089/icons/banner.png";

    HttpServer server;
    Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ProcessHost.resetPicasso();
        // Cleared so that events[0] always belongs to the current test.
        ShadowAnalytics.events.clear();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        AppUtils.LOADING_FULLSCREEN_AD_ID = "YOUR_LOADING_FULLSCREEN_AD_ID";
    }

    LaunchActivity launch(Intent intent) {
        // setup runs the whole start-up lifecycle through resume.
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the view's centre, sent through the root view, so the touch takes
        // the normal dispatch path, including a RecyclerView's item touch listeners.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void promoServerUpShowsTheOtherAppsInThreeColumns() throws Exception {
        // Started before the activity so that its first request finds the server.
        server = PromoServer.start(PromoServer.DEFAULT_PORT);
        LaunchActivity activity = launch(new Intent());
        RecyclerView grid = activity.findViewById(R.id.recycler_view_crosspromtion);
        // Waits until all three rows are laid out and the third icon has loaded, so the checks
        // below don't race the network.
        ProcessHost.settleUntil(() -> grid.getChildCount() == 3 && ((ImageView) grid.getChildAt(2)
                .findViewById(R.id.imageCrossPromoFirst)).getDrawable() != null);

        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        String[] names = {"Flower Crown Camera", "Beard Photo Studio", "Saree Photo Suit"};
        for (int i = 0; i < 3; i++) {
            View row = grid.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tvCrossPromoFirst)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.imageCrossPromoFirst)).getDrawable());
        }
        int screenHeight = app.getResources().getDisplayMetrics().heightPixels;
        // With the list shown, the header takes screen height / 1.7; for example, 1920 gives 1129.
        assertEquals((int) (screenHeight / 1.7f), activity.findViewById(R.id.collapsingLayout).getLayoutParams().height);
        // The fetched list is also stored as JSON under "json_stringphotoapp" in the "user"
        // preferences.
        String saved = app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("json_stringphotoapp", "");
        assertTrue(saved.contains("com.jalberia.android"));

        tap(grid.getChildAt(1));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // A row tap opens that app's Play web page rather than a market: link.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.beardstudio", store.getDataString());
    }

    void assertOfflineHeader(LaunchActivity activity) throws Exception {
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view_crosspromtion).getVisibility());
        CollapsingToolbarLayout header = activity.findViewById(R.id.collapsingLayout);
        assertEquals(app.getResources().getDisplayMetrics().heightPixels, header.getLayoutParams().height);
        assertNotNull(header.getBackground());
        assertFalse(header.isTitleEnabled());
        AppBarLayout appBar = activity.findViewById(R.id.appBarLayout);
        Object behavior = ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
        // canDragView is declared on the Behavior's superclass and isn't public, hence reflection;
        // false means the header can't be dragged to collapse.
        Method canDrag = AppBarLayout.Behavior.class.getSuperclass().getDeclaredMethod("canDragView", View.class);
        canDrag.setAccessible(true);
        assertEquals(false, canDrag.invoke(behavior, appBar));
    }

    @Test
    public void promoServerDownGivesTheFullScreenHeader() throws Exception {
        LaunchActivity activity = launch(new Intent());
        // No server runs here, so the request fails and the list is hidden.
        ProcessHost.settleUntil(() -> activity.findViewById(R.id.recycler_view_crosspromtion).getVisibility() == View.GONE);
        assertOfflineHeader(activity);
    }

    @Test
    public void noNetworkGivesTheFullScreenHeaderBeforeAnyCallAndNoStore() throws Exception {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Both mobile and Wi-Fi report disconnected, so the activity sees no network at all.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            connectivity.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        LaunchActivity activity = launch(new Intent());
        // Checked before any idle, so the offline header must be chosen during start-up itself.
        assertOfflineHeader(activity);
        idle();
        backToExitDialog(activity).findViewById(R.id.btnYes).performClick();
        // With no network, Yes only shows this toast; in backHidesTheOverlayThenOffersToExit the
        // same button opens MORE_APPS.
        assertEquals("Please Check Internet Connection..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingAdClosesThenThePromoDialogOpensAndLeadsToTheStore() throws Exception {
        server = PromoServer.start(PromoServer.DEFAULT_PORT);
        Intent intent = new Intent().putExtra(AppUtils.APP_PACKAGE_NAME, "com.example.promo")
                .putExtra(AppUtils.APP_BANNER_URL, BANNER);
        // Only create() runs, so the loading overlay and promo extras are handled before start or
        // resume.
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, intent).create().get();
        idle();
        assertEquals(View.GONE, activity.adLoadingLayout.getVisibility());

        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        // The close button appears only after a delay, hence the wait.
        ProcessHost.settleUntil(() -> promo.findViewById(R.id.ad_close).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, promo.findViewById(R.id.ad_close).getVisibility());
        assertNotNull(((ImageView) promo.findViewById(R.id.image)).getDrawable());
        // Stored so that AppInstalledReciever can later match an install to this promo.
        assertEquals("com.example.promo", app.getSharedPreferences(AppUtils.FCM_CROSS_PROMO_PREF, Context.MODE_PRIVATE)
                .getString("appPackageNameFromFCM", null));

        promo.findViewById(R.id.image).performClick();
        // The banner tap opens a market: link, closes the dialog and logs a "clicked" event.
        assertEquals("market://details?id=com.example.promo", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(promo.isShowing());
        assertEquals("select_content com.example.promo clicked", ShadowAnalytics.events.get(0));
    }

    @Test
    public void failedLoadingAdAlsoHidesTheOverlayAndHandlesTheExtras() {
        // An empty ad ID makes the loading ad fail; the overlay must still hide and the promo
        // dialog still open.
        AppUtils.LOADING_FULLSCREEN_AD_ID = "";
        Intent intent = new Intent().putExtra(AppUtils.APP_PACKAGE_NAME, "com.example.promo")
                .putExtra(AppUtils.APP_BANNER_URL, BANNER);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, intent).create().get();
        idle();
        assertEquals(View.GONE, activity.adLoadingLayout.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newIntentsShowThePromoDialogOrTheTestMessage() {
        LaunchActivity activity = launch(new Intent());
        idle();
        // A "type"/"message" pair only toasts the message and opens no dialog.
        activity.onNewIntent(new Intent().putExtra("type", "test type").putExtra("message", "hello"));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Promo extras on a new intent open the dialog and overwrite the stored package.
        activity.onNewIntent(new Intent().putExtra(AppUtils.APP_PACKAGE_NAME, "com.example.next")
                .putExtra(AppUtils.APP_BANNER_URL, BANNER));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("com.example.next", app.getSharedPreferences(AppUtils.FCM_CROSS_PROMO_PREF, Context.MODE_PRIVATE)
                .getString("appPackageNameFromFCM", null));
    }

    @Test
    public void startAsksForStoragePermissionAndFollowsTheAnswer() {
        // As on a device, the storage permission is not granted at install.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions = new String[0];
        LaunchActivity activity = launch(new Intent());
        idle();
        activity.findViewById(R.id.btnStart).performClick();
        // Start asks for READ_EXTERNAL_STORAGE with request code 111.
        assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // A denial only toasts, and a grant moves on to CategoryActivity.
        activity.onRequestPermissionsResult(111, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("To move forward please grant permissions.", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(111, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CategoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    Dialog backToExitDialog(LaunchActivity activity) {
        // Back works in two stages: the first press only hides a visible overlay and leaves the
        // activity running, and the second opens the exit dialog.
        activity.adLoadingLayout.setVisibility(View.VISIBLE);
        activity.onBackPressed();
        assertEquals(View.GONE, activity.adLoadingLayout.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        return exit;
    }

    @Test
    public void backHidesTheOverlayThenOffersToExit() {
        LaunchActivity activity = launch(new Intent());
        idle();
        backToExitDialog(activity).findViewById(R.id.btnYes).performClick();
        // Yes opens the more-apps link and finishes; No finishes without starting anything.
        assertEquals(AppUtils.MORE_APPS, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());

        activity = launch(new Intent());
        idle();
        backToExitDialog(activity).findViewById(R.id.btnNo).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installOfTheStoredPromoPackageIsLogged() {
        // Launching registers the install receiver, so the package-added broadcasts below reach
        // it.
        launch(new Intent());
        idle();
        app.getSharedPreferences(AppUtils.FCM_CROSS_PROMO_PREF, Context.MODE_PRIVATE).edit()
                .putString("appPackageNameFromFCM", "com.example.promo").commit();
        // For a package: Uri the scheme-specific part is the package name, so "com.example.other"
        // doesn't match the stored one and nothing is logged.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        idle();
        assertTrue(ShadowAnalytics.events.isEmpty());
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.promo")));
        idle();
        assertEquals("select_content com.example.promo installed", ShadowAnalytics.events.get(0));
    }
}
