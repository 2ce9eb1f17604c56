// Stand-in for Firebase's FirebaseApp (com.google.firebase), which can't be had off Google's repository.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    /**
     * Never null here; Firebase gives null when resources lack its options.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
