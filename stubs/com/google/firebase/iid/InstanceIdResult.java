// Stand-in for Firebase Instance ID's result (see FirebaseInstanceId.java).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
