/*
 * Checks what the splash screen decides while it is created. These are the image URL it builds
 * from the language and screen size, its check for a network, and that it finishes itself after
 * about three seconds. Each test sets up preferences or the shadow ConnectivityManager before it
 * builds an AppHost, because the splash reads them during creation. The chosen URL is read from
 * the splash's private field.
 */
package com.synovo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.android.R;
import com.synovo.utils.BasePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

/**
 * The splash screen (job 2). No image can be fetched here, so each splash shows its placeholder.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The common part of every splash URL; a language code and a size code are appended with a
     * .png suffix.
     */
    private static final String SPLASH_URL = "http://splash-host.example/img/splash/idt_splash";

    /**
     * Reads the private splash_url field by reflection; it is null when no URL was built.
     */
    private String splashUrl(AppHost host) throws Exception {
        Field url = SplashActivity.class.getDeclaredField("splash_url");
        url.setAccessible(true);
        return (String) url.get(host.splash.get());
    }

    @Test
    public void splashShowsThePlaceholderAndClosesAboutThreeSecondsLater() throws Exception {
        // Timing starts before the host is built, so the splash's creation counts too.
        long start = System.currentTimeMillis();
        AppHost host = new AppHost();
        host.awaitSplash();

        // awaitSplash polls real time, so at least 2.5 seconds must have passed, which leaves some
        // slack below three seconds.
        assertTrue(System.currentTimeMillis() - start >= 2500);
        // With no saved language and the default qualifiers, the suffix is _en_916.png.
        assertEquals(SPLASH_URL + "_en_916.png", splashUrl(host));
        ImageView image = (ImageView) host.splash.get().findViewById(R.id.img_splash);
        // The image view keeps the bundled default drawable, checked through the resource it was
        // created from.
        assertEquals(R.drawable.idt_splash_default, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void splashImageFollowsTheScreenRatioAndTheSavedLanguage() throws Exception {
        // Saving zh and using a 360 by 760 dp screen change both codes: zh gives cn, and this
        // screen gives 919.
        BasePreference.setString(RuntimeEnvironment.getApplication(), "LANGUAGE", "zh");
        AppHost host = new AppHost();
        host.awaitSplash();

        assertEquals(SPLASH_URL + "_cn_919.png", splashUrl(host));
    }

    @Test
    public void aDeviceWithoutWifiShowsTheImageOverMobileData() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null Wi-Fi entry models a device without that radio; the default mobile network still
        // counts, so the URL is still built.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);

        AppHost host = new AppHost();
        host.awaitSplash();

        assertEquals(SPLASH_URL + "_en_916.png", splashUrl(host));
    }

    @Test
    public void noNetworkShowsADialogInsteadOfTheImage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both Wi-Fi and mobile report disconnected, so no network is available.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }

        AppHost host = new AppHost();

        // The dialog appears while the host is built, with no looper time advanced.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.notifity_title), ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(app.getString(R.string.network_error_not_available),
                ((TextView) dialog.findViewById(R.id.txt_massage)).getText().toString());
        // No URL is built without a network.
        assertNull(splashUrl(host));
    }
}
