/*
 * Creates a reward order for a doctor's answer and then pays it. onCreate reads the doctor id,
 * question id and amount from the intent, shows the amount and immediately posts cmd create; the
 * returned r_code is stored and displayed. The pay button needs that code and one checked payment
 * method, then calls Billing.pay. Only when that call reports paid does the activity post cmd paid
 * with the same parameters and finish. post is the shared request path: it encrypts the parameters
 * and, on flag 1, passes the response's data map to the Done callback the caller supplied.
 */
package com.eldaria.as_pet_club.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import billing.Billing;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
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
 * 打赏支付 (d_id, q_id, r_money): 生成打赏订单, 选微信或支付宝付款
 */
public class Activity_OrderPay extends AppCompatActivity {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.alipay)
    ImageView alipay;
    @BindView(R.id.cb_2)
    CheckBox cb2;
    @BindView(R.id.weichat)
    ImageView weichat;
    @BindView(R.id.cb_1)
    CheckBox cb1;
    @BindView(R.id.img1)
    Button img1;

    Context mContext;
    int d_id, q_id;
    double r_money;
    /**
     * Empty until the create response arrives. The pay button checks for empty to block paying
     * before an order exists, and the create request itself sends this empty value.
     */
    String r_code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        mContext = this;
        ((App) getApplication()).activities.add(this);
        d_id = getIntent().getIntExtra("d_id", 0);
        q_id = getIntent().getIntExtra("q_id", 0);
        r_money = getIntent().getDoubleExtra("r_money", 0);
        // Formats with two decimals after the currency sign, so 5.5 shows as ¥5.50.
        tvMoney.setText(String.format("¥%.2f", r_money));
        // The two listeners make the boxes mutually exclusive: checking one unchecks the other.
        // Unchecking a box leaves both empty, which the pay handler rejects.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) cb2.setChecked(false);
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) cb1.setChecked(false);
            }
        });
        post("create", new Done() {
            @Override
            public void ok(Map<String, Object> data) {
                r_code = MapUtil.getString(data, "r_code");
                tvCode.setText("订单号:" + r_code);
            }
        });
    }

    @OnClick({R.id.im_back, R.id.img1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.img1:
                // Covers the time between opening the screen and the create response, and also a
                // create that failed or never ran.
                if (r_code.isEmpty()) {
                    Mytoast.show(mContext, "订单未生成,请稍后再试");
                    return;
                }
                if (!cb1.isChecked() && !cb2.isChecked()) {
                    Mytoast.show(mContext, "请选择支付方式");
                    return;
                }
                // cb1 selects the first channel string and anything else selects the second; after
                // the check above, exactly one box is checked.
                Billing.pay(cb1.isChecked() ? "weixin" : "alipay", r_code, r_money, new Billing.Callback() {
                    @Override
                    public void onResult(boolean paid) {
                        if (!paid) {
                            Mytoast.show(mContext, "支付未完成");
                            return;
                        }
                        // The server is told the order is paid only after the payment reports
                        // success; an unfinished payment leaves the user on this screen with a
                        // toast.
                        post("paid", new Done() {
                            @Override
                            public void ok(Map<String, Object> data) {
                                Mytoast.show(mContext, "支付成功");
                                finish();
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Receives the data map of a flag-1 response; error responses and transport failures never
     * reach it.
     */
    interface Done {
        void ok(Map<String, Object> data);
    }

    /** reward.php: create (the order for this reward) or paid (the order r_code is paid) */
    void post(String cmd, Done done) {
        // Without network nothing is sent and done is never called, so after a skipped create
        // r_code stays empty.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("cmd", cmd);
        // mem_id is read from the locally stored user info on every call.
        params.put("mem_id", MapUtil.getInt(LocalDate.getUserInfo(mContext), "mem_id") + "");
        params.put("d_id", d_id + "");
        params.put("q_id", q_id + "");
        // r_money is sent as Java's double text, so 5.5 stays 5.5 and 10 becomes 10.0.
        params.put("r_money", r_money + "");
        params.put("r_code", r_code);
        LoadDialog.start(mContext);
        String data = EncryptionManager.encry(new Gson().toJson(params));
        OkHttpUtils.post().url("http://app.clinic-service.example/api/reward.php").addParams("data", data).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a transport error only the dialog closes, and done is not called.
                LoadDialog.stop();
            }

            @Override
            public void onResponse(String response, int id) {
                LoadDialog.stop();
                String json = EncryptionManager.decry(response);
                Logger.e("json:" + json);
                Map<String, Object> map = JSON.parseObject(json);
                if (MapUtil.getInt(map, "flag") == 1) {
                    done.ok((Map<String, Object>) map.get("data"));
                } else {
                    Mytoast.show(mContext, MapUtil.getString(map, "msg"));
                }
            }
        });
    }
}
