// Stand-in for Firebase Remote Config's exception (not served by the registry).
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(@NonNull String message) {
        super(message);
    }

    public FirebaseRemoteConfigException(@NonNull String message, @Nullable Throwable cause) {
        super(message, cause);
    }
}
