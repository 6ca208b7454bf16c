/*
 * Wraps a Context to read the uid and name that sign-in saved, and to load the current user's
 * record once from the database. getCurrentUserDetails chains the two: it takes the uid from
 * preferences, then hands the loaded User, or null, to the callback.
 */
package com.bravenia.bpexwalletmapp.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.bravenia.bpexwalletmapp.models.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Reads the signed-in session that sign-in saves in the SharedPreferences file "user_session"
 * (keys "uid" and "name"), and the user's details under users/<uid>.
 */
public class Utils {
    /**
     * Public so that tests can write these same keys to fake a signed-in session.
     */
    public static final String PREFS = "user_session";
    public static final String KEY_UID = "uid";
    public static final String KEY_NAME = "name";

    /** Receives the user, or null when there is none. */
    public interface UserCallback {
        void onUser(User user);
    }

    private final Context context;

    public Utils(Context context) {
        this.context = context;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing is saved. This uses the Context passed in, not the one given to
     * the constructor.
     */
    public String getCurrentUserUid(Context context) {
        return prefs(context).getString(KEY_UID, null);
    }

    public String getCurrentUserName(Context context) {
        return prefs(context).getString(KEY_NAME, null);
    }

    public void getCurrentUserDetails(UserCallback callback) {
        String uid = getCurrentUserUid(context);
        // With no session, the callback runs at once on the calling thread and no read is made.
        if (uid == null || uid.isEmpty()) {
            callback.onUser(null);
            return;
        }
        // This is a one-time read, so later changes to the user node do not call back again. The
        // callback arrives on the main thread.
        FirebaseDatabase.getInstance().getReference().child("users").child(uid)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // getValue returns null when the node is absent, so a missing user also
                        // reaches the callback as null.
                        callback.onUser(snapshot.getValue(User.class));
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // A cancelled or denied read is reported the same way as a missing user.
                        callback.onUser(null);
                    }
                });
    }
}
