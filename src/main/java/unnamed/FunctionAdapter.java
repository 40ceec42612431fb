/*
 * Applies one of four callbacks chosen by kind: saving an input stream as a downloaded file,
 * tagging and tracking a stats snapshot, answering a WebView permission request, or handing a file
 * chooser result back to the page. The target and payload are fixed at construction, and the types
 * they must have depend on kind. The argument to apply carries the value that changes per call.
 * Every throwable raised inside apply leaves through rethrowUnchecked, so checked I/O exceptions
 * reach the caller unwrapped without being declared.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;

import androidx.core.content.FileProvider;

import app.tauri.plugin.JSObject;

import com.dortabex.sheepherd.FileArgs;
import com.dortabex.sheepherd.FilesPlugin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class FunctionAdapter implements ValueFunction {
    public final int kind;
    public final Object target;
    public final Object payload;

    public FunctionAdapter(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object apply(Object arg) {
        // Checked exceptions from the file I/O below are passed on unchecked
        try {
            switch (kind) {
                // Kind 0: target is the files plugin, payload describes the file, and arg is the
                // stream to save. The result is a JSObject with uri, name and folder, or null when
                // the download entry cannot be created.
                case 0: {
                    FilesPlugin filesPlugin = (FilesPlugin) target;
                    FileArgs fileArgs = (FileArgs) payload;

                    InputStream input = (InputStream) arg;

                    String safeName = FilesPlugin.sanitizeFileName(fileArgs.getName());
                    String mime = fileArgs.getMime();
                    // A missing MIME type falls back to the generic binary type.
                    if (mime == null) {
                        mime = "application/octet-stream";
                    }

                    Context ctx = filesPlugin.activity;

                    // From API 29 the file goes through MediaStore into a subfolder of the shared
                    // Downloads collection. Older versions write into the app's own external
                    // Downloads directory and share the file through FileProvider.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ContentResolver resolver = ctx.getContentResolver();
                        ContentValues values = new ContentValues();
                        values.put("_display_name", safeName);
                        values.put("mime_type", mime);
                        values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/Sheepherd");
                        // The entry is inserted as pending, so it stays hidden until the write
                        // below completes and is_pending is set back to 0.
                        values.put("is_pending", 1);

                        Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                        if (uri != null) {
                            OutputStream out;
                            try {
                                out = resolver.openOutputStream(uri);
                            } catch (Exception e) {
                                // If the stream cannot be opened, the empty pending entry is
                                // deleted before the failure is rethrown.
                                resolver.delete(uri, null, null);
                                throw e;
                            }
                            // The pending entry is removed again if writing or publishing it fails
                            try {
                                try {
                                    StreamUtils.copy(input, out);
                                } catch (Throwable failure) {
                                    // The output stream is closed before the copy failure is
                                    // rethrown, and the catch around this block then deletes the
                                    // entry.
                                    StreamCloser.closeSuppressed(out, failure);
                                    throw failure;
                                }
                                // Closing comes before clearing is_pending, so the entry only
                                // becomes visible after all data has been written.
                                out.close();
                                ContentValues doneValues = new ContentValues();
                                doneValues.put("is_pending", 0);
                                resolver.update(uri, doneValues, null, null);
                            } catch (Exception e) {
                                resolver.delete(uri, null, null);
                                throw e;
                            }

                            String finalName = safeName;
                            // The stored display name is read back because it can differ from the
                            // requested one. safeName is kept when the query returns no cursor, no
                            // row or a null name.
                            Cursor cursor = resolver.query(uri, new String[]{"_display_name"}, null, null, null);
                            if (cursor != null) {
                                try {
                                    String firstName = cursor.moveToFirst() ? cursor.getString(0) : null;
                                    if (firstName != null) {
                                        finalName = firstName;
                                    }
                                } catch (Throwable failure) {
                                    StreamCloser.closeSuppressed(cursor, failure);
                                    throw failure;
                                }
                                cursor.close();
                            }

                            JSObject jsObject = new JSObject();
                            jsObject.put("uri", uri.toString());
                            jsObject.put("name", finalName);
                            jsObject.put("folder", "Download/Sheepherd");
                            return jsObject;
                        }
                        // A null uri from insert ends kind 0 with a logged error and a null
                        // result.
                        DiagnosticLog.error("The phone wouldn't make a file in Downloads");
                        return null;
                    }

                    File downloadRoot = ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    File dir = new File(downloadRoot, "Sheepherd");
                    // The mkdirs result is not checked. A directory that already exists is fine.
                    dir.mkdirs();

                    File outFile = new File(dir, safeName);
                    String name = safeName;
                    int counter = 1;
                    // This loop finds a free name. The suffix is always built from the original
                    // name, not the previous candidate. For example, with "report.pdf" taken, the
                    // candidates are "report (1).pdf", then "report (2).pdf". "notes" gives "notes
                    // (1)". "a.tar.gz" splits at the last dot and gives "a.tar (1).gz".
                    while (outFile.exists()) {
                        int dotIndex = StringUtils.lastIndexOf(name, '.');
                        String base;
                        if (dotIndex == -1) {
                            base = name;
                        } else {
                            base = name.substring(0, dotIndex);
                        }
                        StringBuilder sb = new StringBuilder(base).append(" (");
                        sb.append(counter++).append(')');
                        String ext = "";
                        // When the name has a dot, lastIndexOf cannot return -1 here, so the
                        // extension is the text after the last dot.
                        if (name.indexOf('.', 0) >= 0) {
                            String extension;
                            int dotIndex2 = StringUtils.lastIndexOf(name, '.');
                            if (dotIndex2 == -1) {
                                extension = name;
                            } else {
                                extension = name.substring(dotIndex2 + 1, name.length());
                            }
                            ext = "." + extension;
                        }
                        String nextName = sb.append(ext).toString();
                        outFile = new File(dir, nextName);
                    }

                    FileOutputStream destination = new FileOutputStream(outFile);
                    try {
                        StreamUtils.copy(input, destination);
                    } catch (Throwable failure) {
                        StreamCloser.closeSuppressed(destination, failure);
                        throw failure;
                    }
                    destination.close();
                    // The authority must match a FileProvider declared as the package name plus
                    // ".fileprovider". The returned name is the deduplicated file name.
                    Uri fileUri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", outFile);

                    JSObject jsObject2 = new JSObject();
                    jsObject2.put("uri", fileUri.toString());
                    jsObject2.put("name", outFile.getName());
                    jsObject2.put("folder", "Sheepherd's Downloads folder");
                    return jsObject2;
                }
                case 1: {
                    // Kind 1: the snapshot is tagged with the name under DEFAULT_TAG and then
                    // tracked under the same name. The result is null.
                    StatsTracker tracker = (StatsTracker) target;
                    String name = (String) payload;

                    StatsSnapshot statsSnapshot = (StatsSnapshot) arg;
                    statsSnapshot.tag(StatsTracker.DEFAULT_TAG, name);
                    tracker.track(statsSnapshot, name);
                    return null;
                }
                case 2: {
                    // Kind 2: only an arg equal to Boolean.TRUE grants the resources held in
                    // payload. False and null both deny.
                    PermissionRequest permissionRequest = (PermissionRequest) target;
                    String[] resources = (String[]) payload;

                    Boolean granted = (Boolean) arg;
                    if (KotlinChecks.equals(granted, Boolean.TRUE)) {
                        permissionRequest.grant(resources);
                    } else {
                        permissionRequest.deny();
                    }
                    return UnitValue.INSTANCE;
                }
                default: {
                    // Other kinds: target is the Uri prepared for the chooser and payload is the
                    // WebView callback. Result code RESULT_OK delivers that single Uri. A
                    // null or other result passes null, which tells the WebView the selection was
                    // cancelled.
                    Uri pendingResult = (Uri) target;
                    ValueCallback<Uri[]> callback = (ValueCallback<Uri[]>) payload;

                    PickerResult result = (PickerResult) arg;
                    if (result != null && result.resultCode == Activity.RESULT_OK) {
                        callback.onReceiveValue(new Uri[]{pendingResult});
                        return UnitValue.INSTANCE;
                    }
                    callback.onReceiveValue(null);
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so the original throwable is thrown as is
     * without being wrapped. The RuntimeException return type only lets callers write throw
     * rethrowUnchecked(...), and the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
