/*
 * Stand-in for the deep-link SDK's LMError (com.microquation.linkedme.android.referral), written from
 * the app's calls. The local link never fails, so none is handed out.
 */
package com.microquation.linkedme.android.referral;

public class LMError {
    private final String message;

    public LMError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
