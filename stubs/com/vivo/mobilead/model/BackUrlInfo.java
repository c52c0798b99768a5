// Stand-in for vivo's ad SDK, which no registry serves: there is no ad network here.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    private final String url;
    private final String name;

    public BackUrlInfo(String url, String name) {
        this.url = url;
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " " + url;
    }
}
