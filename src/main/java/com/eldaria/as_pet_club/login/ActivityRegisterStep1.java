/*
 * Registration screen. onViewClicked reads the trimmed phone on every click, then requests an SMS
 * code through getCode, opens one of the two policy pages, or validates the form and sends a
 * member_register command through ActivityLoginPwd.post. That shared path saves the member and
 * opens the main screen on success. getCode sends an encrypted send command to the SMS endpoint
 * and, when the reply flag is 1, locks the code button behind a 60-second countdown.
 */
package com.eldaria.as_pet_club.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.ActivityWeb;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.StringUtil;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 注册: 手机号, 短信验证码, 密码; 注册成功即登录
 */
public class ActivityRegisterStep1 extends Activity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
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
        setContentView(R.layout.activity_register_step1);
        ButterKnife.bind(this);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        tvTitle.setText("注册");
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_see1, R.id.tv_see2, R.id.tv_register})
    public void onViewClicked(View view) {
        // Read before the switch so the code button and the register button both use the same
        // phone value.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Requesting a code needs only a well-formed phone; the agreement box is checked
                // only when registering.
                if (!StringUtil.isMobile(phone)) {
                    Mytoast.show(mContext, "手机号格式不正确");
                } else {
                    getCode(phone);
                }
                break;
            case R.id.tv_see1:
                startActivity(new Intent(mContext, ActivityWeb.class).putExtra("title", "隐私政策").putExtra("url", "http://app.clubserver.example/UserPrivacy.html"));
                break;
            case R.id.tv_see2:
                startActivity(new Intent(mContext, ActivityWeb.class).putExtra("title", "用户协议").putExtra("url", "http://app.clubserver.example/UserAgreement.html"));
                break;
            case R.id.tv_register:
                String code = etVerifyCode.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                // Order of checks: agreement box, phone format, non-empty code, then a password of
                // at least 6 characters after trimming. Example: " abc12 " trims to 5 characters
                // and is refused.
                if (!cb.isChecked()) {
                    new AlertDialog.Builder(mContext).setMessage("请阅读并同意《用户协议》及《隐私政策》").setNegativeButton("好的,我知道了", null).show();
                } else if (!StringUtil.isMobile(phone)) {
                    Mytoast.show(mContext, "手机号格式不正确");
                } else if (code.length() == 0) {
                    Mytoast.show(mContext, "请输入验证码");
                } else if (pwd.length() < 6) {
                    Mytoast.show(mContext, "密码至少6位");
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("cmd", "member_register");
                    map.put("mem_mobile", phone);
                    map.put("sms_code", code);
                    map.put("mem_pwd", pwd);
                    // Goes through the same encrypted request, member-state check and navigation
                    // as password login.
                    ActivityLoginPwd.post(this, map);
                }
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    void getCode(String mobile) {
        // The request map is serialised with Gson while the reply is parsed with fastjson; both
        // directions pass through EncryptionManager, as in login.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("cmd", "send");
        // The dialog is stopped in both onError and onResponse.
        LoadDialog.start(mContext);
        OkHttpUtils.post().url("http://app.clubserver.example/api/sms.php")
                .addParams("data", EncryptionManager.encry(new Gson().toJson(map))).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only logs the error: no message is shown and the button
                        // stays clickable.
                        Logger.e("ERR:" + e.getMessage());
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadDialog.stop();
                        Map<String, Object> responseData = JSON.parseObject(EncryptionManager.decry(response));
                        if (MapUtil.getInt(responseData, "flag") == 1) {
                            // Disabling clicks for the countdown stops repeat sends; onFinish
                            // turns clicks back on.
                            tvGetCode.setClickable(false);
                            // Runs for 60000 ms with a tick every 1000 ms, and the label shows the
                            // remaining whole seconds. Example: 42500 ms left shows 42 through
                            // integer division.
                            new CountDownTimer(60000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    tvGetCode.setText(millisUntilFinished / 1000 + "秒后重试");
                                }

                                @Override
                                public void onFinish() {
                                    tvGetCode.setClickable(true);
                                    tvGetCode.setText("重新获取");
                                }
                            }.start();
                        } else {
                            // Any other flag shows one fixed failure message; unlike the login
                            // path, the reply's msg is not shown.
                            Mytoast.show(mContext, "发送验证码失败");
                        }
                    }
                });
    }
}
