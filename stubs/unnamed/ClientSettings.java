package unnamed;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Stand-in for the Play services client settings (common.internal.ClientSettings) in the shape
 * the bundled GMS copy uses: the account, scopes and calling class that GoogleApi fills in.
 */
public final class ClientSettings {

    public static final class Builder {
        public Account account;
        public Set<Scope> scopes;
        public String clientClassName;
        public String clientPackageName;
    }
}
