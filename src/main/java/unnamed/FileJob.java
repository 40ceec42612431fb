/* One Files plugin job: kind 0 fetches, saves and opens a file, 1 fetches and saves it, 2 opens a saved file. */
package unnamed;

import android.net.Uri;

import app.tauri.plugin.JSObject;

import com.dortabex.sheepherd.FileArgs;
import com.dortabex.sheepherd.FilesPlugin;
import com.dortabex.sheepherd.SavedArgs;

import java.util.concurrent.Callable;

public final class FileJob implements Callable<Object> {
    public final FilesPlugin plugin;
    public final Object args;
    public final int kind;

    public FileJob(FilesPlugin plugin, Object args, int kind) {
        this.plugin = plugin;
        this.args = args;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 2) {
            SavedArgs saved = (SavedArgs) args;
            plugin.viewFile(Uri.parse(saved.getUri()), saved.getMime());
            return new JSObject();
        }
        FileArgs file = (FileArgs) args;
        JSObject result = (JSObject) FilesPlugin.fetchFile(file.getUrl(), new FunctionAdapter(0, plugin, file));
        if (kind == 0 && result != null) {
            plugin.viewFile(Uri.parse((String) result.get("uri")), file.getMime());
        }
        return result;
    }
}
