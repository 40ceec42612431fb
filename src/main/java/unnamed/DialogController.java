/* Sends a dialog's button messages through its handler. */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

public final class DialogController {
    public final Handler handler;
    public final DialogInterface dialogInterface;

    public DialogController(Handler handler, DialogInterface dialogInterface) {
        this.handler = handler;
        this.dialogInterface = dialogInterface;
    }
}
