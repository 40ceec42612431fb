package com.dortabex.sheepherd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.Plugin;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

import unnamed.BackgroundTask;
import unnamed.DiagnosticLog;
import unnamed.FileJob;
import unnamed.KotlinChecks;
import unnamed.StreamCloser;
import unnamed.StreamHandler;
import unnamed.StringUtils;

@TauriPlugin
public final class FilesPlugin extends Plugin {

  public final Activity activity;

  public FilesPlugin(Activity activity) {
    super(activity);
    this.activity = activity;
  }

  @Command
  public final void openSaved(Invoke invoke) {
    final SavedArgs args = invoke.parser.parse(SavedArgs.class, invoke.args);
    new Thread(
            new BackgroundTask(new FileJob(this, args, 2),
                this,
                invoke,
                5
            ))
        .start();
  }

  @Command
  public final void save(Invoke invoke) {
    final FileArgs args = invoke.parser.parse(FileArgs.class, invoke.args);
    new Thread(
            new BackgroundTask(new FileJob(this, args, 1),
                this,
                invoke,
                5
            ))
        .start();
  }

  @Command
  public final void open(Invoke invoke) {
    final FileArgs args = invoke.parser.parse(FileArgs.class, invoke.args);
    new Thread(
            new BackgroundTask(new FileJob(this, args, 0),
                this,
                invoke,
                5
            ))
        .start();
  }

  public final void viewFile(Uri uri, String mime) {
    String str = mime == null ? "*/*" : mime;
    Intent intent = new Intent("android.intent.action.VIEW");
    intent.setDataAndType(uri, str);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      throw new IllegalStateException("No app on this phone opens this kind of file. Save it instead.");
    }
  }

  /**
   * Fetch a file from a local http://127.0.0.1 link and hand the stream to [sink].
   *
   * The link is checked before any connection is opened, so a link to another host or with
   * another scheme is never fetched. An empty host is not a match either.
   */
  public static Object fetchFile(String url, StreamHandler sink) {
    try {
      URL target = new URL(url);
      if (KotlinChecks.equals(target.getProtocol(), "http")
          && KotlinChecks.equals(target.getHost(), "127.0.0.1")) {
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(60000);
        try {
          int status = connection.getResponseCode();
          if (status == 403) {
            throw new IllegalStateException("This link has expired. Try again.");
          }
          if (200 <= status && status < 300) {
            InputStream stream = connection.getInputStream();
            Object result;
            try {
              result = sink.read(stream);
            } catch (Throwable e) {
              // Close the stream while keeping the original failure.
              StreamCloser.closeSuppressed(stream, e);
              throw e;
            }
            StreamCloser.closeSuppressed(stream, null);
            return result;
          } else {
            throw new IllegalStateException("The PC couldn't send that file (" + status + ").");
          }
        } finally {
          connection.disconnect();
        }
      } else {
        DiagnosticLog.warn("Not a Sheepherd file link");
        return null;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Make a file name safe to use.
   *
   * Keeps only the part after the last '/' or '\', replaces control characters and characters
   * that are not allowed in file names with '_', then trims and limits the length to 120. A name
   * left empty after all that becomes "file".
   */
  public static String sanitizeFileName(String name) {
    if (StringUtils.lastIndexOf(name, '/') != -1) {
      int index = StringUtils.lastIndexOf(name, '/') + 1;
      name = name.substring(index, name.length());
    }
    if (StringUtils.lastIndexOf(name, '\\') != -1) {
      int index2 = StringUtils.lastIndexOf(name, '\\') + 1;
      name = name.substring(index2, name.length());
    }
    Pattern pattern = Pattern.compile("[\\u0000-\\u001f:*?\"<>|]");
    String replaced = pattern.matcher(name).replaceAll("_");
    String clean = StringUtils.trim(replaced).toString();
    return StringUtils.truncate(120, clean.isEmpty() ? "file" : clean);
  }

  /** Rethrows any throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
