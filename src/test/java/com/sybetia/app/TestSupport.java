package com.sybetia.app;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zzp;

import org.robolectric.RuntimeEnvironment;

/** Shared test steps: the Google sign-in store as the sign-in screen leaves it. */
final class TestSupport {

    static GoogleSignInAccount account(String email, String name) throws Exception {
        return GoogleSignInAccount.zaa("{\"id\":\"1\",\"email\":\"" + email + "\",\"displayName\":\"" + name
                + "\",\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"1\",\"grantedScopes\":[\"email\"]}");
    }

    static GoogleSignInAccount signIn(String email, String name) throws Exception {
        GoogleSignInAccount account = account(email, name);
        zzp.zzd(RuntimeEnvironment.getApplication()).zzc(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        return account;
    }

    static void signOut() {
        zzp.zzd(RuntimeEnvironment.getApplication()).clear();
    }
}
