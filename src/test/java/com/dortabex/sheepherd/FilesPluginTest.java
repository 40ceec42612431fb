package com.dortabex.sheepherd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilesPluginTest {
  private HttpServer server;
  private MainActivity activity;

  @Before
  public void setUp() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      byte[] body = "sheep bytes".getBytes(StandardCharsets.UTF_8);
      int status = path.equals("/old") ? 403 : path.equals("/gone") ? 404 : 200;
      exchange.sendResponseHeaders(status, status == 200 ? body.length : -1);
      if (status == 200) {
        try (OutputStream out = exchange.getResponseBody()) {
          out.write(body);
        }
      }
      exchange.close();
    });
    server.start();
    activity = Start.launch();
  }

  @After
  public void tearDown() {
    server.stop(0);
  }

  private String link(String path) {
    return "http://127.0.0.1:" + server.getAddress().getPort() + path;
  }

  private String read(String uri) throws Exception {
    try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(uri))) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  @Test
  public void saveWritesTheFileUnderItsSanitizedName() throws Exception {
    Start.Answer answer = Start.call("files", "save",
        "{\"url\":\"" + link("/a") + "\",\"name\":\"dir/re:port.txt\",\"mime\":\"text/plain\"}");
    assertEquals("re_port.txt", answer.resolved.get("name"));
    assertEquals("Download/Sheepherd", answer.resolved.get("folder"));
    assertEquals("sheep bytes", read((String) answer.resolved.get("uri")));
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void openSavesAndShowsTheFile() throws Exception {
    Start.Answer answer = Start.call("files", "open",
        "{\"url\":\"" + link("/a") + "\",\"name\":\"photo.png\",\"mime\":\"image/png\"}");
    Intent view = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals(answer.resolved.get("uri"), view.getData().toString());
    assertEquals("image/png", view.getType());
  }

  @Test
  public void serverFailuresAndMissingArgumentsReject() throws Exception {
    String old = "{\"url\":\"" + link("/old") + "\",\"name\":\"x\"}";
    assertEquals("This link has expired. Try again.", Start.call("files", "save", old).rejected);
    String gone = "{\"url\":\"" + link("/gone") + "\",\"name\":\"x\"}";
    assertEquals("The PC couldn't send that file (404).", Start.call("files", "open", gone).rejected);
    assertEquals("lateinit property uri has not been initialized",
        Start.call("files", "openSaved", "{}").rejected);
  }

  @Test
  public void aLinkToAnotherHostIsAnsweredWithoutFetching() throws Exception {
    Start.Answer answer = Start.call("files", "save", "{\"url\":\"http://example.com/a\",\"name\":\"x\"}");
    assertEquals("{}", answer.resolved.toString());
  }

  @Test
  public void openSavedHandsTheUriAndMimeToTheViewer() throws Exception {
    Start.Answer answer = Start.call("files", "openSaved", "{\"uri\":\"content://media/x/1\",\"mime\":\"text/csv\"}");
    Intent view = shadowOf(activity).getNextStartedActivity();
    assertEquals("{}", answer.resolved.toString());
    assertEquals("content://media/x/1", view.getData().toString());
    assertEquals("text/csv", view.getType());
  }

  @Test
  public void sanitizeFileNameKeepsASafeLastPart() {
    String[] names = {"a\\b/c.txt", "  \u0001x?y  ", "   ", "n".repeat(130)};
    String[] safe = {"c.txt", "_x_y", "file", "n".repeat(120)};
    for (int i = 0; i < names.length; i++) {
      assertArrayEquals(new String[] {safe[i]}, new String[] {FilesPlugin.sanitizeFileName(names[i])});
    }
  }
}
