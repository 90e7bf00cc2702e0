/*
 * Shows a ranked list of hospitals fetched from the server and opens a hospital's detail screen
 * when a row is tapped. onCreate binds the views and calls init, which calls getList. getList
 * sends an encrypted command, decrypts the reply and stores its rows in the shared field list. The
 * inner adapter and the item click handler both read that field by position, so they work only
 * after a successful reply has set it. The back button finishes the activity.
 */
package com.eldaria.as_pet_club.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityHospitalRanking extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lv_hospital_ranking)
    ListView lvHospitalRanking;

    Context mContext;

    /**
     * Rows of the latest successful reply, each a map with keys such as s_id, s_code, s_icon,
     * s_name and s_time. It is null until then.
     */
    List<Map<String, Object>> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_ranking);
        ButterKnife.bind(this);
        mContext = this;
        ((App) getApplication()).activities.add(this);

        init();

    }

    void init() {
        getList();
    }

    void getList() {
        try {
            // Connectivity is checked before the loading dialog appears, so the early return
            // leaves no dialog open. If the check itself throws, the error is printed and the
            // request is still sent.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> p = new HashMap<>();
        p.put("cmd", "hospital_top_list");
        LoadDialog.start(mContext);
        // The request body is a single form field, data, holding the encrypted JSON of
        // {"cmd":"hospital_top_list"}.
        String d = EncryptionManager.encry(new Gson().toJson(p));
        OkHttpUtils.post()
                .url("http://app.vendor.example/api/shop.php")
                .addParams("data", d)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadDialog.stop();
                        Mytoast.show(mContext, "加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e("response:" + response);
                        LoadDialog.stop();
                        // The reply is encrypted too. It is decrypted before parsing, and both the
                        // raw and the decrypted text are logged.
                        String json = EncryptionManager.decry(response);
                        Logger.e("json:" + json);
                        Map<String, Object> result = JSON.parseObject(json);
                        // Only a flag of 1 replaces the list and adapter. Any other value shows a
                        // no-data toast and leaves the previous rows on screen.
                        if (MapUtil.getInt(result, "flag") == 1) {
                            Map<String, Object> dataMap = (Map<String, Object>) result.get("data");
                            // The shared list is replaced before the fresh adapter is set, because
                            // getCount and getView read this field on every call.
                            list = (List<Map<String, Object>>) dataMap.get("list");
                            HospitalRankingAdapter ada = new HospitalRankingAdapter();
                            lvHospitalRanking.setAdapter(ada);
                            //点击事件
                            lvHospitalRanking.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The tapped row comes from list directly, since getItem
                                    // returns null. The hospital screen receives s_id as an int
                                    // and s_code as a string.
                                    Map<String, Object> m = list.get(position);
                                    startActivity(new Intent(mContext, ActivityHospitalInfo.class)
                                            .putExtra("s_id", MapUtil.getInt(m, "s_id"))
                                            .putExtra("s_code", MapUtil.getString(m, "s_code"))
                                    );
                                }
                            });
                        } else {
                            Mytoast.show(mContext, "暂无数据");
                        }
                    }
                });
    }

    /**
     * Adapter with no data of its own: the count and the rows come from the outer list field each
     * time the ListView asks.
     */
    class HospitalRankingAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder ho;
            // A row is inflated only when the ListView has none to recycle. Its Holder is kept in
            // the view's tag, so recycled rows skip inflation and lookups.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_hospital_ranking, parent, false);
                ho = new Holder(convertView);
                convertView.setTag(ho);
            } else {
                ho = (Holder) convertView.getTag();
            }

            // Both rank views are hidden first, so a recycled row never keeps its old state.
            // Positions 0 to 2 then show the first, second and third medal images, and later
            // positions show the number.
            ho.imRankingIcon.setVisibility(View.GONE);
            ho.tvRankingNum.setVisibility(View.GONE);
            if (position < 3) {
                ho.imRankingIcon.setVisibility(View.VISIBLE);
            } else {
                ho.tvRankingNum.setVisibility(View.VISIBLE);
            }
            if (position == 0) {
                ho.imRankingIcon.setImageResource(R.drawable.ranking_first);
            }
            if (position == 1) {
                ho.imRankingIcon.setImageResource(R.drawable.ranking_second);
            }
            if (position == 2) {
                ho.imRankingIcon.setImageResource(R.drawable.ranking_third);
            }
            // The rank is one-based, so position 0 reads "1" and position 4 reads "5". The text is
            // set on every row, even when its view is hidden.
            ho.tvRankingNum.setText((position + 1) + "");


            Map<String, Object> m = list.get(position);
            RequestOptions mRequestOptions = MyGlideApply.GetCircleImgSet(mContext);
            // s_icon is a path appended to the server base address, and the image is drawn with
            // MyGlideApply's circular options.
            Glide.with(mContext)
                    .load("http://app.vendor.example/" + MapUtil.getString(m, "s_icon"))
                    .apply(mRequestOptions)
                    .into(ho.imHospitalIcon);
            ho.tvHospitalName.setText(MapUtil.getString(m, "s_name"));
            // The years-in-practice text is built by StringTools from s_time, with the literal
            // prefix shown.
            ho.tvHospitalYear.setText("从业" + StringTools.getDoctorWorkTime(MapUtil.getString(m, "s_time")));

            return convertView;
        }

        /**
         * Holds the five views of one row. ButterKnife.bind fills them through the matching Holder
         * binding class.
         */
        class Holder {
            @BindView(R.id.im_hospital_icon)
            ImageView imHospitalIcon;
            @BindView(R.id.tv_hospital_name)
            TextView tvHospitalName;
            @BindView(R.id.tv_hospital_year)
            TextView tvHospitalYear;
            @BindView(R.id.im_ranking_icon)
            ImageView imRankingIcon;
            @BindView(R.id.tv_ranking_num)
            TextView tvRankingNum;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
