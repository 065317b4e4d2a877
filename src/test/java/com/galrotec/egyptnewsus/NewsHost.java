package com.galrotec.egyptnewsus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part for the start and the tests: the stand-in news server of stubs/ in its own JVM
 * (pom.xml hands on its class path and key), the app started as the launcher starts it, and waits
 * for the app's background work.
 */
final class NewsHost {

	private static Process server;
	private static File testNews;

	static {
		// Stops the child JVM even when a test fails before stopServer.
		Runtime.getRuntime().addShutdownHook(new Thread(NewsHost::stopServer));
	}

	/** Whether a news server answers on this machine. */
	static boolean answers() {
		try (Socket socket = new Socket()) {
			// Anything accepting a connection on loopback port 443 within 300 ms counts as a news
			// server.
			socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 300);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Starts the stand-in on a data file, in place of one started here before. */
	static void startServer(File data) throws Exception {
		// The old server is stopped first so the new one can take the port.
		stopServer();
		server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("newsserver.classpath"), "newsserver.NewsServer",
				data.getPath(), System.getProperty("newsserver.keystore"),
				System.getProperty("newsserver.password")).inheritIO().start();
		// Up to 200 tries 50 ms apart, about 10 s. The test fails early if the process exits.
		for (int i = 0; i < 200 && !answers(); i++) {
			if (!server.isAlive()) {
				fail("the news server stopped with " + server.exitValue());
			}
			Thread.sleep(50);
		}
	}

	/**
	 * Serves the tests' news unless this host serves it already: categories 1 Politics and
	 * 2 Sports with 25 posts each (IDs 101-125 and 201-225), which are the API's 50 latest, and
	 * 3 Culture, whose one post (ID 5) is older. Odd IDs have an image.
	 */
	static void serveTestNews() throws Exception {
		// A running server is kept as it is, even one serving serveNewerNews data.
		if (server == null) {
			startServer(testNews());
		}
	}

	/** Writes the tests' news data file once and returns it. */
	private static File testNews() throws Exception {
		if (testNews == null) {
			File dir = Files.createTempDirectory("news").toFile();
			// The path is relative to the working directory.
			Files.copy(Paths.get("stubs/news/nile.png"), dir.toPath().resolve("photo.png"));
			JSONArray posts = new JSONArray();
			String[] names = { "Politics", "Sports", "Culture" };
			// Ranges are inclusive; {5, 5} gives Culture its one post.
			int[][] ids = { { 101, 125 }, { 201, 225 }, { 5, 5 } };
			JSONArray categories = new JSONArray();
			for (int c = 0; c < 3; c++) {
				categories.put(new JSONObject().put("term_id", String.valueOf(c + 1)).put("name", names[c]));
				for (int id = ids[c][0]; id <= ids[c][1]; id++) {
					posts.put(post(id, c + 1, names[c]));
				}
			}
			testNews = new File(dir, "news.json");
			Files.write(testNews.toPath(), new JSONObject().put("categories", categories)
					.put("posts", posts).toString().getBytes(StandardCharsets.UTF_8));
		}
		return testNews;
	}

	/** Serves the tests' news with more Culture posts, IDs ids, in place of what runs. */
	static void serveNewerNews(int... ids) throws Exception {
		// Reads the base file each time, so IDs from an earlier call are not kept.
		JSONObject news = new JSONObject(new String(Files.readAllBytes(testNews().toPath()), StandardCharsets.UTF_8));
		for (int id : ids) {
			news.getJSONArray("posts").put(post(id, 3, "Culture"));
		}
		File newer = File.createTempFile("newer", ".json", testNews.getParentFile());
		Files.write(newer.toPath(), news.toString().getBytes(StandardCharsets.UTF_8));
		startServer(newer);
	}

	private static JSONObject post(int id, int category, String name) throws Exception {
		// The day is 1 + id % 28, always 1 to 28. For example 125 gives the 14th and 300 gives the
		// 21st.
		String date = String.format("2014-03-%02d 18:20:00", 1 + id % 28);
		// Odd IDs get an image URL; even IDs get an empty string.
		String image = id % 2 == 1 ? "http://news-site.example/photo.png" : "";
		JSONObject post = new JSONObject().put("ID", String.valueOf(id)).put("post_author", "1")
				.put("post_title", name + " " + id).put("post_description", "Story &#8212; " + id + " &amp; more")
				.put("post_content", "<p>Article <b>" + id + "</b></p>").put("post_status", "publish")
				.put("guid", "http://news-site.example/?p=" + id).put("post_type", "post")
				.put("imgUrl", image).put("imgUrl150_150", image).put("imgUrl300_150", image)
				.put("orignalURL", "http://news-site.example/?p=" + id).put("categoryPost", name)
				.put("categoryID", String.valueOf(category));
		for (String key : new String[] { "post_date", "post_date_gmt", "post_modified", "post_modified_gmt" }) {
			post.put(key, date);
		}
		return post;
	}

	static void stopServer() {
		if (server != null) {
			// Waits for the exit so the port is free before the next start.
			server.destroy();
			try {
				server.waitFor();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			server = null;
		}
	}

	/** Runs the main looper until done holds, while the app's threads work. */
	static void await(String what, BooleanSupplier done) throws InterruptedException {
		// Times out after 20 s and polls every 20 ms. Each pass runs main-looper work that
		// background threads posted.
		for (long end = System.currentTimeMillis() + 20000; ; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
		}
	}

	/** Starts index as the launcher does and waits for its startup download and tabs. */
	static ActivityController<index> launch() throws InterruptedException {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), index.class);
		ActivityController<index> controller = Robolectric.buildActivity(index.class, launcher).setup();
		final index app = controller.get();
		// Waits until the task in getcategories reports FINISHED.
		await("the startup tasks", () -> ((AsyncTask<?, ?, ?>) app.getcategories).getStatus() == AsyncTask.Status.FINISHED);
		return controller;
	}

	static index startIndex() throws InterruptedException {
		return launch().get();
	}

	/** Shows tab number i and waits until its category's list has loaded. */
	static ListActivityItems showTab(index app, int i) throws InterruptedException {
		TabHost tabs = app.findViewById(R.id.TabHost01);
		tabs.setCurrentTab(i);
		// Each tab's content is an activity, so the list's context is its ListActivityItems.
		ListView list = tabs.getCurrentView().findViewById(android.R.id.list);
		final ListActivityItems items = (ListActivityItems) list.getContext();
		// A tab counts as loaded once it has an adapter or shows its no-data note.
		await("the list of tab " + i, () -> items.getListAdapter() != null
				|| items.findViewById(R.id.CheckData1).getVisibility() == View.VISIBLE);
		return items;
	}
}
