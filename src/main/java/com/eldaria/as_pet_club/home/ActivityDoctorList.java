/*
 * Shows a paged, filterable list of doctors fetched from a remote API, with sort order, city and
 * department filters plus a text search. onCreate binds the views and calls init, which reads the
 * search and department text from the launching intent, fetches the department list, wires
 * pull-to-refresh and load-more, and requests page 1. Every filter change goes through doRefresh,
 * which resets paging and calls getList. getList sends the filters encrypted and then either
 * replaces or appends rows, depending on page. The activity's list and the adapter's copy must
 * receive the same rows, since item clicks index into the activity's list.
 */
package com.eldaria.as_pet_club.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.MyLine;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityDoctorList extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.empty_notice)
    TextView emptyNotice;
    @BindView(R.id.empty_refresh)
    TextView emptyRefresh;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ml_1)
    MyLine ml1;
    @BindView(R.id.ml_2)
    MyLine ml2;
    @BindView(R.id.ml_3)
    MyLine ml3;

    Context mContext;
    int dc_id = 0;

    /**
     * page is the page being requested; maxPage is the last page reported by the server and bounds
     * load-more.
     */
    int page = 1;
    int maxPage = 1;
    /**
     * Null when the launching intent has no "searchText" extra; getList then leaves search_name
     * out of the request.
     */
    String searchText = "";

    String classRoomText = "";
    int city_id = 0;
    /**
     * Sort code sent as "order"; the default 3 matches the first choice in showTypeSelect.
     */
    int order = 3;

    /**
     * Rows shown in the list; the adapter keeps its own copy.
     */
    List<Map<String, Object>> list;
    DoctorListAdapter adapter;
    /**
     * Department entries from getClassRoom; stays null until that request succeeds.
     */
    List<Map<String, Object>> classRoomList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list);
        ButterKnife.bind(this);
        mContext = this;
        ((App) getApplication()).activities.add(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).activities.remove(this);
    }

    /**
     * The search and department text must be read before getList runs, because getList sends them;
     * refresh only installs listeners, so getList is what loads page 1.
     */
    void init() {
        initSearch();
        initClassRoom();
        list = new ArrayList<>();
        adapter = new DoctorListAdapter(mContext, list);
        swipeTarget.setAdapter(adapter);
        // The empty view appears only while the adapter has no rows.
        emptyNotice.setText("暂无您搜索的医生");
        swipeTarget.setEmptyView(emptyView);
        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads from the activity's list, not the adapter's copy, so the position is valid
                // only while both lists hold the same rows.
                Map<String,Object> map = list.get(position);
                startActivity(new Intent(mContext,ActivityDoctorInfo.class)
                        .putExtra("d_id", MapUtil.getInt(map,"d_id")));
            }
        });
        getClassRoom();
        refresh();
        getList();
    }

    /**
     * Only the keyboard's search action triggers a query; other actions return false so their
     * default handling still runs.
     */
    void initSearch(){
        searchText = getIntent().getStringExtra("searchText");
        etSearch.setText(searchText);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH)// 修改回车键功能
                {
                    // 先隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // peekDecorView can return null before the window has a view, so the keyboard
                    // is hidden only when one exists.
                    View decorView = ActivityDoctorList.this.getWindow().peekDecorView();
                    if (decorView != null) {
                        imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                    }
                    searchText = etSearch.getText().toString().trim();
                    doRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A missing extra becomes an empty string, so class_name is always sent; a given name is also
     * shown on the department selector.
     */
    void initClassRoom(){
       classRoomText = getIntent().getStringExtra("classRoomText");
       if (classRoomText==null){
           classRoomText ="";
       } else {
           ml3.setText1_text(classRoomText);
       }
    }


    /**
     * Pull-to-refresh restarts at page 1, while load-more asks for the next page only while page
     * is below maxPage. For example, with maxPage 3 and page 3, load-more shows the end-of-list
     * toast and stops the spinners instead of sending a request.
     */
    void refresh() {
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载下一页
                if (page < maxPage){
                    page ++;
                    getList();
                } else {
                    Mytoast.show(mContext,"已经到底了");
                    stop();
                }
            }
        });
    }

    /**
     * maxPage drops back to 1 until the response reports the real count, so load-more cannot run
     * ahead during the reload.
     */
    void doRefresh(){
        page= 1;
        maxPage = 1;
        getList();
    }



    /**
     * Ends the loading dialog and the swipe layout's refresh and load-more animations; exceptions
     * are only printed, so any callback path can call it.
     */
    void stop() {
        try {
            LoadDialog.stop();
            swipeToLoad.setRefreshing(false);
            swipeToLoad.setLoadingMore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the request from page, city_id, search text, department and order, encrypts its JSON
     * into a single "data" form field, and shows a loading dialog until a callback arrives.
     */
    void getList() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                stop();
                // Load-more increments page before calling here, so a failed later page steps
                // back, and the next load-more retries that same page.
                if (page > 1) page--;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> vals = new HashMap<>();
        vals.put("cmd", "list");
        vals.put("page",page+"");
        vals.put("city_id",city_id+"");
        // Null filters are left out; an empty string is still sent.
        if (searchText!=null){
            vals.put("search_name",searchText);
        }
        if (classRoomText!=null){
            vals.put("class_name",classRoomText);
        }
        vals.put("order",order+"");
        LoadDialog.start(mContext);

        String data = EncryptionManager.encry(new Gson().toJson(vals));
        OkHttpUtils
                .post()
                .url("http://app.clinic-host.example/api/doctor.php")
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Same rollback as in the offline case: a failed page above 1 is undone.
                        stop();
                        LoadDialog.stop();
                        if (page > 1) page--;
                        Mytoast.show(mContext, "加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stop();
                        Logger.e("response:" + response);
                        LoadDialog.stop();
                        // The response body is encrypted too, and is decrypted before parsing.
                        String json = EncryptionManager.decry(response);
                        Logger.e("json:" + json);
                        try {
                            Map<String, Object> map = JSON.parseObject(json);
                            // Any flag other than 1 leaves the rows and page unchanged and shows
                            // no message.
                            if (MapUtil.getInt(map, "flag") == 1) {
                                Map<String, Object> data = (Map<String, Object>) map.get("data");
                                List<Map<String, Object>> listmap = (List<Map<String, Object>>) data.get("list");
                                // The server reports the total page count as "page" inside data.
                                maxPage = MapUtil.getInt(data, "page");
                                if (listmap != null && listmap.size()>0) {
                                    // Page 1 replaces the rows, and setList copies them. Later
                                    // pages are appended to both lists so that positions keep
                                    // matching.
                                    if (page==1){
                                        list = listmap;
                                        adapter.setList(list);
                                    } else {
                                        list.addAll(listmap);
                                        adapter.addList(listmap);
                                    }
                                } else {
                                    // An empty first page swaps in a fresh empty adapter, which
                                    // brings up the empty view; an empty later page undoes the
                                    // page increment.
                                    if (page==1){
                                        Mytoast.show(mContext, "暂无医生");
                                        page = 1;
                                        list = new ArrayList<>();
                                        adapter = new DoctorListAdapter(mContext, list);
                                        swipeTarget.setAdapter(adapter);
                                    } else {
                                        Mytoast.show(mContext, "没有更多了");
                                        page --;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any parse or cast failure, such as a missing "data" object, is
                            // treated as no results and resets to an empty page 1.
                            Mytoast.show(mContext, "暂无医生");
                            Logger.e("DoctorList getList", e.toString());
                            page = 1;
                            list = new ArrayList<>();
                            adapter = new DoctorListAdapter(mContext, list);
                            swipeTarget.setAdapter(adapter);
                        }
                    }
                });
    }

    /**
     * Loads the department list without a loading dialog; on failure classRoomList stays null, and
     * the selector then offers only its first entry.
     */
    void getClassRoom(){
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> vals = new HashMap<>();
        vals.put("cmd", "doctor_class");

        String data = EncryptionManager.encry(new Gson().toJson(vals));
        OkHttpUtils
                .post()
                .url("http://app.clinic-host.example/api/doctor.php")
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Mytoast.show(mContext, "加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e("response:" + response);
                        String json = EncryptionManager.decry(response);
                        Logger.e("json:" + json);
                        Map<String, Object> map = JSON.parseObject(json);
                        if(MapUtil.getInt(map,"flag")==1){
                            Logger.i("questionDetail",map.toString());
                            classRoomList = (List<Map<String, Object>>) map.get("data");
                        }
                    }
                });
    }

    /**
     * The dialog index maps to the server's order code: 0 to 3, 1 to 1, 2 to 2. Picking any entry
     * updates the label and reloads from page 1.
     */
    void showTypeSelect(){
        String[] ss = {"综合排序","评分排序","回答次数"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(ss, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ml1.setText1_text(ss[which]);
                        if (which==0){
                            order = 3;
                        } else if(which==1){
                            order = 1;
                        } else {
                            order = 2;
                        }
                        doRefresh();
                    }
        });
        builder.show();
    }

    void showClassRoomSelect(){
        List<String> l = new ArrayList<>();
        // Index 0 is the clear-filter entry, so server entries start at index 1, and their names
        // are what gets sent as class_name.
        l.add("全部科室");
        if (classRoomList != null) {
            for (int i=0;i<classRoomList.size();i++) {
                l.add(MapUtil.getString(classRoomList.get(i),"dc_name"));
            }
        }
        String[] ss = l.toArray(new  String[l.size()]);


        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(ss, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ml3.setText1_text(ss[which]);
                // Choosing the first entry sets an empty name rather than null, so class_name is
                // still sent, only empty.
                if (which==0){
                    classRoomText="";
                } else {
                    classRoomText = ss[which];
                }
                doRefresh();
            }
        });
        builder.show();
    }

    /**
     * ButterKnife routes taps on these five ids here; ml_2 opens the city picker with request code
     * 1, which onActivityResult answers.
     */
    @OnClick({R.id.iv_back, R.id.ml_1, R.id.ml_2, R.id.ml_3,R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ml_1:
                showTypeSelect();
                break;
            case R.id.ml_2:
                startActivityForResult(new Intent(mContext, ActivityAddress2.class).putExtra("type", 1), 1);
                break;
            case R.id.ml_3:
                showClassRoomSelect();
                break;
            case R.id.iv_search:
                //执行搜索
                searchText = etSearch.getText().toString().trim();
                doRefresh();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no data are ignored.
        if (null == data) {
            return;
        }
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // city_id is stored even when no name comes back, but the list reloads only
                    // when a name is present.
                    city_id = data.getIntExtra("city_id", 0);
                    String text = data.getStringExtra("city_name");
                    if (null != text) {
                        ml2.setText1_text(text);
                        doRefresh();
                    }
                }
                break;
        }
    }



    /**
     * Keeps its own copy of the rows: the constructor and setList both copy the given list, so
     * later changes to the caller's list reach it only through addList.
     */
    class DoctorListAdapter extends BaseAdapter {
        List<Map<String, Object>> list;
        Context mContext;

        public DoctorListAdapter(Context mContext, List<Map<String, Object>> list) {
            this.mContext = mContext;
            this.list = new ArrayList<>(list);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        public void setList(List<Map<String, Object>> l) {
            list = new ArrayList<>(l);
            notifyDataSetChanged();
        }
        public void addList(List<Map<String, Object>> na) {
            list.addAll(na);
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses row views: a new view gets a Holder stored as its tag, and a recycled view
         * returns that Holder, so every field is set again for each position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (null == convertView) {
                convertView = getLayoutInflater().inflate(R.layout.item_doctor, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            Map<String, Object> map = list.get(position);
             holder.tvDoctorName.setText(MapUtil.getString(map,"d_name"));
             // The row's icon path is appended to the server base address and loaded with the
             // options from MyGlideApply.GetFilletImgSet.
             String icon = "http://app.clinic-host.example/"+ MapUtil.getString(map,"d_icon");
            Glide.with(mContext).load(icon).apply(MyGlideApply.GetFilletImgSet(mContext,2)).into(holder.imHospitalIcon);
            holder.tvDoctorClass.setText(MapUtil.getString(map,"lev_name"));
            double point = MapUtil.getDouble(map,"point");
            // A zero score shows "0"; any other value is rounded to one decimal, so 4.56 becomes
            // "4.6".
            if (point == 0){
                holder.tvStarNum.setText("0");
            } else {
                holder.tvStarNum.setText(String.format("%.1f",point));
            }
            holder.tvReviewNum.setText(MapUtil.getString(map,"reply")+"次回复");

            // Captured as final locals so each row's ask button opens the question screen for that
            // row's doctor; a recycled view gets a new listener with the new values.
            final int d_id = MapUtil.getInt(map,"d_id");
            final String d_code = MapUtil.getString(map,"d_code");
            holder.btnAsk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext,ActivityQuestionAsk.class)
                    .putExtra("d_id",d_id).putExtra("d_code",d_code));
                }
            });

            // Department names arrive comma-separated and the commas become spaces, so "a,b" shows
            // as "a b"; this sets the final text of tvDoctorClass.
            String classroom = MapUtil.getString(map,"d_classroom").replace(",", " ");
            String good = MapUtil.getString(map,"d_good");
            holder.tvDoctorClass.setText("科室:"+classroom);

            return convertView;
        }

        /**
         * ButterKnife.bind fills these fields from the row view through the generated binding
         * class.
         */
        class Holder {
            @BindView(R.id.im_hospital_icon)
            ImageView imHospitalIcon;
            @BindView(R.id.tv_doctor_name)
            TextView tvDoctorName;
            @BindView(R.id.im_check)
            ImageView imCheck;
            @BindView(R.id.tv_doctor_class)
            TextView tvDoctorClass;
            @BindView(R.id.tv_star_num)
            TextView tvStarNum;
            @BindView(R.id.tv_review_num)
            TextView tvReviewNum;
            @BindView(R.id.btn_ask)
            TextView btnAsk;
            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
