/*
 * Consumer owned by the host activity that reacts to a configuration change (kind 0) or any other
 * kind's Intent. In both cases it marks the controller's state as not saved. The value is only
 * cast to check its type and is not otherwise read.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

public final class ConsumerAdapter implements ValueConsumer {
    public final int kind;
    public final HostActivity owner;

    public ConsumerAdapter(HostActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                Configuration configuration = (Configuration) value;
                this.owner.controller.noteStateNotSaved();
                return;
            }
            default: {
                Intent intent = (Intent) value;
                this.owner.controller.noteStateNotSaved();
                return;
            }
        }
    }
}
