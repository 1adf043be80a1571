// Stand-in for Firebase Remote Config's value type (not served by the registry).
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

public interface FirebaseRemoteConfigValue {
    @NonNull
    String asString();

    boolean asBoolean();

    long asLong();

    double asDouble();

    int getSource();
}
