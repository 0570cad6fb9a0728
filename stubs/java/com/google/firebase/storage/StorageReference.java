// Stand-in for firebase-storage's StorageReference (the library is not on Maven Central):
// a reference that only remembers its gs:// URL.
package com.google.firebase.storage;

public class StorageReference {
    private final String url;

    StorageReference(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
