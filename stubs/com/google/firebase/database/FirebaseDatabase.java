/*
 * Stand-in for the Firebase Realtime Database client, which no reachable registry serves: one
 * in-memory tree per process, objects in and out through Gson, only the members this app calls.
 * Value listeners get the whole node when added and again after every change at or under it,
 * delivered on the main looper as Firebase does.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Gson gson = new Gson();
    private JsonObject root = new JsonObject();
    private final List<Listener> listeners = new ArrayList<>();
    private long lastPushTime;
    private int pushSequence;

    private static final class Listener {
        final List<String> path;
        final ValueEventListener listener;

        Listener(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    /** A new key that sorts after every earlier one, as push() keys do. */
    synchronized String newPushKey() {
        long now = System.currentTimeMillis();
        pushSequence = now == lastPushTime ? pushSequence + 1 : 0;
        lastPushTime = now;
        return String.format("-%013d%05d", now, pushSequence);
    }

    synchronized void write(List<String> path, JsonElement value) {
        if (path.isEmpty()) {
            root = value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
        } else {
            JsonObject node = root;
            for (String key : path.subList(0, path.size() - 1)) {
                JsonElement child = node.get(key);
                if (child == null || !child.isJsonObject()) {
                    if (value == null) return;
                    child = new JsonObject();
                    node.add(key, child);
                }
                node = child.getAsJsonObject();
            }
            String last = path.get(path.size() - 1);
            if (value == null) node.remove(last);
            else node.add(last, value);
        }
        for (Listener l : listeners) {
            if (isPrefix(l.path, path) || isPrefix(path, l.path)) deliver(l);
        }
    }

    synchronized void listen(List<String> path, ValueEventListener listener, boolean keep) {
        Listener l = new Listener(path, listener);
        if (keep) listeners.add(l);
        deliver(l);
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        listeners.removeIf(l -> l.path.equals(path) && l.listener == listener);
    }

    private void deliver(Listener l) {
        DataSnapshot snapshot = new DataSnapshot(
                l.path.isEmpty() ? null : l.path.get(l.path.size() - 1), read(l.path), gson);
        new Handler(Looper.getMainLooper()).post(() -> l.listener.onDataChange(snapshot));
    }

    /** A copy of the value at path, or null where there is none. */
    private JsonElement read(List<String> path) {
        JsonElement node = root;
        for (String key : path) {
            if (!node.isJsonObject()) return null;
            node = node.getAsJsonObject().get(key);
            if (node == null) return null;
        }
        if (node.isJsonNull() || (node.isJsonObject() && node.getAsJsonObject().size() == 0)) return null;
        return node.deepCopy();
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && prefix.equals(path.subList(0, prefix.size()));
    }
}
