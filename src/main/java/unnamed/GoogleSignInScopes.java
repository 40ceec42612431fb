/*
 * Holds a shared client key, and builds the profile and email scopes when the class loads.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class GoogleSignInScopes {
    public static final ApiClientKey CLIENT_KEY = new ApiClientKey(0);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
