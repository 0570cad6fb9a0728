// Stand-in for firebase-storage's FirebaseStorage (the library is not on Maven Central).
// Only the members the app calls; it talks to no server and never throws.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /**
     * Accepts any string, whereas Firebase rejects a malformed storage URL.
     */
    public StorageReference getReferenceFromUrl(String url) {
        return new StorageReference(url);
    }
}
