/*
 * Prints what the app's start shows instead of asserting it. It brings up a news server from the
 * -Dnews.data file when none answers, then launches index. It writes out the visible status text
 * and button label, any toast, and for each tab its label and each row's title and date. A tab
 * without a list gets its category's note instead. Only a server started here is stopped at the
 * end.
 */
package com.galrotec.egyptnewsus;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, outside the default test run: the stand-in news server on the data file
 * -Dnews.data (unless a news server already answers), then index as the launcher starts it, and
 * what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// ours records whether this run started the server, so the finally block leaves alone a
		// server that was already answering.
		boolean ours = !NewsHost.answers();
		if (ours) {
			NewsHost.startServer(new File(System.getProperty("news.data")));
		}
		try {
			index app = NewsHost.startIndex();
			for (int id : new int[] { R.id.list_textView1, R.id.tryaginbtn1 }) {
				TextView view = app.findViewById(id);
				if (view.getVisibility() == View.VISIBLE) {
					System.out.println("[" + view.getText() + "]");
				}
			}
			if (ShadowToast.getTextOfLatestToast() != null) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			TabHost tabs = app.findViewById(R.id.TabHost01);
			for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
				TextView label = tabs.getTabWidget().getChildTabViewAt(i).findViewById(R.id.title123);
				System.out.println("tab " + label.getText());
				ListActivityItems items = NewsHost.showTab(app, i);
				ListAdapter rows = items.getListAdapter();
				// A category with no news leaves the adapter null, which ends this loop at once;
				// its note is printed just below instead.
				for (int row = 0; rows != null && row < rows.getCount(); row++) {
					View item = rows.getView(row, null, items.getListView());
					System.out.println("  " + ((TextView) item.findViewById(R.id.title_item)).getText()
							+ " | " + ((TextView) item.findViewById(R.id.date_item)).getText());
				}
				if (rows == null) {
					System.out.println("  " + ((TextView) items.findViewById(R.id.CheckData1)).getText());
				}
			}
		} finally {
			if (ours) {
				NewsHost.stopServer();
			}
		}
	}
}
