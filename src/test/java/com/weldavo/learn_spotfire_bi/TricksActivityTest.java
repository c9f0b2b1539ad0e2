/*
 * Runs TricksActivity against local addresses: open points it at a url and waits for its download,
 * serve answers every request with fixed HTML, and the tests cover a parsed page, a refused
 * connection, a page without Post_Table and leaving mid-download.
 */
package com.weldavo.learn_spotfire_bi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TricksActivityTest {

	/** Creates TricksActivity reading url and waits until its download has ended. */
	static TricksActivity open(String url) throws Exception {
		ActivityController<TricksActivity> controller = Robolectric.buildActivity(TricksActivity.class);
		// url is set on the activity before setup, since creating it is what starts the download.
		controller.get().url = url;
		TricksActivity posts = controller.setup().get();
		// Polls up to 200 times at 50 ms, about ten seconds, for adapter to be set, running the
		// main looper each time so results posted there can land.
		for (int i = 0; i < 200 && posts.adapter == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The progress dialog must be closed once the download has ended, failed or not.
		assertFalse(posts.mProgressDialog.isShowing());
		return posts;
	}

	/** Serves page at every path of 127.0.0.1 until stopped. */
	static HttpServer serve(byte[] page) throws Exception {
		// Port 0 lets the system pick a free port, read back through getAddress; a backlog of 0
		// takes the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The context at / matches every path, so /sitemap.html gets the page; the length header
		// is the exact byte count.
		server.createContext("/", exchange -> {
			exchange.getResponseHeaders().set("Content-Type", "text/html");
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		return server;
	}

	// Every link inside Post_Table is listed with its title and href; the button goes home
	@Test
	public void listsThePagesPosts() throws Exception {
		// The path is relative to the working directory, so the test must run from the folder that
		// holds stubs.
		HttpServer server = serve(Files.readAllBytes(Paths.get("stubs/posts.html")));
		try {
			TricksActivity posts = open("http://127.0.0.1:" + server.getAddress().getPort() + "/sitemap.html");
			ListView list = posts.findViewById(R.id.post_list);
			// Links stay as written, absolute or relative, and a link without text is listed with
			// an empty title rather than dropped.
			String[][] rows = {{"Filtering data", "https://posts.example/filtering-data.html"},
					{"Custom expressions", "/custom-expressions.html"}, {"", "/untitled.html"}};
			assertEquals(rows.length, list.getAdapter().getCount());
			for (int i = 0; i < rows.length; i++) {
				View row = list.getAdapter().getView(i, null, list);
				assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.post_name)).getText().toString());
				assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.post_link)).getText().toString());
			}
			posts.findViewById(R.id.btnHome).performClick();
			MainActivityTest.assertStarted(posts, MainActivity.class);
			assertTrue(posts.isFinishing());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void failedDownloadListsNothingAndBackGoesHome() throws Exception {
		// Binding port 0 and closing the socket leaves a port with no listener, so the download's
		// connection is refused.
		int closed;
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		TricksActivity posts = open("http://127.0.0.1:" + closed + "/sitemap.html");
		assertEquals(0, ((ListView) posts.findViewById(R.id.post_list)).getAdapter().getCount());
		// Back goes home as the button does: MainActivity started and this screen finishing.
		posts.onBackPressed();
		MainActivityTest.assertStarted(posts, MainActivity.class);
		assertTrue(posts.isFinishing());
	}

	@Test
	public void pageWithoutPostTableListsNothing() throws Exception {
		// A page that loads but has no Post_Table gives an empty list, not an error.
		HttpServer server = serve("<html><body><p>Moved</p></body></html>".getBytes());
		try {
			TricksActivity posts = open("http://127.0.0.1:" + server.getAddress().getPort() + "/sitemap.html");
			assertEquals(0, ((ListView) posts.findViewById(R.id.post_list)).getAdapter().getCount());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void leavingDuringTheDownloadClosesItsDialog() throws Exception {
		// This socket is bound but never reads or answers, so the download is still waiting when
		// the activity is torn down; the try closes it afterwards.
		try (ServerSocket silent = new ServerSocket(0)) {
			ActivityController<TricksActivity> controller = Robolectric.buildActivity(TricksActivity.class);
			controller.get().url = "http://127.0.0.1:" + silent.getLocalPort() + "/sitemap.html";
			TricksActivity posts = controller.setup().get();
			assertTrue(posts.mProgressDialog.isShowing());
			// destroy is the last step, so the check shows the teardown dismisses a dialog that is
			// still showing.
			controller.pause().stop().destroy();
			assertFalse(posts.mProgressDialog.isShowing());
		}
	}
}
