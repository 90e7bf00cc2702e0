/*
 * Lets the stored member change their password. onViewClicked validates the three inputs and, only
 * when they pass, save() posts an encrypted update request and reacts to the server's reply.
 * Inputs are trimmed before the checks, so entries made only of spaces count as empty. A loading
 * dialog covers the request and is closed in both the success and error callbacks.
 */
package com.eldaria.as_pet_club.my;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 修改密码: 原密码 + 两次新密码
 */
public class ActivityChangePassword extends Activity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_new_pwd2)
    EditText etNewPwd2;

    /**
     * Holds the activity itself, for toasts, the dialog and reading stored user info.
     */
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must follow setContentView so the annotated fields find their views. The
        // activity is then added to the application's shared activities list.
        ButterKnife.bind(this);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        tvTitle.setText("修改密码");
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                String oldPwd = etOldPwd.getText().toString().trim();
                String newPwd = etNewPwd.getText().toString().trim();
                // Checks run in order and stop at the first failure, with one toast each. Example:
                // old "a", new " b ", confirm "b" passes because both new values trim to "b". An
                // empty confirm with a non-empty new password gets the mismatch toast.
                if (oldPwd.length() == 0) {
                    Mytoast.show(mContext, "请输入原密码");
                } else if (newPwd.length() == 0) {
                    Mytoast.show(mContext, "请输入新密码");
                } else if (!newPwd.equals(etNewPwd2.getText().toString().trim())) {
                    Mytoast.show(mContext, "两次输入的密码不一致");
                } else {
                    save(oldPwd, newPwd);
                }
                break;
        }
    }

    void save(String oldPwd, String newPwd) {
        try {
            // If the connectivity check itself throws, the trace is printed and the request is
            // still sent.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "update_pwd");
        // mem_id is read from the stored user info as an int and sent as its decimal string,
        // alongside the old and new passwords.
        map.put("mem_id", "" + MapUtil.getInt(LocalDate.getUserInfo(mContext), "mem_id"));
        map.put("old_pwd", oldPwd);
        map.put("mem_pwd", newPwd);
        LoadDialog.start(mContext);
        // The whole parameter map is serialized to JSON, encrypted and sent as the single form
        // field data. The reply is decrypted with the matching call before parsing.
        OkHttpUtils.post()
                .url("http://app.sample-club.example/api/member.php")
                .addParams("data", EncryptionManager.encry(JSON.toJSONString(map)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a transport failure the dialog is closed and the error is only
                        // logged, so the user sees no message.
                        LoadDialog.stop();
                        Logger.e("ERR:%s", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadDialog.stop();
                        Map<String, Object> result = JSON.parseObject(EncryptionManager.decry(response));
                        // A flag of 1 shows a success toast and closes the screen; any other value
                        // leaves the screen open and shows the server's msg text.
                        if (MapUtil.getInt(result, "flag") == 1) {
                            Mytoast.show(mContext, "修改成功");
                            finish();
                        } else {
                            Mytoast.show(mContext, MapUtil.getString(result, "msg"));
                        }
                    }
                });
    }
}
