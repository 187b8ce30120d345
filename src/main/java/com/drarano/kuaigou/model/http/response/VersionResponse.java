/*
 * Holds version data through plain accessors: a version string, a download address, an int coerce,
 * an int versionNum and a remark.
 */
package com.drarano.kuaigou.model.http.response;

public class VersionResponse {

    /**
     * The fields are package-private, so code in the same package can read and write them without
     * the getters.
     */
    String version;
    String downUrl;
    int coerce;
    int versionNum;
    String remark;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public int getCoerce() {
        return coerce;
    }

    public void setCoerce(int coerce) {
        this.coerce = coerce;
    }

    public int getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
