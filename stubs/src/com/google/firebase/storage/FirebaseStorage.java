// Stand-in for Firebase Cloud Storage (com.google.firebase:firebase-storage), which no registry here serves:
// only the members the app calls. A reference names a file by its path; the app loads it from its own server.
package com.google.firebase.storage;

import android.net.Uri;
import androidx.annotation.NonNull;

public final class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {}

    @NonNull
    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** The root of the app's storage. */
    @NonNull
    public StorageReference getReference() {
        return new StorageReference(null, "/");
    }

    /** A reference from a "gs://bucket/path" or "https://..." address. */
    @NonNull
    public StorageReference getReferenceFromUrl(@NonNull String fullUrl) {
        Uri uri = Uri.parse(fullUrl);
        String path = uri.getPath();
        return new StorageReference(uri.getAuthority(), path == null ? "/" : path);
    }
}
