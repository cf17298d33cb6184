package com.sybetia.app;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zzp;

import android.Manifest;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.sybetia.app.activities.StepperActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Shared test steps: the Google sign-in store as the sign-in screen leaves it, and the wizard. */
final class TestSupport {
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The wizard with storage access granted, opened fresh or from saved state. */
    static ActivityController<StepperActivity> startWizard(Bundle savedState) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ActivityController<StepperActivity> controller = Robolectric.buildActivity(StepperActivity.class)
                .create(savedState).start().postCreate(savedState).resume().visible();
        idle();
        return controller;
    }

    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the wizard's button that shows this label. */
    static void click(android.app.Activity activity, String label) {
        Button button = findButton(activity.getWindow().getDecorView(), label);
        if (button == null) {
            throw new AssertionError("no button " + label);
        }
        button.performClick();
        idle();
    }

    private static Button findButton(View view, String label) {
        if (view instanceof Button && view.isShown() && ((Button) view).getText().toString().equals(label)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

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
