package com.zenvitra.zenvitra_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Walks the app as a person would: each screen is started from the Intent that the screen before
 * it sent, the way the host starts it.
 */
class Screens {

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The next screen that this one started, checked to be of that class. */
	static Intent next(Activity from, Class<?> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static Intent tap(Activity from, ListView list, int row, Class<?> screen) {
		shadowOf(list).performItemClick(row);
		return next(from, screen);
	}

	/** States by name: 0 Melaka, 1 Pulau Pinang, 2 Selangor. */
	static TownActivity towns(int state) {
		CountyActivity county = Robolectric.setupActivity(CountyActivity.class);
		return start(TownActivity.class, tap(county, county.getListView(), state, TownActivity.class));
	}

	/** A state's towns by name; Selangor's: 0 Kajang, 1 Kuala Kubu Baharu. */
	static TabTownActivity town(int state, int town) {
		TownActivity towns = towns(state);
		return start(TabTownActivity.class, tap(towns, towns.getListView(), town, TabTownActivity.class));
	}

	/** The Intent of a tab of TabTownActivity: tab1 Map, tab2 Ads, TAB3 Mayor, tab4 Apply Ads. */
	static Intent tab(TabTownActivity tabs, String tag) {
		return shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	/** The Intent of Kajang's Map tab, reached from the states. */
	static Intent kajangMap() {
		return tab(town(2, 0), "tab1");
	}

	static String rowText(ListView list, int row, int textId) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(textId)).getText()
				.toString();
	}

	/** Lets the app's own threads work, and what they hand to the UI thread run, until done. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
		}
	}

	/** Taps a form's button: the post is not made on the UI thread, so its answer comes after. */
	static String answer(Activity form, int button) throws InterruptedException {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		form.findViewById(button).performClick();
		assertSame("answered on the UI thread", before, ShadowAlertDialog.getLatestAlertDialog());
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return lastDialogMessage();
	}

	static String lastDialogMessage() {
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(dialog).getMessage().toString();
	}
}
