// Stand-in for Firebase Remote Config (not served by the registry): fetches the values from the stub server
// (GET {boostone.baseUrl}remote-config, a JSON object of string values), keeps fetched and activated values,
// and persists the activated ones in SharedPreferences "firebase_remote_config" so they survive restarts.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;
    public static final int LAST_FETCH_STATUS_THROTTLED = 2;

    private static final String KEY_ACTIVE = "activated_values";
    private static final String KEY_FETCH_TIME = "last_fetch_time_millis";
    private static final long POLL_MILLIS = 5_000L;
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ConfigUpdateListener> listeners = new CopyOnWriteArrayList<>();
    private ScheduledExecutorService poller;
    private boolean pollFailing;
    private volatile Map<String, String> active;
    private volatile Map<String, String> fetched;
    private volatile long fetchTime;
    private volatile int fetchStatus;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("firebase_remote_config", Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY_ACTIVE, null);
        active = saved == null ? Collections.emptyMap() : parse(saved);
        fetchTime = prefs.getLong(KEY_FETCH_TIME, -1L);
        // After a restart any stored fetch time reads as a successful last fetch, even when the
        // last attempt failed; Firebase stores the last fetch status itself.
        fetchStatus = fetchTime < 0 ? LAST_FETCH_STATUS_NO_FETCH_YET : LAST_FETCH_STATUS_SUCCESS;
    }

    /** The instance of the running Application (a new Application, as in each Robolectric test, gets a new one). */
    @NonNull
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context app = currentApplication();
        if (instance != null && instance.context == app) return instance;
        if (instance != null) instance.stopPolling();
        instance = new FirebaseRemoteConfig(app);
        return instance;
    }

    @NonNull
    public String getString(@NonNull String key) {
        String value = active.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public boolean getBoolean(@NonNull String key) {
        String value = active.get(key);
        return value != null ? toBoolean(value) : DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public long getLong(@NonNull String key) {
        String value = active.get(key);
        return value != null ? toLong(value) : DEFAULT_VALUE_FOR_LONG;
    }

    @NonNull
    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> entry : active.entrySet()) all.put(entry.getKey(), new Value(entry.getValue()));
        return all;
    }

    @NonNull
    public FirebaseRemoteConfigInfo getInfo() {
        long time = fetchTime;
        int status = fetchStatus;
        return new FirebaseRemoteConfigInfo() {
            @Override
            public long getFetchTimeMillis() {
                return time;
            }

            @Override
            public int getLastFetchStatus() {
                return status;
            }
        };
    }

    /** Fetches on a background thread; the activation and the task's result happen on the main thread. */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        // Downloads on every call; Firebase instead answers a fetch made within its minimum fetch
        // interval, 12 hours by default, from its cached values.
        Thread thread = new Thread(() -> {
            try {
                Map<String, String> values = download();
                mainHandler.post(() -> {
                    storeFetched(values);
                    source.setResult(activateFetched());
                });
            } catch (Exception e) {
                mainHandler.post(() -> {
                    fetchStatus = LAST_FETCH_STATUS_FAILURE;
                    source.setException(new FirebaseRemoteConfigException("Fetch failed: " + e.getMessage(), e));
                });
            }
        }, "remote-config-fetch");
        thread.setDaemon(true);
        thread.start();
        return source.getTask();
    }

    /** Makes the last fetched values active; false when nothing was fetched since the last activation. */
    @NonNull
    public Task<Boolean> activate() {
        return Tasks.forResult(activateFetched());
    }

    /** Polls the server every 5 s; on a change keeps the new values as fetched and tells the listeners. */
    @NonNull
    public synchronized ConfigUpdateListenerRegistration addOnConfigUpdateListener(
            @NonNull ConfigUpdateListener listener) {
        listeners.add(listener);
        if (poller == null) {
            poller = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "remote-config-poll");
                thread.setDaemon(true);
                return thread;
            });
            poller.scheduleWithFixedDelay(this::poll, POLL_MILLIS, POLL_MILLIS, TimeUnit.MILLISECONDS);
        }
        return () -> {
            synchronized (this) {
                listeners.remove(listener);
                if (listeners.isEmpty()) stopPolling();
            }
        };
    }

    private void poll() {
        Map<String, String> values;
        try {
            values = download();
        } catch (Exception e) {
            mainHandler.post(() -> {
                if (pollFailing) return;
                pollFailing = true;
                FirebaseRemoteConfigException error =
                        new FirebaseRemoteConfigException("Config update failed: " + e.getMessage(), e);
                for (ConfigUpdateListener listener : listeners) listener.onError(error);
            });
            return;
        }
        mainHandler.post(() -> {
            pollFailing = false;
            Map<String, String> latest = fetched != null ? fetched : active;
            if (values.equals(latest)) return;
            storeFetched(values);
            Set<String> changed = new HashSet<>();
            for (String key : values.keySet()) if (!Objects.equals(values.get(key), active.get(key))) changed.add(key);
            for (String key : active.keySet()) if (!values.containsKey(key)) changed.add(key);
            if (changed.isEmpty()) return;
            ConfigUpdate update = ConfigUpdate.create(changed);
            for (ConfigUpdateListener listener : listeners) listener.onUpdate(update);
        });
    }

    private void storeFetched(Map<String, String> values) {
        // Fetched values are held in memory only, so a restart loses any not yet activated;
        // Firebase keeps fetched values on disk until they are activated.
        fetched = values;
        fetchTime = System.currentTimeMillis();
        fetchStatus = LAST_FETCH_STATUS_SUCCESS;
        prefs.edit().putLong(KEY_FETCH_TIME, fetchTime).apply();
    }

    private synchronized boolean activateFetched() {
        Map<String, String> values = fetched;
        if (values == null) return false;
        fetched = null;
        active = values;
        prefs.edit().putString(KEY_ACTIVE, new JSONObject(values).toString()).apply();
        return true;
    }

    private synchronized void stopPolling() {
        if (poller != null) poller.shutdownNow();
        poller = null;
    }

    private static Map<String, String> download() throws Exception {
        String base = System.getProperty("boostone.baseUrl", "http://127.0.0.1:8080/");
        if (!base.endsWith("/")) base += "/";
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "remote-config").openConnection();
        try {
            // the real SDK's default fetch timeout: 60 s
            connection.setConnectTimeout(60_000);
            connection.setReadTimeout(60_000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) throw new FirebaseRemoteConfigException("HTTP " + code);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return parse(out.toString(StandardCharsets.UTF_8));
            }
        } finally {
            connection.disconnect();
        }
    }

    private static Map<String, String> parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, String.valueOf(object.get(key)));
            }
            return Collections.unmodifiableMap(values);
        } catch (Exception e) {
            throw new IllegalArgumentException("Remote config is not a JSON object", e);
        }
    }

    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) return (Context) app;
        } catch (ReflectiveOperationException ignored) {
        }
        throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
    }

    private static boolean toBoolean(String value) {
        return TRUE.matcher(value).matches();
    }

    private static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    private static final class Value implements FirebaseRemoteConfigValue {
        private final String value;

        Value(String value) {
            this.value = value;
        }

        @NonNull
        @Override
        public String asString() {
            return value;
        }

        @Override
        public boolean asBoolean() {
            // A value that is not a true word gives false here; Firebase's value throws
            // IllegalArgumentException when it matches neither its true nor its false words.
            return toBoolean(value);
        }

        @Override
        public long asLong() {
            // An unparsable value gives 0 here, where Firebase's value throws
            // IllegalArgumentException.
            return toLong(value);
        }

        @Override
        public double asDouble() {
            try {
                // Likewise 0.0 here for an unparsable value, where Firebase's value throws
                // IllegalArgumentException.
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                return DEFAULT_VALUE_FOR_DOUBLE;
            }
        }

        @Override
        public int getSource() {
            return VALUE_SOURCE_REMOTE;
        }
    }
}
