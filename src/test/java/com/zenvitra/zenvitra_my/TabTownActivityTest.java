/*
 * Opens Kajang's tab screen from the states list. It checks the title and flag, the extras the Map
 * tab starts with, and that each of the four tabs has the expected tag, label and target screen
 * and passes town id 301.
 */
package com.zenvitra.zenvitra_my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabTownActivityTest {

	@Test
	public void titleAndFourTabsForTheTown() {
		TabTownActivity tabs = Screens.town(2, 0);
		assertEquals("Kajang", ((TextView) tabs.findViewById(R.id.titlearea)).getText().toString());
		assertEquals(R.drawable.my_flag,
				shadowOf(((ImageView) tabs.findViewById(R.id.flag)).getDrawable()).getCreatedFromResId());

		Intent map = Screens.tab(tabs, "tab1");
		assertEquals("Kajang", map.getStringExtra("Name"));
		assertEquals("https://www.selangor.gov.my", map.getStringExtra("WebSite"));
		assertEquals("https://en.wikipedia.org/wiki/Kajang", map.getStringExtra("Wiki"));
		// The Map tab carries the position as floats, unlike the string extras the lists send, so
		// the values compare exactly against float literals.
		assertEquals(2.9927f, map.getFloatExtra("Lat", 0), 0);
		assertEquals(101.7909f, map.getFloatExtra("Lng", 0), 0);
		assertEquals("301", map.getStringExtra("TownId"));

		// Each row holds a tag, a label and a class name. Tags are matched exactly, so TAB3 stays
		// in capitals.
		String[][] all = { { "tab1", "Map", TownMap.class.getName() },
				{ "tab2", "Ads", AdActivity.class.getName() },
				{ "TAB3", "Mayor", ApplyAgent.class.getName() },
				{ "tab4", "Apply Ads", ApplyAd.class.getName() } };
		for (String[] tab : all) {
			TabHost.TabSpec spec = shadowOf(tabs.getTabHost()).getSpecByTag(tab[0]);
			assertEquals(tab[1], shadowOf(spec).getIndicatorLabel());
			assertEquals(tab[2], shadowOf(spec).getContentAsIntent().getComponent().getClassName());
			// Every tab, not just Map, must receive the town id.
			assertEquals("301", shadowOf(spec).getContentAsIntent().getStringExtra("TownId"));
		}
	}
}
