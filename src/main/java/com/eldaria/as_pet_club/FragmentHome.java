/*
 * Loads the home screen from one bundled server response and spreads it over a banner pager, three
 * list views and two hand-built rows. onResume compares the fragment's city_id with App's and
 * calls getHomeData when they differ. getHomeData posts an encrypted request; a reply with flag 1
 * is decrypted and passed to setInfo, which replaces the four list fields and rebuilds every
 * adapter and row. The item click listeners set up in init read those list fields by position at
 * click time, so they use the lists from the latest setInfo. Pull-to-refresh reruns the same
 * request.
 */
package com.eldaria.as_pet_club;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.Community.ActivityPetHome;
import com.eldaria.as_pet_club.activitys.ActivityVideoClass;
import com.eldaria.as_pet_club.home.ActivityAddress2;
import com.eldaria.as_pet_club.home.ActivityBeautyInfo;
import com.eldaria.as_pet_club.home.ActivityBeautyRanking;
import com.eldaria.as_pet_club.home.ActivityCaseList;
import com.eldaria.as_pet_club.home.ActivityDoctorInfo;
import com.eldaria.as_pet_club.home.ActivityDoctorKnowledge;
import com.eldaria.as_pet_club.home.ActivityDoctorList;
import com.eldaria.as_pet_club.home.ActivityHospitalInfo;
import com.eldaria.as_pet_club.home.ActivityHospitalList;
import com.eldaria.as_pet_club.home.ActivityHospitalRanking;
import com.eldaria.as_pet_club.home.ActivityPetRanking;
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.as_pet_club.local.Utils.StringTools;
import com.eldaria.as_pet_club.news.ActivityNewsList;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.MyLine;
import com.eldaria.pattonutil1_0.views.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 首页: 城市, 搜索, 视频课程轮播, 菜单, 宠物明星/美容院/医院/医生/宠物知识
 */
public class FragmentHome extends Fragment {

    /**
     * Prefix for the API endpoint, for every image path and for the article page URL.
     */
    static final String HOST = "http://app.petclub.example/";
    /**
     * showCase indexes this by c_type - 1, so valid c_type values are 1 to 3.
     */
    static final String[] CASE_TYPES = {"内科", "外科", "眼科"};

    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.ll_select_position)
    LinearLayout llSelectPosition;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.roll)
    RollPagerView roll;
    @BindView(R.id.menu1)
    LinearLayout menu1;
    @BindView(R.id.menu2)
    LinearLayout menu2;
    @BindView(R.id.menu3)
    LinearLayout menu3;
    @BindView(R.id.menu4)
    LinearLayout menu4;
    @BindView(R.id.ml_pet_star)
    MyLine mlPetStar;
    @BindView(R.id.lv_pet_star)
    NoScrollListView lvPetStar;
    @BindView(R.id.ml_pet_beauty)
    MyLine mlPetBeauty;
    @BindView(R.id.ll_pet_beauty)
    LinearLayout llPetBeauty;
    @BindView(R.id.ml_pet_hospital)
    MyLine mlPetHospital;
    @BindView(R.id.lv_pet_hospital)
    NoScrollListView lvPetHospital;
    @BindView(R.id.ml_pet_doctor)
    MyLine mlPetDoctor;
    @BindView(R.id.ll_pet_doctor)
    LinearLayout llPetDoctor;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.ml_pet_knowledge)
    MyLine mlPetKnowledge;
    @BindView(R.id.lv_pet_knowledge)
    NoScrollListView lvPetKnowledge;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.im_type1)
    ImageView imType1;
    @BindView(R.id.im_type2)
    ImageView imType2;
    @BindView(R.id.im_type3)
    ImageView imType3;
    @BindView(R.id.im_type4)
    ImageView imType4;

    View view;
    Context mContext;
    Unbinder unbinder;
    /**
     * Starts at -1 so that it differs from App.city_id (0 unless something has set it) on the
     * first onResume, which triggers the first load.
     */
    int city_id = -1;

    /**
     * setInfo replaces these lists as a whole; the adapters and the click listeners index into
     * them by position.
     */
    List<Map<String, Object>> videoList = new ArrayList<>();
    List<Map<String, Object>> petList = new ArrayList<>();
    List<Map<String, Object>> hospitalList = new ArrayList<>();
    List<Map<String, Object>> articleList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused when the view is re-created, so init
        // runs once per fragment instance, while the bind below refreshes the unbinder each time
        // onCreateView is called.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
            unbinder = ButterKnife.bind(this, view);
            mContext = getActivity();
            init();
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    void init() {
        // Pull-to-refresh repeats the request for the current city_id without changing it.
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHomeData();
            }
        });
        roll.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The pager's position indexes videoList, which the RollAdapter also reads, so
                // page and item stay aligned; vc_id is sent as an int extra.
                startActivity(new Intent(mContext, ActivityVideoClass.class)
                        .putExtra("vc_id", MapUtil.getInt(videoList.get(position), "vc_id")));
            }
        });
        lvPetStar.setOnItemClickListener((parent, v, position, id) -> startActivity(new Intent(mContext, ActivityPetHome.class)
                .putExtra("pet_code", MapUtil.getString(petList.get(position), "pet_code"))));
        lvPetHospital.setOnItemClickListener((parent, v, position, id) -> startActivity(new Intent(mContext, ActivityHospitalInfo.class)
                .putExtra("s_id", MapUtil.getInt(hospitalList.get(position), "s_id"))
                .putExtra("s_code", MapUtil.getString(hospitalList.get(position), "s_code"))));
        // Articles open in ActivityWeb with a fixed title and a page URL built from HOST and the
        // item's a_id.
        lvPetKnowledge.setOnItemClickListener((parent, v, position, id) -> startActivity(new Intent(mContext, ActivityWeb.class)
                .putExtra("title", "文章详情")
                .putExtra("url", HOST + "html5/article.php?a_id=" + MapUtil.getInt(articleList.get(position), "a_id"))));
    }

    @Override
    public void onResume() {
        super.onResume();
        App app = App.getInstance();
        // With no city chosen (city_id 0 or less), the label asks the user to choose one.
        tvPosition.setText(app.city_id > 0 ? app.city_name : "选择城市");
        //城市变了重新加载
        if (city_id != app.city_id) {
            // The field is updated before the request so that the request carries the new city,
            // and returning to this screen does not reload again.
            city_id = app.city_id;
            getHomeData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references; the root view itself stays in the view field for
        // reuse.
        unbinder.unbind();
    }

    /**
     * Both calls are wrapped so that a failure, for example when swipeToLoad has been cleared by
     * unbind, does not escape from the network callback.
     */
    void stop() {
        try {
            LoadDialog.stop();
            swipeToLoad.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void getHomeData() {
        try {
            // With no network, the request is skipped and the loading dialog and refresh animation
            // are stopped; an exception from the check itself is logged, and the request goes
            // ahead.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                stop();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "index");
        map.put("city_id", "" + city_id);
        LoadDialog.start(mContext);
        // The map is turned into JSON with Gson, encrypted, and sent as the single form field
        // data; for city 12 it holds cmd=index and city_id="12", both as strings.
        String data = EncryptionManager.encry(new Gson().toJson(map));
        OkHttpUtils.post().url(HOST + "api/home.php").addParams("data", data).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.e("ERR:%s" + e.getMessage());
                        stop();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        // The loading UI stops first, whatever the outcome; the body is then
                        // decrypted and parsed with fastjson.
                        stop();
                        String json = EncryptionManager.decry(s);
                        Logger.e("json:" + json);
                        Map<String, Object> map = JSON.parseObject(json);
                        // setInfo runs only on flag 1 while the fragment still holds its view;
                        // otherwise the server's msg is shown as a toast.
                        if (MapUtil.getInt(map, "flag") == 1 && view != null) {
                            Map<String, Object> data = (Map<String, Object>) map.get("data");
                            setInfo(data);
                        } else {
                            Mytoast.show(mContext, MapUtil.getString(map, "msg"));
                        }
                    }
                });
    }

    void setInfo(Map<String, Object> data) {
        // The four lists are swapped for the server's before any adapter is built, because each
        // adapter's constructor reads the field at that moment.
        videoList = (List<Map<String, Object>>) data.get("video_list");
        petList = (List<Map<String, Object>>) data.get("pet_list");
        hospitalList = (List<Map<String, Object>>) data.get("hospital_list");
        articleList = (List<Map<String, Object>>) data.get("article_list");
        // Fresh adapters are created on every load, so the pager and the lists restart from the
        // new data.
        roll.setAdapter(new RollAdapter());
        lvPetStar.setAdapter(new PetAdapter());
        lvPetHospital.setAdapter(new HospitalAdapter());
        lvPetKnowledge.setAdapter(new KnowledgeAdapter());

        //美容院
        llPetBeauty.removeAllViews();
        // shop_list and doctor_list are iterated straight from the response; unlike the four lists
        // above, they are not kept in fields.
        for (final Map<String, Object> m : (List<Map<String, Object>>) data.get("shop_list")) {
            View v = getLayoutInflater().inflate(R.layout.item_home_beauty, llPetBeauty, false);
            ItemHolder h = new ItemHolder(v);
            Glide.with(mContext).load(HOST + MapUtil.getString(m, "s_icon"))
                    .apply(MyGlideApply.GetFilletImgSet(mContext, 5)).into(h.imIcon);
            h.tvName.setText(MapUtil.getString(m, "s_name"));
            h.tvInfo.setText(MapUtil.getInt(m, "collects") + "人收藏");
            // m is final and captured per row, so each click opens the shop that row was built
            // from.
            v.setOnClickListener(v1 -> startActivity(new Intent(mContext, ActivityBeautyInfo.class)
                    .putExtra("s_id", MapUtil.getInt(m, "s_id"))
                    .putExtra("s_code", MapUtil.getString(m, "s_code"))));
            llPetBeauty.addView(v);
        }
        //医生
        llPetDoctor.removeAllViews();
        for (final Map<String, Object> m : (List<Map<String, Object>>) data.get("doctor_list")) {
            View v = getLayoutInflater().inflate(R.layout.item_home_doctor, llPetDoctor, false);
            ItemHolder h = new ItemHolder(v);
            Glide.with(mContext).load(HOST + MapUtil.getString(m, "d_icon"))
                    .apply(MyGlideApply.GetCircleImgSet(mContext)).into(h.imIcon);
            h.tvName.setText(MapUtil.getString(m, "d_name"));
            h.tvInfo.setText(MapUtil.getString(m, "lev_name"));
            // A doctor row passes only d_id, while shop and hospital rows pass both s_id and
            // s_code.
            v.setOnClickListener(v1 -> startActivity(new Intent(mContext, ActivityDoctorInfo.class)
                    .putExtra("d_id", MapUtil.getInt(m, "d_id"))));
            llPetDoctor.addView(v);
        }
    }

    @OnClick({R.id.ll_select_position, R.id.ll_search, R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4,
            R.id.ml_pet_star, R.id.ml_pet_beauty, R.id.ml_pet_hospital, R.id.ml_pet_doctor, R.id.ml_pet_knowledge,
            R.id.im_type1, R.id.im_type2, R.id.im_type3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_position:
                startActivity(new Intent(mContext, ActivityAddress2.class));
                break;
            // ll_search has no branch of its own and falls through to menu1, so both open the
            // hospital list.
            case R.id.ll_search:
            case R.id.menu1:
                startActivity(new Intent(mContext, ActivityHospitalList.class));
                break;
            case R.id.menu2:
            // ml_pet_doctor shares menu2's branch, so both open the doctor list.
            case R.id.ml_pet_doctor:
                startActivity(new Intent(mContext, ActivityDoctorList.class));
                break;
            case R.id.menu3:
                startActivity(new Intent(mContext, ActivityCaseList.class));
                break;
            case R.id.menu4:
                // which is the 0-based index of the tapped label, so the labels map to types 1 to
                // 4; tapping the third label sends type 3.
                String[] kinds = {"宠物粉丝", "收到的评论", "收到的赞", "收到的回答"};
                new AlertDialog.Builder(mContext).setItems(kinds, (dialog, which) ->
                        startActivity(new Intent(mContext, ActivityNewsList.class).putExtra("type", which + 1))).show();
                break;
            case R.id.ml_pet_star:
                startActivity(new Intent(mContext, ActivityPetRanking.class));
                break;
            case R.id.ml_pet_beauty:
                startActivity(new Intent(mContext, ActivityBeautyRanking.class));
                break;
            case R.id.ml_pet_hospital:
                startActivity(new Intent(mContext, ActivityHospitalRanking.class));
                break;
            case R.id.ml_pet_knowledge:
                startActivity(new Intent(mContext, ActivityDoctorKnowledge.class));
                break;
            // The three type icons map to c_type 1, 2 and 3, which showCase turns into names.
            case R.id.im_type1:
                showCase(1);
                break;
            case R.id.im_type2:
                showCase(2);
                break;
            case R.id.im_type3:
                showCase(3);
                break;
        }
    }

    /**
     * For example, c_type 2 sends c_type 2 together with c_type_name CASE_TYPES[1], which is 外科.
     */
    void showCase(int c_type) {
        startActivity(new Intent(mContext, ActivityCaseList.class)
                .putExtra("c_type", c_type)
                .putExtra("c_type_name", CASE_TYPES[c_type - 1]));
    }

    /**
     * Builds each banner page fresh for its position from videoList; the page count is the size of
     * that list.
     */
    class RollAdapter extends StaticPagerAdapter {
        @Override
        public View getView(ViewGroup container, int position) {
            View v = getLayoutInflater().inflate(R.layout.item_home_roll, container, false);
            ItemHolder h = new ItemHolder(v);
            Map<String, Object> m = videoList.get(position);
            Glide.with(mContext).load(HOST + MapUtil.getString(m, "vc_pic"))
                    .apply(MyGlideApply.GetRectangleImgSet()).into(h.imIcon);
            h.tvName.setText(MapUtil.getString(m, "vc_name"));
            // A position counter for each page: the second of five pages reads 2/5.
            h.tvInfo.setText((position + 1) + "/" + videoList.size());
            return v;
        }

        @Override
        public int getCount() {
            return videoList.size();
        }
    }

    /**
     * Shared base for the three list adapters. It stores the list reference given at construction
     * and a row layout, recycles rows through ItemHolder tags, and leaves filling each row to
     * setItem. getItem and getItemId return null and 0, so callers read items from the fragment's
     * list fields instead, as the click listeners in init do.
     */
    abstract class ListAdapter extends BaseAdapter {
        List<Map<String, Object>> list;
        int layout;

        ListAdapter(List<Map<String, Object>> list, int layout) {
            // Keeps the reference rather than a copy, so the adapter follows the list it was given
            // until setInfo builds a new adapter.
            this.list = list;
            this.layout = layout;
        }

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
            ItemHolder h;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(layout, parent, false);
                h = new ItemHolder(convertView);
                convertView.setTag(h);
            } else {
                h = (ItemHolder) convertView.getTag();
            }
            // Subclasses must set every view each time, because a recycled row still shows the
            // previous item's content.
            setItem(h, list.get(position));
            return convertView;
        }

        abstract void setItem(ItemHolder h, Map<String, Object> m);
    }

    class PetAdapter extends ListAdapter {
        PetAdapter() {
            // Rows use item_home_pet, which must contain im_icon, tv_name and tv_info for
            // ItemHolder to bind.
            super(petList, R.layout.item_home_pet);
        }

        @Override
        void setItem(ItemHolder h, Map<String, Object> m) {
            Glide.with(mContext).load(HOST + MapUtil.getString(m, "pet_icon"))
                    .apply(MyGlideApply.GetCircleImgSet(mContext).placeholder(R.drawable.pet_head).error(R.drawable.pet_head))
                    .into(h.imIcon);
            h.tvName.setText(MapUtil.getString(m, "pet_name"));
            // The info line joins StringTools' age text for pet_birthday, two spaces and the like
            // count, such as the age text followed by "  12赞".
            h.tvInfo.setText(StringTools.getPetAge(MapUtil.getString(m, "pet_birthday")) + "  " + MapUtil.getInt(m, "pet_good") + "赞");
        }
    }

    class HospitalAdapter extends ListAdapter {
        HospitalAdapter() {
            // Hospitals and articles share the item_home_list row layout and differ only in the
            // keys they read.
            super(hospitalList, R.layout.item_home_list);
        }

        @Override
        void setItem(ItemHolder h, Map<String, Object> m) {
            Glide.with(mContext).load(HOST + MapUtil.getString(m, "s_icon"))
                    .apply(MyGlideApply.GetFilletImgSet(mContext, 5)).into(h.imIcon);
            h.tvName.setText(MapUtil.getString(m, "s_name"));
            h.tvInfo.setText(MapUtil.getString(m, "s_address"));
        }
    }

    class KnowledgeAdapter extends ListAdapter {
        KnowledgeAdapter() {
            super(articleList, R.layout.item_home_list);
        }

        @Override
        void setItem(ItemHolder h, Map<String, Object> m) {
            Glide.with(mContext).load(HOST + MapUtil.getString(m, "a_photo"))
                    .apply(MyGlideApply.GetFilletImgSet(mContext, 5)).into(h.imIcon);
            h.tvName.setText(MapUtil.getString(m, "a_title"));
            h.tvInfo.setText(MapUtil.getString(m, "a_note"));
        }
    }

    /**
     * Static, so it holds no reference to the fragment; ButterKnife fills its three views from
     * whichever layout it is given, whether a list row, a pager page or a hand-built row.
     */
    static class ItemHolder {
        @BindView(R.id.im_icon)
        ImageView imIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_info)
        TextView tvInfo;

        ItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
