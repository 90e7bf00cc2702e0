/*
 * Loads one hospital's details and fills the screen with them. The id and code come from the
 * launching intent. getDetail posts them, encrypted, to the shop endpoint; when the flag is 1 it
 * hands the returned map to setInfo. setInfo sets the icon, the texts and the collect count, and
 * only then reveals the content area that onCreate hid. title and info are separate methods that
 * supply the heading and the experience line.
 */
package com.eldaria.as_pet_club.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.as_pet_club.local.Utils.StringTools;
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
 * 医院详情: s_id, s_code
 */
public class ActivityHospitalInfo extends AppCompatActivity {

    /**
     * Prefix for both the API path and the relative icon path used in setInfo.
     */
    static final String HOST = "http://app.vendor.example/";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_content_view)
    LinearLayout llContentView;
    @BindView(R.id.im_icon)
    ImageView imIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_content)
    TextView tvContent;

    Context mContext;
    /**
     * s_id defaults to 0 when the intent lacks it; s_code is null in that case.
     */
    int s_id;
    String s_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
        ButterKnife.bind(this);
        mContext = this;
        ((App) getApplication()).activities.add(this);
        s_id = getIntent().getIntExtra("s_id", 0);
        s_code = getIntent().getStringExtra("s_code");
        // The content stays GONE until a successful response, so a failed or rejected load shows
        // only the title bar.
        tvTitle.setText(title());
        llContentView.setVisibility(View.GONE);
        getDetail();
    }

    String title() {
        return "医院详情";
    }

    String info(Map<String, Object> map) {
        // Passes the raw s_time string to StringTools.getDoctorWorkTime and puts the experience
        // label in front of the result.
        return "从业" + StringTools.getDoctorWorkTime(MapUtil.getString(map, "s_time"));
    }

    void getDetail() {
        try {
            // Without network the request is skipped and the content area stays hidden; an
            // exception thrown by the check itself is only printed.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both ids are sent as strings inside the JSON that gets encrypted below.
        Map<String, Object> p = new HashMap<>();
        p.put("cmd", "detail");
        p.put("s_id", s_id + "");
        p.put("s_code", s_code + "");
        LoadDialog.start(mContext);
        String d = EncryptionManager.encry(new Gson().toJson(p));
        OkHttpUtils.post()
                .url(HOST + "api/shop.php")
                .addParams("data", d)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An error only dismisses the dialog, and the content area stays hidden.
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoadDialog.stop();
                        String json = EncryptionManager.decry(response);
                        Logger.e("json:" + json);
                        // The decrypted text is parsed as JSON; flag 1 means success, and any
                        // other value shows the server's msg as a toast.
                        Map<String, Object> result = JSON.parseObject(json);
                        if (MapUtil.getInt(result, "flag") == 1) {
                            Map<String, Object> data = (Map<String, Object>) result.get("data");
                            // The detail record sits under data.map in the response.
                            setInfo((Map<String, Object>) data.get("map"));
                        } else {
                            Mytoast.show(mContext, MapUtil.getString(result, "msg"));
                        }
                    }
                });
    }

    void setInfo(Map<String, Object> map) {
        // The icon path is joined to HOST and loaded with 5 as the corner argument of the
        // rounded-image setup.
        Glide.with(mContext)
                .load(HOST + MapUtil.getString(map, "s_icon"))
                .apply(MyGlideApply.GetFilletImgSet(mContext, 5))
                .into(imIcon);
        tvName.setText(MapUtil.getString(map, "s_name"));
        tvInfo.setText(info(map));
        // collects is read as an int, so a value of 12 shows as 12 followed by the collect label.
        tvCollect.setText(MapUtil.getInt(map, "collects") + "人收藏");
        tvAddress.setText(MapUtil.getString(map, "s_address"));
        tvPhone.setText(MapUtil.getString(map, "s_linkphone"));
        tvContent.setText(MapUtil.getString(map, "s_describe"));
        llContentView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
