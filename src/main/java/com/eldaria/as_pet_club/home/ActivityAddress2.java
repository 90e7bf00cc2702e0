/*
 * Shows a city picker. On create it posts an encrypted city_list2 request; the decrypted response
 * is sorted by first letter and split by setData into a city list (cityList, shown in lvAddress)
 * and a letter index (abcList, shown in lvAbc) whose entries hold the position of each letter's
 * first city. Touching the letter bar maps the finger's y position to a letter, scrolls lvAddress
 * there and shows that letter in tvPopText. Tapping a city either returns it through setResult
 * when the intent's type extra is 1, or writes it to the App's city fields, then finishes; ml_all,
 * shown only for type 1, returns city id 0.
 */
package com.eldaria.as_pet_club.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.MyLine;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityAddress2 extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lv_address)
    ListView lvAddress;
    @BindView(R.id.lv_abc)
    ListView lvAbc;
    Context mContext;
    /**
     * One map per city with city_id, city_name, city_abc and show_abc, in sorted order; it stays
     * null until the first successful response.
     */
    List<Map<String, Object>> cityList;
    /**
     * One map per distinct city_abc in first-seen order, holding abc and index, where index is the
     * position of that letter's first city in cityList.
     */
    List<Map<String, Object>> abcList;
    int type; //1: 代表之前页面是以请求结果模式请求城市，选择后要把结果返回去，0:代表，选择地址时，只管选择，数据保存在数据中
    @BindView(R.id.tv_pop_text)
    TextView tvPopText;
    @BindView(R.id.ml_all)
    MyLine mlAll;
    /**
     * Pixel height the letter bar is sized to in setData; the touch listener divides it by the
     * letter count to find the letter under the finger.
     */
    int abc_height=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Binding has to come before any use of the @BindView fields, such as mlAll and lvAbc
        // below.
        ButterKnife.bind(this);

        mContext = this;
        ((App) getApplication()).activities.add(this);

        // The request is asynchronous, so cityList and abcList stay null until the response is
        // handled; the letter bar's listener below does nothing until then.
        getCityList();

        // A missing extra counts as 0.
        type = getIntent().getIntExtra("type", 0);
        // ml_all hands back a result, so it is only offered when the caller asked for one (type
        // 1).
        if (type == 0) {
            mlAll.setVisibility(View.GONE);
        }

        lvAbc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Integer division: with a 520 px bar and 26 letters each letter gets 20 px.
                // Touching before the list has loaded, or with an empty letter list, does nothing.
                if (abcList == null || abcList.isEmpty()) return false;
                int item_height = abc_height/abcList.size();
                // Dividing y by the row height picks the letter: a y of 45 with 20 px rows gives
                // index 2. A y past the last row fails the range check, so only the press and
                // release handling runs.
                int move_index = (int)(event.getY()/item_height);
                // move_index_old stops repeat scrolling while the finger stays on one letter; it
                // is reset to -1 on release so the next touch on the same letter scrolls again.
                if (move_index >= 0 && move_index < abcList.size() && move_index_old != move_index) {
                    //item_height是字母的高，按触摸的纵坐标算出当前字母
                    move_index_old= move_index;
                    String abc = MapUtil.getString(abcList.get(move_index), "abc");
                    final int index_lv = MapUtil.getInt(abcList.get(move_index),"index");
                    //把获取到的字母放在放大镜正中间的控件里

                    tvPopText.setText(abc);
                    Logger.e("index_lv:%d ",index_lv);

                    // The smooth scroll gives visible motion, and the posted setSelection runs
                    // after it has started, so the list ends on that letter's first city.
                    lvAddress.smoothScrollToPosition(index_lv);
                    lvAddress.post(new Runnable() {
                        @Override
                        public void run() {
                            lvAddress.setSelection(index_lv);
                        }
                    });
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Cancels a hide still pending from an earlier release so the popup stays up
                    // while the bar is touched again; the translucent background marks the bar as
                    // active.
                    popHandler.removeCallbacksAndMessages(null);
                    lvAbc.setBackgroundColor(0x33000000);
                    tvPopText.setVisibility(View.VISIBLE);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    lvAbc.setBackgroundColor(0);
                    move_index_old = -1;

                    // The popup letter stays visible for one second after release; a new touch
                    // within that second cancels the hide.
                    popHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvPopText.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
                // Returning false leaves the event to the ListView's own handling, so the later
                // events of the gesture still reach this listener.
                return false;
            }
        });

        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes cityList directly because CityAdapter renders one row per
                // cityList entry in the same order.
                Map<String, Object> map = cityList.get(position);
                int show_abc = MapUtil.getInt(map, "show_abc");
                int city_id = MapUtil.getInt(map, "city_id");
                String city_name = MapUtil.getString(map, "city_name");
                String city_abc = MapUtil.getString(map, "city_abc");

                // With type 1 the choice goes back to the caller as extras; otherwise it is stored
                // on the App instance. Both paths then close the screen.
                if (type == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("city_id", city_id);
                    intent.putExtra("city_name", city_name);
                    setResult(RESULT_OK, intent);
                }else {
                    App app = (App)getApplication();
                    app.city_id = city_id;
                    app.city_name = city_name;
                }
                finish();
            }
        });


    }

    /**
     * -1 means no letter has been picked in the current gesture, so the first move always scrolls.
     */
    int move_index_old=-1;
    /**
     * Created while the activity is constructed on the main thread, so the delayed hide runs there
     * and can touch tvPopText.
     */
    Handler popHandler = new Handler();

    /**
     * Sends the request and returns at once; onResponse later calls setData. With no network it
     * only shows a toast and the lists stay null; if the status check itself throws, the request
     * is still sent.
     */
    void getCityList() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, Object> mapSend = new HashMap<>();
        mapSend.put("cmd", "city_list2");


        // The loading dialog is closed again in both onError and onResponse.
        LoadDialog.start(mContext);
        // The body is the JSON of mapSend, {"cmd":"city_list2"}, encrypted and sent as the single
        // form field data.
        String encryData = EncryptionManager.encry(new Gson().toJson(mapSend));
        Logger.e(mapSend.toString());
        Logger.e(encryData);

        OkHttpUtils
                .post()
                .url("http://app.cityservice.example/api/home.php")
                .addParams("data", encryData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e("ERR:%s" + e.getMessage());
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Stopping the dialog before parsing means a parse failure cannot leave it
                        // on screen.
                        LoadDialog.stop();
                        Logger.e("response:" + response);
                        // The code expects the decrypted text to be JSON with flag, msg and, on
                        // success, data.list.
                        String jsonStr = EncryptionManager.decry(response);
                        Logger.e("json:" + jsonStr);

                        Map<String, Object> mapRsl = JSON.parseObject(jsonStr);
                        int flag = MapUtil.getInt(mapRsl, "flag");
                        // Any flag other than 1 shows the response's msg instead, and the lists
                        // keep whatever they held before.
                        if (flag == 1) {
                            Map<String, Object> mapData = (Map<String, Object>) mapRsl.get("data");
                            List<Map<String, Object>> listCitys = (List<Map<String, Object>>) mapData.get("list");
                            // Sorts on the first character of city_abc only; an empty city_abc
                            // throws here. setData relies on this ordering so that equal letters
                            // sit next to each other.
                            Collections.sort(listCitys, new Comparator<Map<String, Object>>() {
                                @Override
                                public int compare(Map<String, Object> t1, Map<String, Object> t2) {
                                    String city_abc1 = MapUtil.getString(t1,"city_abc");
                                    String city_abc2 = MapUtil.getString(t2,"city_abc");
                                    return Character.compare(city_abc1.charAt(0), city_abc2.charAt(0));
                                }
                            });
                            setData(listCitys);
                        } else {
                            Mytoast.show(mContext, MapUtil.getString(mapRsl, "msg"));
                        }
                    }
                });

    }

    /**
     * Rebuilds cityList and abcList from scratch, attaches fresh adapters, then sizes the letter
     * bar. Example: sorted input with city_abc A, A, B gives show_abc 1, 0, 1 and abcList [{abc A,
     * index 0}, {abc B, index 2}].
     */
    void setData(List<Map<String, Object>> list) {

        cityList = new ArrayList<>();
        abcList = new ArrayList<>();
        // Letters already seen; contains compares whole city_abc strings, and that comparison
        // alone decides headers and abcList entries.
        List<String> listabcTmp = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> map = list.get(i);
            String city_abc = MapUtil.getString(map,"city_abc");
            String city_name = MapUtil.getString(map,"city_name");
            int city_id = MapUtil.getInt(map,"city_id");

            // Only the needed keys are copied into a new map, and show_abc is added below.
            Map<String, Object> mapCity = new HashMap<>();
            mapCity.put("city_id",city_id);
            mapCity.put("city_name",city_name);
            mapCity.put("city_abc",city_abc);




            // Since the input is sorted, only the first city of each letter gets a header and an
            // index entry; i equals that city's position in cityList because every city is
            // appended in input order.
            if (listabcTmp.contains(city_abc)) {
                mapCity.put("show_abc",0);
            } else {
                mapCity.put("show_abc",1);
                Map<String, Object> mapAbc = new HashMap<>();
                mapAbc.put("abc",city_abc);
                mapAbc.put("index",i);
                abcList.add(mapAbc);

                listabcTmp.add(city_abc);
            }
            cityList.add(mapCity);
        }

        lvAddress.setAdapter(new CityAdapter());
        lvAbc.setAdapter(new AbcAdapter());

       // Has to run after the adapter is set, because measuring walks the adapter's rows; the bar
       // is then laid out at exactly this height, so the touch math matches the drawn rows.
       abc_height= getTotalHeightOfListView(lvAbc);


    }



    /**
     * 动态设置ListView高度，返回设置后的高度
     */
    public int getTotalHeightOfListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        // With no adapter the layout height is left as it was and 0 is returned.
        if (mAdapter == null) {
            return 0;
        }
        // Each row is inflated fresh and measured without limits so its natural height counts, and
        // one divider is added per gap between rows. Example: 3 rows of 40 px with a 2 px divider
        // give 120 + 2 * 2 = 124.
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));

            totalHeight += mView.getMeasuredHeight();

        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (mAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
        return params.height;
    }

    /**
     * Back just closes the screen. ml_all returns city_id 0 with a fixed name, and is only
     * reachable for type 1 because onCreate hides it otherwise.
     */
    @OnClick({R.id.iv_back, R.id.ml_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ml_all:
                Intent intent = new Intent();
                intent.putExtra("city_id", 0);
                intent.putExtra("city_name", "全国");
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Renders cityList. Rows are recycled through the Holder kept in each view's tag, and callers
     * use positions only, since getItem and getItemId carry no data.
     */
    class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cityList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_address, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            Map<String, Object> map = cityList.get(i);
            int show_abc = MapUtil.getInt(map, "show_abc");
            int city_id = MapUtil.getInt(map, "city_id");
            String city_name = MapUtil.getString(map, "city_name");
            String city_abc = MapUtil.getString(map, "city_abc");

            // Visibility is set in both branches because a recycled row still carries the header
            // state of the city it showed before.
            if (show_abc == 1) {
                holder.tvAbc.setVisibility(View.VISIBLE);
                holder.tvAbc.setText(city_abc);
            } else {
                holder.tvAbc.setVisibility(View.GONE);
            }
            holder.tvCity.setText(city_name);

            return view;
        }

        class Holder {
            @BindView(R.id.tv_abc)
            TextView tvAbc;
            @BindView(R.id.tv_city)
            TextView tvCity;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Renders one letter per abcList entry, using the same holder recycling as CityAdapter; row
     * heights here set abc_height.
     */
    class AbcAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return abcList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_abc, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            Map<String, Object> map = abcList.get(i);
            int index = MapUtil.getInt(map, "index");
            String abc = MapUtil.getString(map, "abc");

            holder.tvAbc.setText(abc);

            return view;
        }

        class Holder {
            @BindView(R.id.tv_abc)
            TextView tvAbc;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
