package com.tool.doodle.http.model;

import java.io.Serializable;

public class VersionResp implements Serializable {
    public int version;
    public int min_version;
    public boolean forceUpdate;
    public String file;
    public String describe;
    public String download_url;

    public String getDownloadUrl() {
        return download_url;
    }
}
