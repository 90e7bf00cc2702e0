/*
 * Runs a sign-in screen that uses a phone number and an SMS code. Tapping get-code validates the
 * number and asks the server whether it is registered. Only a flag of 1 in that reply leads to a
 * real SMS request, and a successful send starts a 60-second countdown that blocks the button.
 * Tapping login requires the agreement checkbox, then posts the number and code. A reply with
 * mem_state 1 saves the user map, opens the main tabs and starts a chat login. Every request is a
 * JSON map encrypted into one form field named data, and every reply is decrypted before its flag
 * is read.
 */
package com.eldaria.as_pet_club.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.ResponseBody;

/**
 * Views are injected by ButterKnife from activity_login, so every annotated field stays null until
 * bind runs in onCreate.
 */
public class ActivityLogin extends Activity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_see1)
    TextView tvSee1;
    @BindView(R.id.tv_see2)
    TextView tvSee2;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_to_register)
    TextView tvToRegister;
    @BindView(R.id.tv_to_pwd)
    TextView tvToPwd;

    /**
     * Holds the activity itself and serves as the Context for toasts, dialogs, intents and the
     * network callbacks, which capture it.
     */
    Context mContext;
    /**
     * Null until the first successful SMS send, and replaced on each later one; onDestroy reads it
     * to stop a running countdown.
     */
    TimeCount timeCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because binding looks up the views in the layout that was
        // just inflated.
        ButterKnife.bind(this);
        ((App) getApplication()).activities.add(this);
        mContext = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0 is Activity.RESULT_CANCELED.
        if (resultCode == 0) {
            data.getStringExtra("headUrl");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 验证码登录
     */
    public void doLogin() {
        // Checks only that both trimmed fields are non-empty. The phone format is not checked on
        // this path, unlike in the get-code branch.
        String phone = etPhone.getText().toString().trim();
        String verifyCode = etVerifyCode.getText().toString().trim();
        if (phone.length() == 0) {
            Mytoast.show(mContext, "请输入手机号");
        } else if (verifyCode.length() == 0) {
            Mytoast.show(mContext, "请输入验证码");
        } else {
            login(phone, verifyCode);
        }
    }


    /**
     * One handler serves six views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_get_code, R.id.tv_see1, R.id.tv_see2, R.id.tv_login, R.id.tv_to_pwd, R.id.tv_to_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                String phone = etPhone.getText().toString().trim();
                if (phone.length() == 0) {
                    Mytoast.show(mContext, "请输入手机号");
                } else if (!StringUtil.isMobile(phone)) {
                    Mytoast.show(mContext, "手机号何格式不正确");
                } else {
                    checkPhone(phone);
                }
                break;
            case R.id.tv_see1:
                // Both policy links open ActivityWeb with a title extra for the page heading and a
                // url extra for the page to load.
                startActivity(new Intent(mContext, ActivityWeb.class).putExtra("title", "隐私政策").putExtra("url", "http://app.clubserver.example/UserPrivacy.html"));
                break;
            case R.id.tv_see2:
                startActivity(new Intent(mContext, ActivityWeb.class).putExtra("title", "用户协议").putExtra("url", "http://app.clubserver.example/UserAgreement.html"));
                break;
            case R.id.tv_login:
                // Login proceeds only when the agreement box is ticked. Otherwise a dialog appears
                // whose single button has a null listener, so tapping it just closes the dialog.
                if (cb.isChecked()) {
                    doLogin();
                } else {
                    new AlertDialog.Builder(mContext).setMessage("请阅读并同意《用户协议》及《隐私政策》").setNegativeButton("好的,我知道了", null).show();
                }
                break;
            case R.id.tv_to_pwd:
                toPwdLogin();
                break;
            case R.id.tv_to_register:
                toRegister();
                break;

        }
    }

    /**
     * 跳到密码登录
     */
    public void toPwdLogin() {
        startActivity(new Intent(mContext, ActivityLoginPwd.class));
    }

    /**
     * 跳到注册
     */
    public void toRegister() {
        startActivity(new Intent(mContext, ActivityRegisterStep1.class));
    }


    /**
     * 获取短信验证码
     *
     * @param mobile
     */
    void getCode(String mobile) {
        try {
            // If the connectivity check itself throws, the exception is printed and the request
            // goes ahead as though the network were up.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("cmd", "send");
        // The map {"mobile": number, "cmd": "send"} is turned into JSON by Gson and then
        // encrypted. HashMap gives no key order, so the order of keys in the JSON is not fixed.
        String data = EncryptionManager.encry(new Gson().toJson(map));
        Logger.e(map.toString());
        Logger.e(data);
        // The loading dialog is closed on both callback paths. onError shows no message, so a
        // failed send only logs.
        LoadDialog.start(mContext);

        OkHttpUtils.post().url("http://app.clubserver.example/api/sms.php").addParams("data",
                data).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.e("ERR:%s", e.getMessage());
                LoadDialog.stop();

            }

            @Override
            public void onResponse(String response, int id) {
                LoadDialog.stop();
                Logger.i("返回参数解密前:" + response);
                String decry = EncryptionManager.decry(response);
                Logger.i("返回参数解密后:" + decry);
                // Decrypted text is parsed into a generic map. Gson stores JSON numbers in such a
                // map as Double, and flag is read through MapUtil.getInt.
                Map<String, Object> responseData = new Gson().fromJson(decry, new TypeToken<Map<String, Object>>() {
                }.getType());
                if (MapUtil.getInt(responseData, "flag") == 1) {
                    // Turning off clicks stops repeat sends until TimeCount.onFinish turns them
                    // back on. The countdown lasts 60000 ms and ticks every 1000 ms.
                    tvGetCode.setClickable(false);
                    timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
                    timeCount.start();
                } else {
                    // Any flag other than 1, including a missing one, is reported as a failed
                    // send.
                    Mytoast.show(mContext, "发送验证码失败");
                }
            }
        });
    }

    /**
     * 登录
     *
     * @param phone
     */
    void login(String phone, String verifyCode) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        // The login command carries the mobile number and the SMS code under the mem_ prefix and
        // the sms_ prefix keys shown.
        map.put("cmd", "member_login_sms");
        map.put("mem_mobile", phone);
        map.put("sms_code", verifyCode);

        LoadDialog.start(mContext);


        Map<String, String> map1 = new HashMap<>();
        // Here fastjson serializes the map instead of Gson. The resulting encrypted string is the
        // only form field sent.
        map1.put("data", EncryptionManager.encry(JSON.toJSONString(map)));
        Logger.e(map1.toString());
        LoadDialog.start(mContext);

        // Base URL and path are passed separately. The callback follows the observer shape
        // (onSubscribe, onSuccess, onError, onComplete), and both onComplete and onError close the
        // loading dialog.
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
                        Log.e("ERR%s", e.toString());
                        Mytoast.show(mContext, "ERR:%s" + e.toString());
                    }

                    @Override
                    public void onSuccess(ResponseBody body) {
                        String response = "";

                        try {
                            // The body can be read only once. If reading it throws, a toast is
                            // shown and the reply is not handled.
                            response = body.string();
                        } catch (IOException e) {
                            Mytoast.show(mContext, "ERR:%s" + e.toString());
                            return;
                        }
                        response= EncryptionManager.decry(response);

                        // fastjson returns a JSONObject for an object reply, which is used here as
                        // a plain Map.
                        Map<String, Object> responseData = (Map<String, Object>) JSON.parse(response);
                        if (MapUtil.getInt(responseData, "flag") == 1) {
                            Logger.i(responseData.toString());
                            // A success reply is expected to look like
                            // {"flag":1,"data":{"map":{"mem_state":1,"mem_code":...}}}, with the
                            // user record under data.map.
                            Map<String, Object> map = (Map<String, Object>) responseData.get("data");
                            Map<String, Object> responseDataMap = (Map<String, Object>) map.get("map");
                            int memState = MapUtil.getInt(responseDataMap, "mem_state");
                            // A mem_state of -1 shows the frozen-account message and stops. Only 1
                            // continues, and any other value leaves the screen without feedback.
                            if (memState == -1) {
                                Mytoast.show(mContext, "您的账号已被冻结,请联系服务商:13800000000");
                                return;
                            } else if (memState == 1) {
                                // The user map is saved before MainTabActivity is started and
                                // before the chat login runs.
                                LocalDate.SaveUserInfo(mContext, responseDataMap);
                                Mytoast.show(mContext, "登陆成功");
                                startActivity(new Intent(mContext, MainTabActivity.class));

                                String usercode = MapUtil.getString(responseDataMap, "mem_code");
                                String sign = MapUtil.getString(responseDataMap, "mem_sms_sign");

                                //登录聊天系统
                                new ChatManager(mContext).login(new ChatManager.Callback() {
                                    @Override
                                    public void success() {
                                        // A chat login success is only logged, and failure does
                                        // nothing, so neither outcome affects the navigation that
                                        // has already started.
                                        Logger.e("聊天系统登录成功");
                                    }

                                    @Override
                                    public void fail() {
                                    }
                                });

                            }

                        } else if (MapUtil.getInt(responseData, "flag") == -1) {
                            // A flag of -1 or -2 each shows its own message. Any other flag,
                            // including a missing one, is ignored silently.
                            Mytoast.show(mContext, "账号或密码错误");
                        } else if (MapUtil.getInt(responseData, "flag") == -2) {
                            Mytoast.show(mContext, "该手机号尚未注册,请先注册");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable s) {

                    }
                });
    }

    /**
     * 检查手机号是否注册
     *
     * @param mobile
     */
    void checkPhone(final String mobile) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        // Asks the server only whether the number is registered; nothing is sent to the phone at
        // this stage.
        map.put("cmd", "member_phone_check");
        map.put("mem_mobile", mobile);

        LoadDialog.start(mContext);


        Map<String, String> map1 = new HashMap<>();
        map1.put("data", EncryptionManager.encry(JSON.toJSONString(map)));
        Logger.e(map1.toString());

        LoadDialog.start(mContext);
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
                        Log.e("ERR%s", e.toString());
                        Mytoast.show(mContext, "ERR:%s" + e.toString());
                    }

                    @Override
                    public void onSuccess(ResponseBody body) {
                        String response = "";

                        try {
                            response = body.string();
                        } catch (IOException e) {
                            Mytoast.show(mContext, "ERR:%s" + e.toString());
                            return;
                        }
                        response= EncryptionManager.decry(response);

                        //处理返回结果
                        Map<String, Object> responseData = (Map<String, Object>) JSON.parse(response);
                        // A flag of 1 means the number is registered, and only then does the SMS
                        // request go out. -1 gives the not-registered message, and other flags
                        // give no feedback.
                        if (MapUtil.getInt(responseData, "flag") == 1) {
                            getCode(mobile);
                        } else if (MapUtil.getInt(responseData, "flag") == -1) {
                            Mytoast.show(mContext, "该手机号尚未注册,请先注册");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable s) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps onTick and onFinish from writing to tvGetCode after the
        // activity is gone. The null check covers a screen where no code was ever sent.
        if (timeCount != null) timeCount.cancel();
    }

    /**
     * A non-static inner class, so its callbacks can reach the activity's tvGetCode.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Makes the button clickable again and changes its label to the retry text.
            tvGetCode.setClickable(true);
            tvGetCode.setText("重新获取");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division shows whole seconds that are left, rounded down. For example, 45300
            // ms gives 45 followed by the retry suffix.
            tvGetCode.setText(millisUntilFinished / 1000 + "秒后重试");
        }
    }
}
