/*
 * Stand-in for the deep-link SDK's LinkProperties (com.microquation.linkedme.android.util), written
 * from the app's calls. The link service is not rebuilt: only the H5 url and the control parameters
 * go into the link; channel, feature, tags and stage are only kept.
 */
package com.microquation.linkedme.android.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LinkProperties {
    private String channel;
    private String feature;
    private final List<String> tags = new ArrayList<>();
    private String stage;
    private String h5Url;
    private final HashMap<String, String> controlParams = new HashMap<>();

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void addTag(String tag) {
        tags.add(tag);
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void addControlParameter(String key, String value) {
        controlParams.put(key, value);
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }
}
