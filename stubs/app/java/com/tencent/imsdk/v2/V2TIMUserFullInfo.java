// Stand-in for the Tencent IM SDK (a sign-in and chat service that cannot be had): keeps the signed-in user and profiles in memory.
package com.tencent.imsdk.v2;

/** A user's profile: id, avatar url and nickname. */
public class V2TIMUserFullInfo {
    private final String userID;
    private String faceUrl;
    private String nickName;

    V2TIMUserFullInfo(String userID, String faceUrl, String nickName) {
        this.userID = userID;
        this.faceUrl = faceUrl;
        this.nickName = nickName;
    }

    public String getUserID() {
        return userID;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }
}
