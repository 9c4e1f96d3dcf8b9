/*
 * Robolectric tests of the states screen. They check its list rows and the extras sent when a row
 * is tapped. They also cover the search bar, which swaps with the top bar, offers town names to
 * autocomplete and opens a typed town directly. Finally, the back key is checked to ask before it
 * closes the screen.
 */
package com.zenvitra.zenvitra_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CountyActivityTest {

	@Test
	public void listsTheStatesByNameAndOpensTheTappedOne() {
		CountyActivity county = Robolectric.setupActivity(CountyActivity.class);
		ListView list = county.getListView();
		// Three states are checked in row order: Melaka, Pulau Pinang, Selangor.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Melaka", Screens.rowText(list, 0, R.id.tvName));
		assertEquals("Pulau Pinang", Screens.rowText(list, 1, R.id.tvName));
		assertEquals("Selangor", Screens.rowText(list, 2, R.id.tvName));

		// Row 1 is Pulau Pinang. The town list receives that state's id as DistrictId, along with
		// its website.
		Intent towns = Screens.tap(county, list, 1, TownActivity.class);
		assertEquals("2", towns.getStringExtra("DistrictId"));
		assertEquals("https://www.penang.gov.my", towns.getStringExtra("WebSite"));
	}

	@Test
	public void searchOpensTheTypedTownAndHidesAgainOnReturn() {
		// Keeping the controller lets the test pause and resume this same screen at the end.
		ActivityController<CountyActivity> controller = Robolectric.buildActivity(CountyActivity.class).setup();
		CountyActivity county = controller.get();
		View bar = county.findViewById(R.id.serachLayout);
		View topBar = county.findViewById(R.id.topBar);
		// The search bar starts hidden, and the search button shows it in place of the top bar.
		assertEquals(View.GONE, bar.getVisibility());
		county.findViewById(R.id.btnSearch).performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(View.GONE, topBar.getVisibility());

		AutoCompleteTextView key = (AutoCompleteTextView) county.findViewById(R.id.serachKey);
		ListAdapter names = key.getAdapter();
		// The autocomplete adapter holds six town names: Ayer Keroh first and Padang Kota last.
		assertEquals(6, names.getCount());
		assertEquals("Ayer Keroh", names.getItem(0));
		assertEquals("Padang Kota", names.getItem(5));

		// With an empty key, GO shows a prompt toast and starts nothing.
		county.findViewById(R.id.btnGO).performClick();
		assertEquals("Please entery the county what your want to search!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(county).getNextStartedActivity());
		// Ipoh is not one of the known towns, so a second toast appears (count 2) and still
		// nothing starts.
		key.setText("Ipoh");
		county.findViewById(R.id.btnGO).performClick();
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(shadowOf(county).getNextStartedActivity());

		// A known town skips the town list and opens its tabs directly. It passes the position as
		// strings, the wiki link, id 301 and the state's website.
		key.setText("Kajang");
		county.findViewById(R.id.btnGO).performClick();
		Intent town = Screens.next(county, TabTownActivity.class);
		assertEquals("2.9927", town.getStringExtra("Lat"));
		assertEquals("101.7909", town.getStringExtra("Lng"));
		assertEquals("https://en.wikipedia.org/wiki/Kajang", town.getStringExtra("Wiki"));
		assertEquals("301", town.getStringExtra("TownId"));
		assertEquals("Kajang", town.getStringExtra("Name"));
		assertEquals("https://www.selangor.gov.my", town.getStringExtra("WebSite"));

		// Pausing and then resuming puts the top bar back and hides the search bar again.
		controller.pause().resume();
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(View.VISIBLE, topBar.getVisibility());
	}

	@Test
	public void backAsksBeforeQuitting() {
		CountyActivity county = Robolectric.setupActivity(CountyActivity.class);
		// A true return means back was consumed and a dialog was shown instead of finishing.
		assertTrue(county.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// No keeps the screen open. Idling the main looper runs whatever the click queued before
		// the check.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(county.isFinishing());

		county.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Yes finishes the screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(county.isFinishing());
	}
}
