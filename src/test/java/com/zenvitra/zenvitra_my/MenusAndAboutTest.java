/*
 * Checks the options menu on each screen and the lines of the About screen. Item ids are expected
 * to count up from Menu.FIRST as Comment, About, Exit, Home. menuWorks selects each item in turn
 * and checks which screen the next started Intent targets. It then checks that Exit followed by No
 * leaves the screen open with nothing more started.
 */
package com.zenvitra.zenvitra_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MenusAndAboutTest {
	/**
	 * The ids must match the order in which the screens add their items, or findItem returns the
	 * wrong entry.
	 */
	private static final int COMMENT = Menu.FIRST;
	private static final int ABOUT = Menu.FIRST + 1;
	private static final int EXIT = Menu.FIRST + 2;
	private static final int HOME = Menu.FIRST + 3;

	/**
	 * Reaches About the way a person would, through the states screen's menu, and then starts
	 * About from that Intent.
	 */
	private static AboutActivity about() {
		CountyActivity county = Robolectric.setupActivity(CountyActivity.class);
		RoboMenu menu = new RoboMenu(county);
		county.onCreateOptionsMenu(menu);
		county.onOptionsItemSelected(menu.findItem(ABOUT));
		return Screens.start(AboutActivity.class, Screens.next(county, AboutActivity.class));
	}

	/**
	 * Home (where the screen has it) goes back to the states, clearing the screens above; About
	 * and Comment open theirs; Exit asks, and No stays.
	 */
	private static void menuWorks(Activity screen, boolean hasHome, boolean hasAbout) {
		RoboMenu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		// Comment and Exit are always expected. For example, About has Home but no About item, so
		// its menu must have 2 + 1 + 0 = 3 items.
		assertEquals(2 + (hasHome ? 1 : 0) + (hasAbout ? 1 : 0), menu.size());
		if (hasHome) {
			screen.onOptionsItemSelected(menu.findItem(HOME));
			Intent home = Screens.next(screen, CountyActivity.class);
			// The flags must equal CLEAR_TOP exactly, so any extra flag fails the test.
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
			// Starting the states screen from that Intent checks that it opens correctly this way.
			Screens.start(CountyActivity.class, home);
		}
		if (hasAbout) {
			screen.onOptionsItemSelected(menu.findItem(ABOUT));
			Screens.next(screen, AboutActivity.class);
		}
		screen.onOptionsItemSelected(menu.findItem(COMMENT));
		Screens.next(screen, Feedback.class);

		screen.onOptionsItemSelected(menu.findItem(EXIT));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(screen.isFinishing());
		// getNextStartedActivity removes each Intent as it reads it. A null here means Exit
		// followed by No started nothing beyond the Intents already checked.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void statesMenu() {
		menuWorks(Robolectric.setupActivity(CountyActivity.class), false, true);
	}

	@Test
	public void townsMenu() {
		menuWorks(Screens.towns(0), true, true);
	}

	@Test
	public void townTabsMenu() {
		// Selangor's first town, Kajang.
		menuWorks(Screens.town(2, 0), true, true);
	}

	@Test
	public void aboutMenu() {
		menuWorks(about(), true, false);
	}

	@Test
	public void aboutListsItsThreeLines() {
		ListView list = (ListView) about().findViewById(R.id.about_list);
		// Each of the three lines is read through AboutAdapter's info view.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Website: http://www.maplehub.example", Screens.rowText(list, 0, R.id.info));
		assertEquals("Email:info@maplehub.example", Screens.rowText(list, 1, R.id.info));
		assertEquals("Copyright MapleHub", Screens.rowText(list, 2, R.id.info));
	}
}
