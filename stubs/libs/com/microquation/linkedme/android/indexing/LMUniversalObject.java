/*
 * Stand-in for the deep-link SDK's LMUniversalObject (com.microquation.linkedme.android.indexing),
 * written from the app's calls. The link service is not rebuilt: the link is made locally, the H5
 * url with the control parameters as its query, and handed to the listener with no error.
 */
package com.microquation.linkedme.android.indexing;

import android.content.Context;
import android.net.Uri;

import com.microquation.linkedme.android.callback.LMLinkCreateListener;
import com.microquation.linkedme.android.util.LinkProperties;

import java.util.Map;

public class LMUniversalObject {
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public void generateShortUrl(Context context, LinkProperties linkProperties, LMLinkCreateListener listener) {
        Uri.Builder builder = Uri.parse(linkProperties.getH5Url()).buildUpon();
        for (Map.Entry<String, String> entry : linkProperties.getControlParams().entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        listener.onLinkCreate(builder.build().toString(), null);
    }
}
