/*
 * Shows the member's saved articles, hospitals or beauty salons, one kind at a time, in a single
 * pull-to-refresh list. Start-up and every tab tap go through changeTabsByType, which highlights
 * the tab, clears the list and calls one of three fetch methods; pull-to-refresh calls the fetch
 * for the current tab. Each fetch posts an encrypted command carrying the member code and decrypts
 * the reply. If the reply is accepted, it stores the rows in the shared list field and installs
 * the matching adapter and row-click handler. The three adapters keep no rows of their own and
 * draw whatever list was stored last.
 */
package com.eldaria.as_pet_club.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.ActivityWeb;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.home.ActivityBeautyInfo;
import com.eldaria.as_pet_club.home.ActivityHospitalInfo;
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.util.DateUtil;
import com.eldaria.pattonutil1_0.util.GlideRoundedCornersTransform;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Screen listing the member's saved items in three tabs: 0 articles, 1 hospitals, 2 beauty salons.
 * The list shown is always the one from the most recent successful response of the selected tab;
 * a reply that arrives after another tab was chosen is dropped.
 */
public class ActivityMyCollection extends Activity {

    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout swipeToLoad;
    /**
     * Set to this activity in onCreate; the fetches, callbacks and adapters use it for toasts, the
     * loading dialog, Glide and intents.
     */
    Context mContext;
    /**
     * Rows of the last accepted reply, each a map of field names to values. The list is replaced
     * whole, never appended, and the adapters and click handlers read it by position. It stays
     * null until a reply is accepted.
     */
    List<Map<String, Object>> list;
    int page = 1;
    @BindView(R.id.empty_notice)
    TextView emptyNotice;
    @BindView(R.id.empty_refresh)
    TextView emptyRefresh;
    /**
     * Registered as the list's empty view, so the ListView shows it whenever the adapter is null
     * or has no rows.
     */
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tab0)
    TextView tvTab0;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    /**
     * Selected tab. Written by changeTabsByType before the fetch is started, and read by the
     * refresh listener to decide which list to reload and by each reply to drop a stale one.
     */
    int tab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        // Must come before init, which uses the bound tab, list and refresh views.
        ButterKnife.bind(this);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        init();


    }

    /**
     * Installs the refresh listener first, then selects the first tab, which also starts that
     * tab's fetch.
     */
    void init() {
        refresh();
        initTabView();

    }

    void initTabView() {
        // tab still holds its initial 0, so the article tab is shown first.
        changeTabsByType(tab);

        // The adapter was just set to null, so setEmptyView shows the empty notice at once; an
        // accepted reply later replaces it by setting an adapter.
        swipeTarget.setEmptyView(emptyView);

    }

    /**
     * Only registers the pull-to-refresh listener; nothing is requested here.
     */
    void refresh() {
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // These are separate ifs, but tab holds one value, so at most one fetch runs, and
                // none runs for a tab outside 0 to 2.
                if (tab == 0) {
                    getArticleList();
                }
                if (tab == 1) {
                    getHospitalList();
                }
                if (tab == 2) {
                    getBeautyList();
                }
                // The fetch only sends the request and returns, so this runs before any reply. The
                // spinner and the loading dialog close at once, and the reply callbacks call stop
                // again when they finish.
                stop();

            }
        });


    }

    void stop() {
        // If LoadDialog.stop throws, the exception is printed and setRefreshing is skipped;
        // nothing propagates to the caller.
        try {
            LoadDialog.stop();
            swipeToLoad.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (resultCode) {
            case 0:
                data.getStringExtra("headUrl");
                break;

            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resets all three tabs to the plain background, then highlights the chosen one and sets its
     * empty-list notice. For a value outside 0 to 2, no tab is highlighted, the notice keeps its
     * old text, the list is cleared and nothing is fetched.
     */
    public void changeTabsByType(int _tab) {
        tvTab0.setBackground(getResources().getDrawable(R.drawable.bg_white_radius50));
        tvTab1.setBackground(getResources().getDrawable(R.drawable.bg_white_radius50));
        tvTab2.setBackground(getResources().getDrawable(R.drawable.bg_white_radius50));

        // Example: for 1, tv_tab1 gets the primary background while tv_tab0 and tv_tab2 stay
        // white, and the notice says that no hospitals are saved.
        switch (_tab) {
            case 0:
                tvTab0.setBackground(getResources().getDrawable(R.drawable.bg_primary_radius50));
                emptyNotice.setText("您还未收藏文章");
                break;
            case 1:
                tvTab1.setBackground(getResources().getDrawable(R.drawable.bg_primary_radius50));
                emptyNotice.setText("您还未收藏医院");
                break;
            case 2:
                tvTab2.setBackground(getResources().getDrawable(R.drawable.bg_primary_radius50));
                emptyNotice.setText("您还未收藏美容院");
                break;
        }


        // Must be stored before the fetch so a later pull-to-refresh reloads the same tab. The
        // previous tab's rows go, so they are not shown under this tab if the fetch can't be made.
        tab = _tab;
        swipeTarget.setAdapter(null);
        if (tab == 0) {
            getArticleList();
        } else if (_tab == 1) {
            getHospitalList();
        } else if (_tab == 2) {
            getBeautyList();
        }

    }

    /**
     * Requests the member's saved hospitals. All three fetch methods share this flow: network
     * check, encrypted command, loading dialog and asynchronous post. The reply is then decrypted
     * and parsed, and only for flag 1 on the matching tab are the rows stored and the adapter and
     * click handler installed.
     */
    void getHospitalList() {
        try {
            // With no network the user sees a toast and nothing is requested, so the list stays
            // as it is (empty after a tab change). An exception from the check is only logged,
            // and the request is still attempted.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The command holds only cmd and mem_code; mem_code is read from the locally stored user
        // info.
        Map<String, Object> param = new HashMap();
        Map<String, Object> userInfo = LocalDate.getUserInfo(mContext);
        param.put("cmd", "collect_hospital");
        param.put("mem_code", MapUtil.getString(userInfo, "mem_code"));

        // Shown before the post so it covers the wait; both callbacks close it.
        LoadDialog.start(mContext);
        Gson gson = new Gson();
        // Gson writes the map as JSON text, which is encrypted and sent as the only form field,
        // data.
        String json = EncryptionManager.encry(gson.toJson(param));
        OkHttpUtils
                .post()
                .url("http://app.clubhost.example/api/member.php")
                .addParams("data", json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only ends the indicators: no toast is shown, and the
                        // list and adapter stay as they were.
                        stop();
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The indicators close before any parsing, so they are ended even if the
                        // steps below throw.
                        stop();
                        Logger.e("response:" + response);
                        LoadDialog.stop();
                        // The reply is encrypted like the request and is decrypted before parsing;
                        // both forms are logged.
                        String json = EncryptionManager.decry(response);

                        Logger.e("json:" + json);
                        // fastjson returns a JSONObject, used here as a plain map; on a null
                        // result the handler ends and the screen is unchanged.
                        Map<String, Object> responseMap = JSON.parseObject(json);
                        if (responseMap == null) {
                            return;
                        }
                        int flag = MapUtil.getInt(responseMap, "flag");
                        // Any flag other than 1 is ignored without a message to the user.
                        // In-flight requests are not cancelled, so a reply that arrives after
                        // another tab was chosen is dropped here.
                        if (flag == 1 && tab == 1) {
                            // The casts expect data to be an object whose list field is an array
                            // of row objects.
                            Map<String, Object> data = (Map<String, Object>) responseMap.get("data");
                            // Replaces the shared list.
                            list = (List<Map<String, Object>>) data.get("list");
                            // A fresh adapter is made for each accepted reply; it reads the list
                            // field on every call.
                            HospitalAdapter adapter = new HospitalAdapter();
                            swipeTarget.setAdapter(adapter);
                            // Replaced together with the adapter, so a click opens the detail
                            // screen for the kind of row on show.
                            swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    // Indexes the shared list directly, since the adapter's
                                    // getItem returns null.
                                    Map<String, Object> map = list.get(position);
                                    Intent intent = new Intent(mContext, ActivityHospitalInfo.class);
                                    // s_id goes as an int and s_code as a string; the cast passes
                                    // a null through but throws ClassCastException for a
                                    // non-string value.
                                    intent.putExtra("s_id", MapUtil.getInt(map, "s_id"));
                                    intent.putExtra("s_code", (String) map.get("s_code"));
                                    startActivity(intent);


                                }
                            });

                        }
                    }
                });
    }


    /**
     * Same flow as getHospitalList with the command collect_shop; its reply is accepted only while
     * tab is 2.
     */
    void getBeautyList() {


        try {
            // Same network check, and the same fall-through on an exception, as in
            // getHospitalList.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> param = new HashMap();
        Map<String, Object> userInfo = LocalDate.getUserInfo(mContext);
        param.put("cmd", "collect_shop");
        param.put("mem_code", MapUtil.getString(userInfo, "mem_code"));

        LoadDialog.start(mContext);
        Gson gson = new Gson();
        String json = EncryptionManager.encry(gson.toJson(param));
        OkHttpUtils
                .post()
                .url("http://app.clubhost.example/api/member.php")
                .addParams("data", json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stop();
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stop();
                        Logger.e("response:" + response);
                        LoadDialog.stop();
                        String json = EncryptionManager.decry(response);

                        Logger.e("json:" + json);
                        Map<String, Object> responseMap = JSON.parseObject(json);
                        if (responseMap == null) {
                            return;
                        }
                        int flag = MapUtil.getInt(responseMap, "flag");
                        // Example: the user taps the article tab while this request is out. tab is
                        // 0 when the reply lands, so the salon rows are not stored.
                        if (flag == 1 && tab == 2) {
                            Map<String, Object> data = (Map<String, Object>) responseMap.get("data");
                            list = (List<Map<String, Object>>) data.get("list");
                            // Salon rows use the hospital row layout but their own holder class.
                            BeautySalonAdapter adapter = new BeautySalonAdapter();
                            swipeTarget.setAdapter(adapter);
                            swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    Map<String, Object> map = list.get(position);

                                    // Same s_id and s_code extras as a hospital row, but the
                                    // beauty detail screen opens.
                                    Intent intent = new Intent(mContext, ActivityBeautyInfo.class);
                                    intent.putExtra("s_id", MapUtil.getInt(map, "s_id"));
                                    intent.putExtra("s_code", (String) map.get("s_code"));
                                    startActivity(intent);
                                }
                            });

                        }
                    }
                });

    }

    /**
     * Same flow with the command article_collect_list, accepted only while tab is 0; a row opens
     * as a web page instead of a native detail screen.
     */
    void getArticleList() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> param = new HashMap();
        Map<String, Object> userInfo = LocalDate.getUserInfo(mContext);
        param.put("cmd", "article_collect_list");
        param.put("mem_code", MapUtil.getString(userInfo, "mem_code"));

        LoadDialog.start(mContext);
        Gson gson = new Gson();
        String json = EncryptionManager.encry(gson.toJson(param));
        OkHttpUtils
                .post()
                .url("http://app.clubhost.example/api/member.php")
                .addParams("data", json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stop();
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stop();
                        Logger.e("response:" + response);
                        LoadDialog.stop();
                        String json = EncryptionManager.decry(response);

                        Logger.e("json:" + json);
                        Map<String, Object> responseMap = JSON.parseObject(json);
                        if (responseMap == null) {
                            return;
                        }
                        int flag = MapUtil.getInt(responseMap, "flag");
                        if (flag == 1 && tab == 0) {
                            Map<String, Object> data = (Map<String, Object>) responseMap.get("data");
                            list = (List<Map<String, Object>>) data.get("list");
                            KnowledgeAdapter adapter = new KnowledgeAdapter();
                            swipeTarget.setAdapter(adapter);
                            swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    Map<String, Object> map = list.get(position);
                                    // The article id from MapUtil.getInt is put both into the page
                                    // URL's query and into extra_map.
                                    String url = "http://app.clubhost.example/html5/article.php?a_id=" + MapUtil.getInt(map, "a_id");
                                    Map<String, Object> extraParam = new HashMap();
                                    extraParam.put("a_id", MapUtil.getInt(map, "a_id"));
                                    // HashMap is Serializable, so extra_map can travel in the
                                    // intent as long as its values are. ActivityWeb also gets a
                                    // title and type 1.
                                    startActivity(new Intent(mContext, ActivityWeb.class).putExtra("title", "文章详情")
                                            .putExtra("url", url).putExtra("type", 1).putExtra("extra_map", (Serializable) extraParam));

                                }
                            });

                        }
                    }
                });
    }


    /**
     * ButterKnife routes taps on the back arrow and the three tabs here. Tapping the tab that is
     * already selected still runs changeTabsByType, which clears and refetches that list.
     */
    @OnClick({R.id.iv_back, R.id.tv_tab0, R.id.tv_tab1, R.id.tv_tab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_tab0:
                changeTabsByType(0);
                break;
            case R.id.tv_tab1:
                changeTabsByType(1);
                break;
            case R.id.tv_tab2:
                changeTabsByType(2);
                break;
        }
    }


    /**
     * Draws hospital rows from the shared list. getCount calls list.size(), so the adapter is only
     * set after a reply has stored list.
     */
    class HospitalAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * No item or id is exposed: every row gives null and 0, so code that needs a row reads
         * list by position.
         */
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

            Holder item;

            // A new row view gets a Holder stored as its tag, and a recycled view returns its
            // Holder. The view lookups therefore run once per row view, not once per row drawn.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.item_home_hospital, null);
                item = new Holder(convertView);

                convertView.setTag(item);
            } else {
                item = (Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);
            // The stored icon path is appended to the site root; if s_icon is missing, the text
            // null is appended. The no_pic placeholder shows until the image arrives, and the
            // image passes through GlideRoundedCornersTransform with 5.
            Glide.with(mContext)
                    .load("http://app.clubhost.example/" + map.get("s_icon"))
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic).transform(new GlideRoundedCornersTransform(mContext, 5)))
                    .into(item.imHospitalIcon);
            // The casts expect strings; a null value gives an empty text, since TextView.setText
            // treats null as empty.
            item.tvName.setText((String) map.get("s_name"));
            item.tvAddress.setText((String) map.get("s_address"));
            item.tvPhone.setText((String) map.get("s_linkphone"));

            return convertView;
        }

        class Holder {
            @BindView(R.id.im_hospital_icon)
            ImageView imHospitalIcon;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_address)
            TextView tvAddress;
            @BindView(R.id.tv_phone)
            TextView tvPhone;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Identical to HospitalAdapter, with the same layout and view IDs, but it has its own Holder
     * class, so ButterKnife binds it through the beauty-salon binding.
     */
    class BeautySalonAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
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
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            BeautySalonAdapter.Holder item;

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.item_home_hospital, null);
                item = new BeautySalonAdapter.Holder(convertView);

                convertView.setTag(item);
            } else {
                item = (BeautySalonAdapter.Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(i);
            Glide.with(mContext)
                    .load("http://app.clubhost.example/" + map.get("s_icon"))
                    .apply(new RequestOptions().placeholder(R.drawable.no_pic).transform(new GlideRoundedCornersTransform(mContext, 5)))
                    .into(item.imHospitalIcon);
            item.tvName.setText((String) map.get("s_name"));
            item.tvAddress.setText((String) map.get("s_address"));
            item.tvPhone.setText((String) map.get("s_linkphone"));

            return convertView;
        }

        class Holder {
            @BindView(R.id.im_hospital_icon)
            ImageView imHospitalIcon;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_address)
            TextView tvAddress;
            @BindView(R.id.tv_phone)
            TextView tvPhone;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Draws article rows: photo, title, note and a date taken from the row's times.
     */
    class KnowledgeAdapter extends BaseAdapter {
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

            Holder item;

            if (convertView == null) {
                // Inflated against parent without attaching it, so the row root keeps the layout
                // parameters declared in its XML.
                convertView = getLayoutInflater().inflate(
                        R.layout.item_doctor_knowledge, parent, false);
                item = new Holder(convertView);
                convertView.setTag(item);
            } else {
                item = (Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);

            Glide.with(mContext).
                    load("http://app.clubhost.example/" + MapUtil.getString(map, "a_photo"))
                    .apply(MyGlideApply.GetFilletImgSet(mContext, 5))
                    .into(item.ivIcon);

            item.tvTitle.setText(MapUtil.getString(map, "a_title"));
            item.tvSubTitle.setText(MapUtil.getString(map, "a_note"));

            // The chosen time must be in yyyy-MM-dd HH:mm:ss form. It is parsed and shown as its
            // yyyy-MM-dd part only, so the clock time is dropped.
            String create_time = MapUtil.getString(map, "a_addtime");
            String update_time = MapUtil.getString(map, "a_publishtime");
            try {
                // prefer the publish time, fall back to the creation time
                if (update_time == null) {
                    // Normalised to empty so the isEmpty check below has a string to test when the
                    // row has no publish time.
                    update_time = "";
                }
                if (!update_time.isEmpty()) {
                    create_time = update_time;
                }
                Date d = DateUtil.stringToDate(create_time, "yyyy-MM-dd HH:mm:ss");
                String showTime = DateUtil.dateToString(d, "yyyy-MM-dd");


                item.tvTime.setText(showTime);
            } catch (ParseException e) {
                // Blanked rather than left alone, since a recycled row view would otherwise show
                // the date of an earlier row.
                item.tvTime.setText("");
                e.printStackTrace();
            }

            return convertView;
        }


        class Holder {
            @BindView(R.id.iv_icon)
            ImageView ivIcon;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_sub_title)
            TextView tvSubTitle;
            @BindView(R.id.tv_time)
            TextView tvTime;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
