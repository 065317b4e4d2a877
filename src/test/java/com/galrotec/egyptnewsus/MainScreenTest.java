/*
 * Tests the main screen index from its launcher start. It covers online and offline starts, the
 * reload button and latest-news menu recovering from a failed start, and the exit, more-apps and
 * rate-us menus. With no @Before, each test brings the server up or down itself, and the menu
 * tests set none.
 */
package com.galrotec.egyptnewsus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * index shows this toast after a successful download; tests wait for it to know that
	 * background work has finished.
	 */
	private static final String DOWNLOADED = "Successful download latest news.";

	@Test
	public void startOnlineStoresTheNewsAndBuildsATabPerCategory() throws Exception {
		NewsHost.serveTestNews();
		index app = NewsHost.startIndex();

		assertTrue(ShadowToast.showedToast(DOWNLOADED));
		assertEquals(View.GONE, app.findViewById(R.id.list_textView1).getVisibility());
		assertEquals(View.GONE, app.findViewById(R.id.tryaginbtn1).getVisibility());
		TabWidget tabs = ((TabHost) app.findViewById(R.id.TabHost01)).getTabWidget();
		// The test news has three categories, so there are three tabs, each with the same tab_home
		// icon.
		assertEquals(3, tabs.getTabCount());
		String[] labels = { "Politics", "Sports", "Culture" };
		for (int i = 0; i < 3; i++) {
			View tab = tabs.getChildTabViewAt(i);
			assertEquals(labels[i], ((TextView) tab.findViewById(R.id.title123)).getText().toString());
			ImageView icon = tab.findViewById(R.id.icon123);
			assertEquals(R.drawable.tab_home, shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		// Politics and Sports each have 25 posts in the feed, but a list shows 20 of them.
		assertEquals(20, NewsHost.showTab(app, 0).getListAdapter().getCount());
		assertEquals(20, NewsHost.showTab(app, 1).getListAdapter().getCount());
	}

	@Test
	public void startOfflineStillMakesTabsOfTheStoredCategories() throws Exception {
		NewsHost.serveTestNews();
		// A full first run, from start to destroy, stores the categories. The second start, with
		// the server down, still builds the three tabs from what was stored.
		NewsHost.launch().pause().stop().destroy();
		NewsHost.stopServer();

		index app = NewsHost.startIndex();

		assertEquals("Unable to connect server", ((TextView) app.findViewById(R.id.list_textView1)).getText().toString());
		assertEquals(View.VISIBLE, app.findViewById(R.id.tryaginbtn1).getVisibility());
		assertEquals(3, ((TabHost) app.findViewById(R.id.TabHost01)).getTabWidget().getTabCount());
	}

	@Test
	public void reloadButtonDownloadsAfterAFailedStart() throws Exception {
		NewsHost.stopServer();
		final index app = NewsHost.startIndex();
		TextView note = app.findViewById(R.id.list_textView1);
		assertEquals(View.VISIBLE, note.getVisibility());
		assertEquals("Unable to connect server", note.getText().toString());
		assertEquals(View.VISIBLE, app.findViewById(R.id.tryaginbtn1).getVisibility());
		// A first start that failed has stored no categories.
		assertEquals(0, new DatabaseHandler(app).getCategories().size());

		NewsHost.serveTestNews();
		// The click downloads off the main thread, so the test waits for the success toast before
		// it checks the hidden note and the three stored categories.
		app.findViewById(R.id.tryaginbtn1).performClick();

		NewsHost.await("the reload", () -> DOWNLOADED.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, note.getVisibility());
		assertEquals(View.GONE, app.findViewById(R.id.tryaginbtn1).getVisibility());
		assertEquals(3, new DatabaseHandler(app).getCategories().size());
	}

	@Test
	public void latestNewsMenuDownloadsAgain() throws Exception {
		NewsHost.stopServer();
		final index app = NewsHost.startIndex();
		// The server comes up only after launch, so the start fails and the menu's download is the
		// one that succeeds. The 50 stored posts are 25 Politics plus 25 Sports, the feed's
		// latest.
		NewsHost.serveTestNews();

		shadowOf(app).clickMenuItem(R.id.getlatestnews);

		NewsHost.await("the download", () -> DOWNLOADED.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, app.findViewById(R.id.list_textView1).getVisibility());
		assertEquals(View.GONE, app.findViewById(R.id.tryaginbtn1).getVisibility());
		assertEquals(50, new DatabaseHandler(app).getLatestPosts().size());
	}

	@Test
	public void exitMenuAsksFirst() throws Exception {
		index app = NewsHost.startIndex();

		shadowOf(app).clickMenuItem(R.id.exitme);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to Exit?", shadowOf(dialog).getMessage().toString());
		// Dialog button clicks are handled through the main looper, so idle runs them before the
		// toast and finishing checks.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Cancel Exit.", ShadowToast.getTextOfLatestToast());
		assertFalse(app.isFinishing());

		shadowOf(app).clickMenuItem(R.id.exitme);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(app.isFinishing());
	}

	@Test
	public void moreAppsOpensTheStoreOrItsWebPage() throws Exception {
		index app = NewsHost.startIndex();
		// With checks on, a start needs an activity that resolves the intent. At first only the
		// web search is registered, so the menu falls back to it; once the market link resolves
		// too, the menu uses that instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Example Publisher"));
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());

		shadowOf(app).clickMenuItem(R.id.moreapps);
		assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());

		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Publisher"));
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
		shadowOf(app).clickMenuItem(R.id.moreapps);
		assertEquals(market.getData(), shadowOf(app).getNextStartedActivity().getData());
	}

	@Test
	public void rateUsShowsTheRatingDialogThatOpensTheAppsStorePage() throws Exception {
		index app = NewsHost.startIndex();

		shadowOf(app).clickMenuItem(R.id.rateus);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// With activity checks left off, AppRater's first try, the market details link, starts
		// without falling back.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("market://details?id=com.galrotec.egyptnewsus",
				shadowOf(app).getNextStartedActivity().getData().toString());
	}
}
