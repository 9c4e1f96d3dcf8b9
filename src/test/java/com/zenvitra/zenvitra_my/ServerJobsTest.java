/*
 * Drives the screens that load from or post to the server: the ads tab, the ad application, the
 * mayor form and the comment form. Each form test first checks the refusal shown for missing
 * input, then the answer to a full one. Screens.answer waits for that answer because it arrives
 * from a background thread.
 */
package com.zenvitra.zenvitra_my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The jobs that talk to the server, against its stand-in (stubs/maplehub).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

	/**
	 * The list gets its adapter only after loading ends off the UI thread, so this polls for it.
	 * waitFor gives up after about 200 × 25 ms = 5 s without failing, so a slow load shows up
	 * later as a null adapter.
	 */
	static ListView loadedAds(Intent adsTab) throws InterruptedException {
		ListView list = Screens.start(AdActivity.class, adsTab).getListView();
		Screens.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	@Test
	public void adsTabListsTheTownsAdsAndOpensATappedOnesSite() throws Exception {
		ListView list = loadedAds(Screens.tab(Screens.town(2, 0), "tab2"));
		// Kajang's ads tab lists two ads. Row 0's name and words are checked.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Kajang Satay House", Screens.rowText(list, 0, R.id.clientName));
		assertEquals("The best satay in Kajang", Screens.rowText(list, 0, R.id.tvAdWordAtAdRow));
		ImageView picture = (ImageView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.ivAdPicAtAdRow);
		// The picture is still empty when getView returns, so it is polled until a drawable is
		// set.
		assertNull("fetched on the UI thread", picture.getDrawable());
		Screens.waitFor(() -> picture.getDrawable() != null);
		assertNotNull(picture.getDrawable());

		shadowOf(list).performItemClick(1);
		// The list's context is the ads screen, which started a view Intent for the tapped ad's
		// site.
		Intent site = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("https://www.kajang-batik.example", site.getDataString());

		// Melaka's first town has no ads. The adapter is still set, with zero rows.
		assertEquals(0, loadedAds(Screens.tab(Screens.town(0, 0), "tab2")).getAdapter().getCount());
	}

	@Test
	public void applyAdNeedsEveryFieldThenTheAdIsListedForTheTown() throws Exception {
		TabTownActivity town = Screens.town(2, 1);
		ApplyAd apply = Screens.start(ApplyAd.class, Screens.tab(town, "tab4"));
		// nanoTime makes the words unique for each run, so the last row can be matched to this
		// run's ad even if earlier runs left ads behind.
		String word = "Durian from the hills " + System.nanoTime();
		type(apply, R.id.comparyname, "KKB Durian");
		type(apply, R.id.tel, "0123456789");
		type(apply, R.id.website, "https://www.kkb-durian.example");
		type(apply, R.id.adword, word);
		// With the email empty, the form is refused at once on the UI thread, so the dialog can be
		// read directly without waiting.
		apply.findViewById(R.id.submitButton).performClick();
		assertEquals("The information is not complete!", Screens.lastDialogMessage());

		type(apply, R.id.emial, "shop@kkb-durian.example");
		assertEquals("Apply success!", Screens.answer(apply, R.id.submitButton));

		ListView list = loadedAds(Screens.tab(town, "tab2"));
		// The new ad is expected as the last row of the reloaded list.
		int last = list.getAdapter().getCount() - 1;
		assertEquals("KKB Durian", Screens.rowText(list, last, R.id.clientName));
		assertEquals(word, Screens.rowText(list, last, R.id.tvAdWordAtAdRow));
	}

	@Test
	public void mayorTabPostsTheNameForTheTown() throws Exception {
		ApplyAgent mayor = Screens.start(ApplyAgent.class, Screens.tab(Screens.town(2, 0), "TAB3"));
		// An empty name gets the sorry dialog, and nothing is posted.
		mayor.findViewById(R.id.applytowelord).performClick();
		assertEquals(mayor.getString(R.string.sorry), Screens.lastDialogMessage());
		type(mayor, R.id.username, "Siti Aminah");
		assertEquals(mayor.getString(R.string.thanks), Screens.answer(mayor, R.id.applytowelord));
	}

	@Test
	public void commentIsPostedAndCancelCloses() throws Exception {
		CountyActivity county = Robolectric.setupActivity(CountyActivity.class);
		// Menu.FIRST is the Comment item, the same id that MenusAndAboutTest uses.
		county.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST));
		Feedback comment = Screens.start(Feedback.class, Screens.next(county, Feedback.class));
		comment.findViewById(R.id.submit).performClick();
		assertEquals(comment.getString(R.string.sorry), Screens.lastDialogMessage());
		type(comment, R.id.advise, "Please add Sabah's towns.");
		type(comment, R.id.contact, "reader@example.com");
		assertEquals(comment.getString(R.string.thanks), Screens.answer(comment, R.id.submit));

		// Cancel finishes the screen even after a post.
		comment.findViewById(R.id.cancel).performClick();
		assertTrue(comment.isFinishing());
	}
}
