/*
 * Checks the category tabs against the test news that NewsHost serves before each test. The
 * Politics list shows its 20 newest posts, with a thumbnail only where a post has an image.
 * Opening a tab fetches that category's latest posts, an empty category retries with its own feed,
 * and a tapped row opens the post screen with its ID.
 */
package com.galrotec.egyptnewsus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

	@Before
	public void serve() throws Exception {
		NewsHost.serveTestNews();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsTheTwentyNewestPostsWithTheirThumbnails() throws Exception {
		ListActivityItems politics = NewsHost.showTab(NewsHost.startIndex(), 0);
		final ListView list = politics.getListView();

		assertEquals(20, list.getAdapter().getCount());
		// Politics holds IDs 101-125, newest first, so the 20 rows run from 125 at row 0 down to
		// 125 - 19 = 106 at row 19.
		assertEquals("106", text(list.getAdapter().getView(19, null, list), R.id.KEY_ID_posts));
		View newest = list.getChildAt(0);
		assertEquals("125", text(newest, R.id.KEY_ID_posts));
		assertEquals("Politics 125", text(newest, R.id.title_item));
		assertEquals("Story \u2014 125 & more", text(newest, R.id.description_item));
		// Post dates use day 1 + id % 28; for 125 that is 125 % 28 = 13, plus 1 gives 14, so
		// 2014-03-14 shows as 3/14/14.
		assertEquals("3/14/14", text(newest, R.id.date_item));
		assertEquals(View.VISIBLE, newest.findViewById(R.id.thumbnail).getVisibility());
		final ImageView thumb = newest.findViewById(R.id.list_image);
		NewsHost.await("the thumbnail", () -> thumb.getDrawable() instanceof BitmapDrawable);
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.thumbnail).getVisibility());
	}

	@Test
	public void openingACategoryFetchesItsLatestNews() throws Exception {
		// index downloads at start from the first server, which adds Culture post 300; the second
		// server adds 301. Row 0 turning to 301 therefore shows the tab fetched again, and 5, 300
		// and 301 make 3 rows.
		NewsHost.serveNewerNews(300);
		index app = NewsHost.startIndex();
		NewsHost.serveNewerNews(300, 301);
		try {
			final ListActivityItems culture = NewsHost.showTab(app, 2);
			NewsHost.await("the category's latest news", () -> "301".equals(text(culture.getListAdapter()
					.getView(0, null, culture.getListView()), R.id.KEY_ID_posts)));
			assertEquals(3, culture.getListAdapter().getCount());
		} finally {
			NewsHost.stopServer();
		}
	}

	@Test
	public void emptyCategoryTriesAgainWithItsOwnFeed() throws Exception {
		// Culture's one post, ID 5, is older than the 50 latest that the start downloads, so the
		// tab opens with no news and offers the try-again button.
		final ListActivityItems culture = NewsHost.showTab(NewsHost.startIndex(), 2);
		final TextView note = culture.findViewById(R.id.CheckData1);
		View tryAgain = culture.findViewById(R.id.tryagainbtn1);
		assertEquals("No News Found", note.getText().toString());
		assertEquals(View.VISIBLE, tryAgain.getVisibility());

		NewsHost.stopServer();
		tryAgain.performClick();
		NewsHost.await("the failed try", () -> "Unable to connect server".equals(note.getText().toString()));

		NewsHost.serveTestNews();
		tryAgain.performClick();
		NewsHost.await("the category's feed", () -> culture.getListAdapter() != null);
		assertEquals(1, culture.getListAdapter().getCount());
		assertEquals(View.GONE, note.getVisibility());
		assertEquals(View.GONE, tryAgain.getVisibility());
	}

	@Test
	public void tappingARowOpensItsPost() throws Exception {
		ListActivityItems sports = NewsHost.showTab(NewsHost.startIndex(), 1);
		ListView list = sports.getListView();

		// Row 2 of Sports is the third newest of 201-225, which is post 223.
		assertTrue(list.performItemClick(list.getChildAt(2), 2, 2));

		Intent opened = shadowOf(sports).getNextStartedActivity();
		assertEquals(ActivityPostDetails.class.getName(), opened.getComponent().getClassName());
		assertEquals("223", opened.getStringExtra("PostID"));
	}
}
