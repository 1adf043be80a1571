// Stand-in for Firebase Cloud Storage's StorageReference (com.google.firebase:firebase-storage): only the members the
// app calls.
package com.google.firebase.storage;

import androidx.annotation.NonNull;

public final class StorageReference {
    private final String bucket;
    private final String path;

    StorageReference(String bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    @NonNull
    public String getBucket() {
        return bucket;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    /** The reference of [childPath] under this one. */
    @NonNull
    public StorageReference child(@NonNull String childPath) {
        String trimmed = childPath.startsWith("/") ? childPath.substring(1) : childPath;
        return new StorageReference(bucket, path.endsWith("/") ? path + trimmed : path + "/" + trimmed);
    }

    @NonNull
    @Override
    public String toString() {
        return "gs://" + bucket + path;
    }
}
