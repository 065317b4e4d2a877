/*
 * Tests ActivityPostDetails, opened from the intent that a tap on a Politics row starts. It covers
 * the screen's title, article and image, the exit menu that hands back to index, closing the
 * loading dialog when the screen goes mid-load, and the share, rate-us and more-apps menus. tapRow
 * launches index and taps a row; openPost builds the post screen from that intent and waits until
 * its title fills.
 */
package com.galrotec.egyptnewsus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostScreenTest {

	@Before
	public void serve() throws Exception {
		NewsHost.serveTestNews();
	}

	/** The intent that a tap on a row of the Politics tab starts, once the tab has loaded. */
	private static Intent tapRow(int row) throws Exception {
		ListActivityItems politics = NewsHost.showTab(NewsHost.startIndex(), 0);
		ListView list = politics.getListView();
		list.performItemClick(list.getChildAt(row), row, row);
		return shadowOf(politics).getNextStartedActivity();
	}

	/** Opens the post of a row of the Politics tab, as a tap on it does, once it has loaded. */
	private static ActivityController<ActivityPostDetails> openPost(int row) throws Exception {
		ActivityController<ActivityPostDetails> post = Robolectric.buildActivity(ActivityPostDetails.class, tapRow(row))
				.setup();
		final TextView title = post.get().findViewById(R.id.textTitle);
		// The title fills only when the post's background load ends, so its length marks a loaded
		// post.
		NewsHost.await("the post", () -> title.length() > 0);
		return post;
	}

	@Test
	public void postShowsTitleArticleAndImage() throws Exception {
		ActivityPostDetails post = openPost(0).get();

		assertEquals("Politics 125", ((TextView) post.findViewById(R.id.textTitle)).getText().toString());
		// Row 0 is post 125, whose content is HTML; the comparison uses the plain text, trimmed so
		// surrounding whitespace does not count.
		assertEquals("Article 125", ((TextView) post.findViewById(R.id.textViewArticle)).getText().toString().trim());
		final ImageView image = post.findViewById(R.id.imageViewImage);
		assertEquals(View.VISIBLE, image.getVisibility());
		NewsHost.await("the image", () -> image.getDrawable() instanceof BitmapDrawable);

		// Row 1 is post 124, an even ID with an empty image URL, so the image view is hidden.
		ActivityPostDetails withoutImage = openPost(1).get();
		assertEquals("Politics 124", ((TextView) withoutImage.findViewById(R.id.textTitle)).getText().toString());
		assertEquals(View.GONE, withoutImage.findViewById(R.id.imageViewImage).getVisibility());
	}

	@Test
	public void exitMenuAsksOnTheMainScreenAndNoReopensThePost() throws Exception {
		ActivityController<ActivityPostDetails> controller = openPost(0);
		ActivityPostDetails post = controller.get();

		shadowOf(post).clickMenuItem(R.id.exitmepost);
		// The exit item finishes the post and starts index. Building index from that intent makes
		// it ask the exit question there.
		assertTrue(post.isFinishing());
		controller.pause().stop().destroy();
		index main = Robolectric.buildActivity(index.class, shadowOf(post).getNextStartedActivity()).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to Exit?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Cancel Exit.", ShadowToast.getTextOfLatestToast());
		// Answering No reopens the post it came from, so the started intent carries ID 125 back.
		Intent reopened = shadowOf(main).getNextStartedActivity();
		assertEquals(ActivityPostDetails.class.getName(), reopened.getComponent().getClassName());
		assertEquals("125", reopened.getStringExtra("PostID"));

		// Clearing the toasts means the awaited success toast comes from this index, not from the
		// earlier launch inside openPost.
		ShadowToast.reset();
		shadowOf(main).clickMenuItem(R.id.getlatestnews);
		NewsHost.await("the download", () -> ShadowToast.showedToast("Successful download latest news."));
	}

	@Test
	public void leavingWhileThePostLoadsClosesItsDialog() throws Exception {
		Intent tap = tapRow(0);
		final CountDownLatch hold = new CountDownLatch(1);
		// This task holds AsyncTask's serial executor, which execute() uses by default, until the
		// latch opens. The post's load therefore stays pending and its loading dialog stays up.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		ActivityController<ActivityPostDetails> controller = Robolectric.buildActivity(ActivityPostDetails.class, tap);
		try {
			final ActivityPostDetails post = controller.setup().get();
			// Picks out, among every dialog shown in this test, the one whose context wraps this
			// post.
			Dialog loading = ShadowDialog.getShownDialogs().stream()
					.filter(d -> ((ContextWrapper) d.getContext()).getBaseContext() == post).findFirst().get();
			assertTrue(loading.isShowing());

			// Destroying the screen must dismiss its dialog. The latch opens in finally so the
			// executor is freed even if an assertion fails.
			controller.pause().stop().destroy();
			assertFalse(loading.isShowing());
		} finally {
			hold.countDown();
		}
		// Once released, the queued load still runs and fills the destroyed screen's title;
		// waiting for it lets that work end inside this test.
		final TextView title = controller.get().findViewById(R.id.textTitle);
		NewsHost.await("the post", () -> title.length() > 0);
	}

	@Test
	public void shareMenuOffersTheTitleAndLink() throws Exception {
		ActivityPostDetails post = openPost(0).get();

		shadowOf(post).clickMenuItem(R.id.sharepost);

		Intent chooser = shadowOf(post).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent, whose subject is the post title and whose text is the
		// post's link.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("Politics 125", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("http://news-site.example/?p=125", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreAppsAndRateUsMenus() throws Exception {
		ActivityPostDetails post = openPost(0).get();

		shadowOf(post).clickMenuItem(R.id.rateuspost);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.galrotec.egyptnewsus",
				shadowOf(post).getNextStartedActivity().getData().toString());

		// With checks still off, the market search starts as it is. After checks are turned on and
		// only the http web search resolves, the menu falls back to that.
		shadowOf(post).clickMenuItem(R.id.moreappspost);
		assertEquals("market://search?q=pub:Example Publisher",
				shadowOf(post).getNextStartedActivity().getData().toString());

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Example Publisher"));
		shadowOf(post.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		shadowOf(post).clickMenuItem(R.id.moreappspost);
		assertEquals(web.getData(), shadowOf(post).getNextStartedActivity().getData());
	}
}
