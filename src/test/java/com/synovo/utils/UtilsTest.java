/*
 * Exercises NetworkUtils, DeviceInfo and StringUtil against shadowed system services. The cases
 * are network lookups with a radio missing or no active network, and the GPS state with the
 * provider list removed from secure settings. The name and title conversions are checked for their
 * case and spacing rules.
 */
package com.synovo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;

/**
 * The device and text helpers that the app's screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aMissingRadioCountsAsNotConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A tablet without mobile data, on Wi-Fi.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With the mobile entry null and Wi-Fi connected, the type name comes from Wi-Fi.
        assertEquals("WIFI", NetworkUtils.getNetworkTypeName(context));

        // A phone without Wi-Fi, offline.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // With no active network, availability is false and both lookups give null rather than
        // throwing.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isNetworkAvailable(context));
        assertNull(NetworkUtils.getNetwork(context));
        assertNull(NetworkUtils.getNetworkTypeName(context));
    }

    @Test
    public void gpsIsOffWithoutAProviderList() {
        LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With the GPS provider disabled and LOCATION_PROVIDERS_ALLOWED unset, isGpsOn has no
        // provider list to read and gives false.
        ShadowSettings.ShadowSecure.remove(Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

        assertFalse(DeviceInfo.isGpsOn(context));
    }

    @Test
    public void wordsOfNamesAndTitles() {
        // Each upper-case letter starts a new word: userId gives USER_ID, the digit in
        // address2Line stays with address, and userID splits at every capital, giving USER_I_D.
        assertEquals("USER_ID", StringUtil.columnStringFromCamelcase("userId"));
        assertEquals("ADDRESS2_LINE", StringUtil.columnStringFromCamelcase("address2Line"));
        assertEquals("USER_I_D", StringUtil.columnStringFromCamelcase("userID"));
        // Title case keeps both spaces between the words and only capitalizes each word's first
        // letter.
        assertEquals("Hello  World", StringUtil.toTitleCase("hello  world"));
    }
}
