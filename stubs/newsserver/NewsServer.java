// Stand-in for the news API that the app downloads from, whose servers can't be had here. It runs
// in its own JVM and answers on this machine only, from a JSON data file named when it starts:
// {"categories":[...], "posts":[...]} in the API's own shape. Every answer is computed from that
// file: all categories, the N posts with the highest ID, the N highest of one category, and any
// other path as a file from the data file's folder (the posts' images). HTTP on port 80, HTTPS
// on 443 with the key store that the build makes.
// Usage: java -cp CLASSPATH newsserver.NewsServer DATA.json KEYSTORE.p12 PASSWORD
package newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsServer {

	private final JSONObject data;
	private final File folder;

	NewsServer(File dataFile) throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		folder = dataFile.getAbsoluteFile().getParentFile();
	}

	public static void main(String[] args) throws Exception {
		NewsServer news = new NewsServer(new File(args[0]));
		char[] password = args[2].toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(args[1])) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);

		InetAddress loopback = InetAddress.getLoopbackAddress();
		HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		for (HttpServer server : new HttpServer[] { http, https }) {
			server.createContext("/", news::answer);
			server.start();
		}
		System.out.println("news server ready");
	}

	private void answer(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		String route = path.length > 3 ? path[1] + "/" + path[3] : "";
		byte[] body;
		String type = "application/json; charset=utf-8";
		try {
			if (route.equals("news_api/categories") && path.length == 4) {
				body = json("categories", data.getJSONArray("categories"));
			} else if (route.equals("news_api/latestNews") && path.length == 5) {
				body = json("posts", newest(Integer.parseInt(path[4]), null));
			} else if (route.equals("feed_api/latestNewsByCategory") && path.length == 6) {
				body = json("posts", newest(Integer.parseInt(path[4]), path[5]));
			} else {
				File file = new File(folder, exchange.getRequestURI().getPath());
				if (!file.isFile()) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				body = Files.readAllBytes(file.toPath());
				type = Files.probeContentType(file.toPath());
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		if (type != null) {
			exchange.getResponseHeaders().set("Content-Type", type);
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The count posts with the highest ID, of one category or, for null, of all. */
	private JSONArray newest(int count, String categoryID) throws JSONException {
		JSONArray all = data.getJSONArray("posts");
		List<JSONObject> posts = new ArrayList<JSONObject>();
		for (int i = 0; i < all.length(); i++) {
			JSONObject post = all.getJSONObject(i);
			if (categoryID == null || categoryID.equals(post.getString("categoryID"))) {
				posts.add(post);
			}
		}
		posts.sort(Comparator.comparingLong((JSONObject post) -> post.optLong("ID")).reversed());
		return new JSONArray(posts.subList(0, Math.min(count, posts.size())));
	}

	private static byte[] json(String name, JSONArray array) throws JSONException {
		return new JSONObject().put(name, array).toString().getBytes(StandardCharsets.UTF_8);
	}
}
