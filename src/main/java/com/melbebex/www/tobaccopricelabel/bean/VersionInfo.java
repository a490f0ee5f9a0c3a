/*
 * Plain holder for an app release: int id, name, version text, download url and release notes.
 * Nothing here compares versions or checks the url, and unset text fields read null.
 */
package com.melbebex.www.tobaccopricelabel.bean;

/**
 * 版本信息：id 为版本号
 */
public class VersionInfo {
    private int id;
    private String name;
    private String version;
    /**
     * If this url is passed to DownloadUtil.download, the saved file takes the last segment of the
     * URL path as its name.
     */
    private String url;
    private String release_description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRelease_description() {
        return release_description;
    }

    public void setRelease_description(String release_description) {
        this.release_description = release_description;
    }
}
