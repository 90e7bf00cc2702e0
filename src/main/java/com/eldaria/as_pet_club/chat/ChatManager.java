/*
 * Logs the locally stored member into the Tencent IM/TUI SDK and prepares chats with other users.
 * login() resets the renewal flag, fetches a signature through setUserSID() when none is stored,
 * and then calls doLogin(). doLogin() compares the SDK's current user with the stored member code
 * and either succeeds, logs out and retries, or logs in. On error 6206 it renews the signature
 * once and retries. The two-user toChat() requests camera, audio and storage permissions before
 * chat() writes the sender's profile, while the one-user toChat() opens the one-to-one chat screen
 * directly.
 */
package com.eldaria.as_pet_club.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.SettingService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ChatManager {
    /**
     * Class.toString() yields "class " followed by the fully qualified name, so log lines are
     * tagged with that whole string.
     */
    private static final String TAG = ChatManager.class.toString();

    Context mContext;
    /**
     * Guards the 6206 retry in doLogin so the signature is renewed at most once per login() call;
     * login() resets it to false.
     */
    boolean sidRenewed;
    public ChatManager(Context context){
        mContext = context;
    }
    //前往聊天
    public void toChat(TIMUser user, TIMUser to_user) {
        // Both users are only logged here; the chat itself starts from getPermission's granted
        // callback.
        Logger.e(user.toString());
        Logger.e(to_user.toString());
        getPermission(user, to_user);
    }

    //前往聊天
    public void toChat(TIMUser to_user) {
        // Opens the TUI one-to-one chat screen registered as "TUIC2CChatActivity", passing the
        // peer's id and display name; chatType is always 1 here, and no login or permission step
        // happens first.
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 1);
        bundle.putString("chatId", to_user.get_id());
        bundle.putString("chatName", to_user.get_name());
        TUICore.startActivity("TUIC2CChatActivity", bundle);
    }

    /**
     * Chains the profile updates: the sender's profile is written first, and only its success
     * moves on to the peer's. Each failure callback stops the loading dialog.
     */
    void chat(TIMUser user, TIMUser to_user){
        setUserHead(user._id, user._head, user._name, new Callback(){
            @Override
            public void success(){
                setToUserHead(to_user._id, to_user._head, to_user._name, new Callback(){
                    @Override
                    public void fail() {
                        LoadDialog.stop();
                    }
                    @Override
                    public void success(){
                        LoadDialog.stop();
                    }
                });
            }
            @Override
            public void fail(){
                LoadDialog.stop();
            }
        });
    }

    //动态获取权限
    void getPermission(TIMUser user, TIMUser to_user) {
        // The four permissions are requested together. If a rationale is needed, a non-cancelable
        // dialog either resumes the request ("同意") or cancels it and shows a toast ("取消").
        AndPermission.with(mContext)
                .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .rationale(new Rationale() {
                    @Override
                    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage("获取储存权限,相机权限及麦克风权限,用于获取相册照片,视频,以及发送语音");
                        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                executor.execute();
                            }
                        });
                        builder.setCancelable(false);
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                executor.cancel();
                                Mytoast.show(mContext, "无法获取打开相册");
                            }
                        });
                        builder.show();
                    }
                })
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Runs only when every requested permission is granted, so chat() never
                        // starts without them.
                        chat(user, to_user);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Ordinary denials end silently; only permissions denied permanently get a
                        // dialog offering the system settings screen.
                        if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            final SettingService settingService = AndPermission.permissionSetting(mContext);
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage("储存权限已被禁止,无法获取相册照片,请到\"设置\"开启");
                            builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    settingService.execute();
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    settingService.cancel();
                                }
                            });
                            builder.setCancelable(false);
                            builder.show();
                        }
                    }
                })
                .start();
    }

    /**
     * Completion callback for login, doLogin and setUserHead; each shown path ends in exactly one
     * of success or fail.
     */
    public interface Callback{
        void success();
        void fail();
    }

    /**
     * Re-reads the member code and signature from local storage on each call, so a recursive call
     * picks up a signature just saved by setUserSID.
     */
    void doLogin(Callback callback){
        Map<String,Object> userInfo = LocalDate.getUserInfo(mContext);
        String mem_code = MapUtil.getString(userInfo, "mem_code");
        String s_id = MapUtil.getString(userInfo, "mem_sms_sign");
        String id = V2TIMManager.getInstance().getLoginUser();
        Log.e(TAG, "doLogin: id=>"+id);
        // An empty login user means the SDK has no session yet, so a full TUILogin login with the
        // stored code and signature is needed.
        if(TextUtils.isEmpty(id)){
            Log.e(TAG, "doLogin:TUILogin mem_code=>"+mem_code);
            TUILogin.login(mContext.getApplicationContext(), TUILogin.getSdkAppId(), mem_code, s_id, new TUICallback() {
                @Override
                public void onSuccess() {
                    Log.e(TAG, "doLogin:onSuccess");
                    callback.success();
                }

                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, "doLogin:onError i=>"+i+"; s=>"+s);
                    // Error 6206 triggers one signature renewal followed by a fresh doLogin. The
                    // flag is set before the request, so a run of 6206, renew, retry, 6206 ends in
                    // fail() instead of looping.
                    if (i == 6206 && !sidRenewed){
                        sidRenewed = true;
                        setUserSID(mem_code, new InfoBack() {
                            @Override
                            public void onSuccess(String s_id) {
                                doLogin(callback);
                            }

                            @Override
                            public void onError() {
                                callback.fail();
                            }
                        });
                    }else {
                        callback.fail();
                    }
                }
            });
        }else if(TextUtils.equals(id, mem_code)){
            callback.success();
        }else {
            // A different account holds the session, so it is logged out first and doLogin reruns
            // against the new SDK state. A logout error fails the whole login.
            TUILogin.logout(new TUICallback() {
                @Override
                public void onSuccess() {
                    doLogin(callback);
                }

                @Override
                public void onError(int i, String s) {
                    callback.fail();
                }
            });
        }
    }

    /**
     * Public entry point. A null or empty stored signature is fetched from the server before any
     * SDK login is tried; otherwise doLogin runs directly.
     */
    public void login(Callback callback){
        sidRenewed = false;
        Map<String,Object> userInfo = LocalDate.getUserInfo(mContext);
        String mem_code = MapUtil.getString(userInfo, "mem_code");
        String s_id = MapUtil.getString(userInfo, "mem_sms_sign");
        if(s_id == null || s_id.length() == 0){
            setUserSID(mem_code, new InfoBack() {
                @Override
                public void onSuccess(String s_id) {
                    doLogin(callback);
                }
                @Override
                public void onError(){
                    callback.fail();
                }
            });
        }else {
            doLogin(callback);
        }
    }

    /**
     * Fetches the SDK profile for id, replaces its face URL and nickname, and writes it back
     * through setSelfInfo. This only changes the currently logged-in user's own profile, so id is
     * expected to be that user. Only the first returned entry is used.
     */
    public void setUserHead(String id, String head, String name, Callback callback){
        List<String> users = new ArrayList<>();
        users.add(id);
        V2TIMManager.getInstance().getUsersInfo(users, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                V2TIMUserFullInfo info = v2TIMUserFullInfos.get(0);
                if(info != null){
                    info.setFaceUrl(head);
                    info.setNickname(name);
                    V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            callback.success();
                        }
                        @Override
                        public void onError(int i, String s) {
                            callback.fail();
                        }
                    });
                }else {
                    callback.fail();
                }
            }
            @Override
            public void onError(int i, String s) {
                callback.fail();
            }
        });
    }

    void setToUserHead(String id, String head, String name, Callback callback) {
    }


    /**
     * Result of a signature request; onSuccess carries the new signature, though the callers shown
     * here re-read it from storage instead.
     */
    public interface InfoBack{
        void onSuccess(String s_id);
        void onError();
    }

    /**
     * Requests a new signature for memCode from the member API and saves it into the stored user
     * info.
     */
    public void setUserSID(String memCode, InfoBack back){
        // With no network, a toast is shown and onError fires at once. If the check itself throws,
        // the exception is only printed and the request still goes out.
        try {
            if(!NetWorkStatus.isNetworkAvailable(mContext)){
                Mytoast.show(mContext, "网络未连接,请检查网络");
                back.onError();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String,String> map = new HashMap<>();
        map.put("cmd","tencent_sms_register");
        // Concatenating with "" turns a null memCode into the text "null" rather than failing.
        map.put("mem_code",memCode+"");
        Log.e(TAG, "setUserSID: map=>"+map.toString() );
        // The command map is serialized to JSON, encrypted, and sent as the single form field
        // "data".
        String s_id_json = EncryptionManager.encry(JSON.toJSONString(map));
        Logger.e(map.toString());
        Logger.e("s_id_json="+s_id_json);
        OkHttpUtils
                .post()
                .url("http://api-host.example/api/member.php")
                .addParams("data",s_id_json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "更新s_idERR:"+e.getMessage() );
                        back.onError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is encrypted too, so it is decrypted before being parsed as a
                        // JSON object with "flag" and "data" keys.
                        response = EncryptionManager.decry(response);
                        Map<String,Object> result_s_id = (Map<String, Object>) JSON.parse(response);
                        Log.e(TAG, "setUserSID.onResponse: flag=>"+MapUtil.getInt(result_s_id,"flag"));
                        // With flag 1, data.mem_sms_sign is merged into the stored user info and
                        // saved before onSuccess, so the doLogin that follows reads the new value.
                        if(MapUtil.getInt(result_s_id,"flag") == 1){
                            Logger.e("修改成功");
                            Map<String,Object> result_s_id_data = (Map<String, Object>) result_s_id.get("data");
                            String s_id = MapUtil.getString(result_s_id_data,"mem_sms_sign");
                            Map<String,Object> userInfo =  LocalDate.getUserInfo(mContext);
                            userInfo.put("mem_sms_sign", s_id);
                            LocalDate.SaveUserInfo(mContext, userInfo);
                            back.onSuccess(s_id);
                        }else if(MapUtil.getInt(result_s_id,"flag") == -1) {
                            back.onError();
                        }
                    }
                });
    }
}
