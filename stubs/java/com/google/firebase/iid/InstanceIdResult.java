// Stand-in for Firebase's InstanceIdResult, written for this project (push ids come from
// Google's servers, which can't be reached here).
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
