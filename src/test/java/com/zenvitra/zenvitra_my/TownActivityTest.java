/*
 * Opens Pulau Pinang's towns and checks the two rows and the extras a tapped town sends to the tab
 * screen. It also checks that the states button closes the list.
 */
package com.zenvitra.zenvitra_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TownActivityTest {

	@Test
	public void listsTheStatesTownsAndOpensTheTappedOne() {
		TownActivity towns = Screens.towns(1);
		ListView list = towns.getListView();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Bayan Lepas", Screens.rowText(list, 0, R.id.tvName));
		assertEquals("Padang Kota", Screens.rowText(list, 1, R.id.tvName));

		// Row 1 is Padang Kota, id 202.
		Intent town = Screens.tap(towns, list, 1, TabTownActivity.class);
		assertEquals("Padang Kota", town.getStringExtra("Name"));
		assertEquals("202", town.getStringExtra("TownId"));
		// The position passes as text here, with trailing zeros kept, as in 5.4200.
		assertEquals("5.4200", town.getStringExtra("Lat"));
		assertEquals("100.3440", town.getStringExtra("Lng"));
		assertEquals("https://en.wikipedia.org/wiki/Padang_Kota_(state_constituency)", town.getStringExtra("Wiki"));
		assertEquals("https://www.penang.gov.my", town.getStringExtra("WebSite"));

		// The button only finishes this screen.
		towns.findViewById(R.id.btnDistrict).performClick();
		assertTrue(towns.isFinishing());
	}
}
