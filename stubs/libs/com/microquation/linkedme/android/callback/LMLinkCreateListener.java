/*
 * Stand-in for the deep-link SDK's LMLinkCreateListener (com.microquation.linkedme.android.callback),
 * written from the app's calls: hears the link made, or the error.
 */
package com.microquation.linkedme.android.callback;

import com.microquation.linkedme.android.referral.LMError;

public interface LMLinkCreateListener {
    void onLinkCreate(String url, LMError error);
}
