/*
 * Tests the map screen started from Kajang's Map tab. It covers the starting marker and
 * coordinates, moving the marker by touch, tapping and long-pressing the bubble, the no-network
 * case, the drawer's two web pages and the my-location button. Fields such as point,
 * itemizedoverlay, popView and areaMap are read directly from the screen, so they must stay
 * reachable from this package.
 */
package com.zenvitra.zenvitra_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TownMapTest {

	@Test
	public void centresOnTheTownAndMovesTheMarkerWhereTouched() {
		TownMap map = Screens.start(TownMap.class, Screens.kajangMap());
		// One overlay holding one item, the town's marker.
		assertEquals(1, map.mapOverlays.size());
		assertEquals(1, map.itemizedoverlay.size());
		assertEquals("Lat:2.9927", map.tvlat.getText().toString());
		assertEquals("Lng:101.7909", map.tvlng.getText().toString());

		// A plain tap on the bubble sends a street-view Intent for the marker. Only the prefix is
		// checked, since the float position may carry more digits.
		map.popView.performClick();
		Intent street = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, street.getAction());
		assertTrue(street.getDataString().startsWith("google.streetview:cbll=2.9927,101.7909"));

		// At zoom 18, 256 pixels east of the centre is 360/2^18 degrees east of the town (give or
		// take the half pixel of an odd size).
		MapView view = map.areaMap;
		// The touch is 256 px right of centre at the centre's height. At zoom 18 that is 360 /
		// 262144 ≈ 0.001373 degrees of longitude, so the marker should land near 101.7909 +
		// 0.001373 = 101.792273, with latitude unchanged.
		float x = view.getWidth() / 2f + 256, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// A 4E-6 degree tolerance covers the half-pixel rounding.
		assertEquals(2.9927, map.point.getLatitudeE6() / 1E6, 4E-6);
		assertEquals(101.7909 + 360 / Math.pow(2, 18), map.point.getLongitudeE6() / 1E6, 4E-6);
		// Still one item, so the touch moves the marker rather than adding a second one.
		assertEquals(1, map.itemizedoverlay.size());
		assertEquals(map.point, map.itemizedoverlay.createItem(0).getPoint());

		// A long press on the bubble opens the place screen for the moved point and the town.
		map.popView.performLongClick();
		Intent place = Screens.next(map, SelectActivity.class);
		// The place screen receives the moved point as strings that parse back to it exactly.
		assertEquals(map.point.getLatitudeE6() / 1E6, Double.parseDouble(place.getStringExtra("Lat")), 0);
		assertEquals(map.point.getLongitudeE6() / 1E6, Double.parseDouble(place.getStringExtra("Lng")), 0);
		assertEquals("301", place.getStringExtra("TownId"));
	}

	@Test
	public void withoutANetworkOnlySaysSo() {
		Intent intent = Screens.kajangMap();
		// The network is removed before the screen starts, so the screen sees no active network
		// when it is created.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		TownMap map = Screens.start(TownMap.class, intent);
		assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
		// Without a network the screen only shows the toast, and areaMap stays null.
		assertNull(map.areaMap);
	}

	@Test
	public void drawerShowsTheStatesWebsiteAndTheTownsWiki() {
		TownMap map = Screens.start(TownMap.class, Screens.kajangMap());
		map.btnWebsite.performClick();
		showsAndKeepsLinks(Screens.start(WebSiteActivity.class, Screens.next(map, WebSiteActivity.class)),
				"https://www.selangor.gov.my");
		map.btnwiki.performClick();
		showsAndKeepsLinks(Screens.start(WikiActivity.class, Screens.next(map, WikiActivity.class)),
				"https://en.wikipedia.org/wiki/Kajang");
	}

	private static void showsAndKeepsLinks(Activity page, String url) {
		assertEquals(url, ((TextView) page.findViewById(R.id.tvurl)).getText().toString());
		assertEquals("Kajang", ((TextView) page.findViewById(R.id.Name)).getText().toString());
		WebView web = (WebView) page.findViewById(R.id.webview);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// A followed link must return true and load in the same WebView.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "/more"));
		assertEquals(url + "/more", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void myLocationMovesTheMarkerToTheLastFix() {
		TownMap map = Screens.start(TownMap.class, Screens.kajangMap());
		ShadowLocationManager locations = shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE));
		// With GPS on but no last fix, the button only shows a toast.
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		map.btnLocation.performClick();
		assertEquals("Cannot locate your place,please try again!", ShadowToast.getTextOfLatestToast());

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(3.1);
		fix.setLongitude(101.7);
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		map.btnLocation.performClick();
		// E6 values are degrees times a million, so 3.1 becomes 3100000.
		assertEquals(3100000, map.point.getLatitudeE6());
		assertEquals(101700000, map.point.getLongitudeE6());
		assertEquals("Lat:3.1", map.tvlat.getText().toString());
		assertEquals("Lng:101.7", map.tvlng.getText().toString());

		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		// With both providers off, the screen shows a toast and opens security settings for a
		// result. The marker keeps the last fix.
		map.btnLocation.performClick();
		assertEquals("Please open GPS or Wifi!", ShadowToast.getTextOfLatestToast());
		assertEquals(Settings.ACTION_SECURITY_SETTINGS,
				shadowOf(map).getNextStartedActivityForResult().intent.getAction());
		assertEquals(3100000, map.point.getLatitudeE6());
	}
}
