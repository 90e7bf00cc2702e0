// Stand-in for the Tencent IM SDK (a sign-in and chat service that cannot be had): keeps the signed-in user and profiles in memory.
package com.tencent.imsdk.v2;

import com.tencent.qcloud.tuicore.TUILogin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The signed-in user (kept by TUILogin) and the profiles set so far; answers at once. */
public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final int ERR_NOT_LOGGED_IN = 6014;
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public String getLoginUser() {
        return TUILogin.getLoginUser();
    }

    /** One profile per id, in order: a copy of the kept one, or a blank one. */
    public synchronized void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (getLoginUser() == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMUserFullInfo> infos = new ArrayList<>();
        for (String id : userIDList) {
            V2TIMUserFullInfo kept = profiles.get(id);
            infos.add(kept == null ? new V2TIMUserFullInfo(id, null, null) : new V2TIMUserFullInfo(id, kept.getFaceUrl(), kept.getNickName()));
        }
        callback.onSuccess(infos);
    }

    /** Keeps the avatar and nickname as the signed-in user's profile. */
    public synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String user = getLoginUser();
        if (user == null) {
            callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        profiles.put(user, new V2TIMUserFullInfo(user, info.getFaceUrl(), info.getNickName()));
        callback.onSuccess();
    }
}
