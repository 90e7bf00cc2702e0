/*
 * Phone-and-password login screen. onViewClicked handles the back button, the two policy links
 * (both open ActivityWeb), the register link and the login button; the login button validates
 * input and hands a command map to post. post is shared with registration: it checks connectivity,
 * encrypts the map as JSON in a single data field and sends it to the member API. When the reply
 * flag is 1 and the member is active, it saves the member locally, opens MainTabActivity and
 * starts the chat login.
 */
package com.eldaria.as_pet_club.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.ActivityWeb;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.MainTabActivity;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.chat.ChatManager;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.StringUtil;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.LoadDialog;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 手机号 + 密码登录
 */
public class ActivityLoginPwd extends Activity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pwd);
        ButterKnife.bind(this);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        tvTitle.setText("密码登录");
    }

    @OnClick({R.id.iv_back, R.id.tv_see1, R.id.tv_see2, R.id.tv_login, R.id.tv_to_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_see1:
                startActivity(new Intent(mContext, ActivityWeb.class).putExtra("title", "隐私政策").putExtra("url", "http://app.clubserver.example/UserPrivacy.html"));
                break;
            case R.id.tv_see2:
                startActivity(new Intent(mContext, ActivityWeb.class).putExtra("title", "用户协议").putExtra("url", "http://app.clubserver.example/UserAgreement.html"));
                break;
            case R.id.tv_login:
                String phone = etPhone.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                // Checks run in this order and stop at the first failure: agreement box, empty
                // phone, phone format, empty password. Only then is a request built.
                if (!cb.isChecked()) {
                    new AlertDialog.Builder(mContext).setMessage("请阅读并同意《用户协议》及《隐私政策》").setNegativeButton("好的,我知道了", null).show();
                } else if (phone.length() == 0) {
                    Mytoast.show(mContext, "请输入手机号");
                } else if (!StringUtil.isMobile(phone)) {
                    Mytoast.show(mContext, "手机号格式不正确");
                } else if (pwd.length() == 0) {
                    Mytoast.show(mContext, "请输入密码");
                } else {
                    // cmd names the member action; ActivityRegisterStep1 sends member_register
                    // through the same post method, with an added sms_code.
                    Map<String, Object> map = new HashMap<>();
                    map.put("cmd", "member_login");
                    map.put("mem_mobile", phone);
                    map.put("mem_pwd", pwd);
                    post(this, map);
                }
                break;
            case R.id.tv_to_register:
                startActivity(new Intent(mContext, ActivityRegisterStep1.class));
                break;
        }
    }

    /**
     * 登录或注册请求: 成功后保存用户, 进入主页并登录聊天系统
     */
    static void post(Activity activity, Map<String, Object> map) {
        // post is static so the registration screen can reuse it with its own activity, which the
        // callbacks use for toasts and navigation. If the connectivity check itself throws, the
        // error is only printed and the request still goes out.
        try {
            if (!NetWorkStatus.isNetworkAvailable(activity)) {
                Mytoast.show(activity, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        Map<String, String> map1 = new HashMap<>();
        // The whole command map becomes one JSON string, encrypted by EncryptionManager and sent
        // as the only form field, data. The reply is decrypted the same way in onSuccess.
        map1.put("data", EncryptionManager.encry(JSON.toJSONString(map)));
        Logger.e(map.toString());
        // The loading dialog is closed again in onComplete or onError.
        LoadDialog.start(activity);
        PostUtil.PostWithResponseBodyBack("http://app.clubserver.example/", "api/member.php", map1,
                new PostUtil.CallBack<ResponseBody>() {
                    @Override
                    public void onComplete() {
                        LoadDialog.stop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadDialog.stop();
                        Logger.e(e.toString(), e);
                        // A failed request shows the exception text in a toast; nothing is saved
                        // and the screen stays open.
                        Mytoast.show(activity, "ERR:" + e.toString());
                    }

                    @Override
                    public void onSuccess(ResponseBody body) {
                        String response = "";
                        try {
                            // If reading the body fails, the exception is only printed and parsing
                            // continues with the initial value of response.
                            response = body.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Map<String, Object> responseData = JSON.parseObject(EncryptionManager.decry(response));
                        // Any flag other than 1 shows the msg text from the reply and stops here.
                        if (MapUtil.getInt(responseData, "flag") != 1) {
                            Mytoast.show(activity, MapUtil.getString(responseData, "msg"));
                            return;
                        }
                        // A successful reply must carry data.map with the member record; both
                        // casts require each level to be a map.
                        Map<String, Object> member = (Map<String, Object>) ((Map<String, Object>) responseData.get("data")).get("map");
                        // A member whose mem_state is not 1 gets the frozen-account message, and
                        // nothing is saved.
                        if (MapUtil.getInt(member, "mem_state") != 1) {
                            Mytoast.show(activity, "您的账号已被冻结,请联系服务商:13800000000");
                            return;
                        }
                        // Order: save the member, toast, open the main screen, then start the chat
                        // login. This screen is not finished here.
                        LocalDate.SaveUserInfo(activity, member);
                        Mytoast.show(activity, "登陆成功");
                        activity.startActivity(new Intent(activity, MainTabActivity.class));
                        // The chat login runs after navigation; its fail callback does nothing, so
                        // a chat failure does not affect the app login.
                        new ChatManager(activity).login(new ChatManager.Callback() {
                            @Override
                            public void success() {
                                Logger.e("聊天系统登录成功");
                            }

                            @Override
                            public void fail() {
                            }
                        });
                    }

                    @Override
                    public void onSubscribe(Disposable s) {
                    }
                });
    }
}
