/*
 * Shows one case record fetched from a server and lets the user go back or open the linked
 * doctor's page. onCreate reads title, c_id and d_id from the launching intent and calls
 * getDetail. getDetail posts an encrypted request for c_id and fills in the doctor icon, name,
 * time, content and like count from the decrypted reply. d_id is used only when the doctor row is
 * tapped.
 */
package com.eldaria.as_pet_club.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.home.ActivityDoctorInfo;
import com.eldaria.as_pet_club.local.MyGlideApply;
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
 * 案例详情 (title, c_id, d_id): 案例内容, 点医生打开医生主页
 */
public class ActivityCaseDetailInUser extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_icon)
    ImageView imIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_num)
    TextView tvNum;

    Context mContext;
    /**
     * Both default to 0 when the intent lacks the extra.
     */
    int c_id, d_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_detail_in_user);
        ButterKnife.bind(this);
        mContext = this;
        ((App) getApplication()).activities.add(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        c_id = getIntent().getIntExtra("c_id", 0);
        d_id = getIntent().getIntExtra("d_id", 0);
        // The views must be bound before getDetail, because its callback writes into them.
        getDetail();
    }

    void getDetail() {
        // If the network check itself throws, the error is only printed and the request still goes
        // ahead.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The parameters are turned into JSON, encrypted and sent as the single form field data;
        // the reply comes back in the same encrypted form and is decrypted before parsing.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "case_detail");
        params.put("c_id", c_id + "");
        // The loading dialog is closed in both callbacks, so it does not stay up after success or
        // failure.
        LoadDialog.start(mContext);
        String data = EncryptionManager.encry(new Gson().toJson(params));
        OkHttpUtils.post().url("http://app.casehost.example/api/case.php").addParams("data", data).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only closes the dialog; the views stay empty and no message is
                // shown.
                LoadDialog.stop();
            }

            @Override
            public void onResponse(String response, int id) {
                LoadDialog.stop();
                String json = EncryptionManager.decry(response);
                Logger.e("json:" + json);
                // The reply must hold flag and, when flag is 1, a data object containing map with
                // the case fields.
                Map<String, Object> map = JSON.parseObject(json);
                if (MapUtil.getInt(map, "flag") == 1) {
                    Map<String, Object> c = (Map<String, Object>) ((Map<String, Object>) map.get("data")).get("map");
                    // d_icon is a path appended to the server root and loaded into imIcon with
                    // shared Glide options.
                    Glide.with(mContext).load("http://app.casehost.example/" + MapUtil.getString(c, "d_icon"))
                            .apply(MyGlideApply.GetCircleImgSet(mContext)).into(imIcon);
                    tvName.setText(MapUtil.getString(c, "d_name"));
                    tvTime.setText(MapUtil.getString(c, "c_addtime"));
                    // c_content is treated as HTML and shown as styled text rather than raw
                    // markup.
                    tvContent.setText(Html.fromHtml(MapUtil.getString(c, "c_content")));
                    // The like count gets a fixed label appended; a num of 12 shows as 12人点赞.
                    tvNum.setText(MapUtil.getInt(c, "num") + "人点赞");
                } else {
                    // Any flag other than 1 is reported as a missing case.
                    Mytoast.show(mContext, "案例不存在");
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_doctor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_doctor:
                // Passes on the d_id from the launching intent, or 0 if none was given.
                startActivity(new Intent(mContext, ActivityDoctorInfo.class).putExtra("d_id", d_id));
                break;
        }
    }
}
