/*
 * Shows a paged list of pet-care articles fetched from the server, with pull-to-refresh, load-more
 * and a title search, and opens a tapped article in the web page. getList sends the current page
 * and search text as encrypted JSON and decrypts the reply. It then replaces the list on page 1,
 * or appends to it on later pages, and refreshes the adapter. page, maxPage, searchText and list
 * are shared by the listeners, the request callback and the adapter, which reads list on every
 * call.
 */
package com.eldaria.as_pet_club.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.eldaria.as_pet_club.ActivityWeb;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.pattonutil1_0.util.DateUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 养宠知识: 文章列表, 分页, 按标题搜索, 点一篇在网页里打开
 */
public class ActivityDoctorKnowledge extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.search)
    TextView search;

    Context mContext;
    /**
     * page is the page to request, starting at 1; maxPage is the page count the server last
     * reported, and it caps load-more.
     */
    int page = 1, maxPage = 1;
    /**
     * Empty until a search is made, and sent with every request, so paging after a search keeps
     * the same filter.
     */
    String searchText = "";
    /**
     * Replaced rather than cleared when page 1 arrives; the adapter reads this field each time, so
     * it sees the new list after notifyDataSetChanged.
     */
    List<Map<String, Object>> list = new ArrayList<>();
    KnowledgeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_knowledge);
        ButterKnife.bind(this);
        mContext = this;
        ((App) getApplication()).activities.add(this);
        init();
    }

    /**
     * Wires up the item-click, refresh and load-more listeners, then loads the first page.
     */
    void init() {
        adapter = new KnowledgeAdapter();
        swipeTarget.setAdapter(adapter);
        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's a_id picks the article page to open; position indexes list directly
                // because rows map one-to-one onto its entries.
                String url = "http://app.clinic-host.example/html5/article.php?a_id=" + MapUtil.getInt(list.get(position), "a_id");
                startActivity(new Intent(mContext, ActivityWeb.class)
                        .putExtra("title", "文章详情")
                        .putExtra("url", url));
            }
        });
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, so the response replaces the list.
                page = 1;
                getList();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With page 2 and maxPage 3, page becomes 3 and that page is requested; with page
                // 3 it stays 3 and only the toast shows.
                if (page < maxPage) {
                    page++;
                    getList();
                } else {
                    Mytoast.show(mContext, "已经到底了");
                    // The footer has to be stopped here, because no request will end the load-more
                    // animation.
                    stop();
                }
            }
        });
        getList();
    }

    /**
     * Ends every loading indicator: the dialog, the refresh header and the load-more footer; both
     * request outcomes call it.
     */
    void stop() {
        LoadDialog.stop();
        swipeToLoad.setRefreshing(false);
        swipeToLoad.setLoadingMore(false);
    }

    void getList() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            // An error from the network check is only printed, and the request goes ahead.
            e.printStackTrace();
        }
        // The request body holds the command list, the page number as text and the search text.
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "list");
        params.put("page", page + "");
        params.put("search_name", searchText);
        LoadDialog.start(mContext);
        // The parameters are serialized with Gson, encrypted, and posted as the single form field
        // data; the reply is decrypted with the matching call below.
        String data = EncryptionManager.encry(new Gson().toJson(params));
        OkHttpUtils.post().url("http://app.clinic-host.example/api/article.php").addParams("data", data).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stop();
            }

            @Override
            public void onResponse(String response, int id) {
                // Indicators stop before parsing, so they close even when the reply cannot be
                // used.
                stop();
                String json = EncryptionManager.decry(response);
                Logger.e("json:" + json);
                Map<String, Object> map = JSON.parseObject(json);
                // Only flag 1 updates the list; any other reply leaves it as it was.
                if (MapUtil.getInt(map, "flag") == 1) {
                    Map<String, Object> dataMap = (Map<String, Object>) map.get("data");
                    List<Map<String, Object>> l = (List<Map<String, Object>>) dataMap.get("list");
                    // data.page holds the total page count, which bounds later load-more calls.
                    maxPage = MapUtil.getInt(dataMap, "page");
                    // On page 1 a new list replaces the old one, and an empty first page shows a
                    // no-articles toast; later pages append.
                    if (page == 1) {
                        list = new ArrayList<>();
                        if (l.size() == 0) {
                            Mytoast.show(mContext, "暂无文章");
                        }
                    }
                    list.addAll(l);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.search})
    public void onViewClicked(View view) {
        // Back closes the page; search takes the trimmed text, resets to page 1 and reloads, so
        // the results replace the old list.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.search:
                searchText = etSearch.getText().toString().trim();
                page = 1;
                getList();
                break;
        }
    }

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
            Holder holder;
            // Rows are recycled: a new row gets a Holder stored as its tag, and a reused row gets
            // its Holder back from the tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_doctor_knowledge, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);
            // a_photo is a path relative to the server root; the image goes through MyGlideApply's
            // GetFilletImgSet with 5.
            Glide.with(mContext).load("http://app.clinic-host.example/" + MapUtil.getString(map, "a_photo"))
                    .apply(MyGlideApply.GetFilletImgSet(mContext, 5)).into(holder.ivIcon);
            holder.tvTitle.setText(MapUtil.getString(map, "a_title"));
            holder.tvSubTitle.setText(MapUtil.getString(map, "a_note"));
            // Falls back to a_addtime when a_publishtime is empty.
            String time = MapUtil.getString(map, "a_publishtime");
            if (time.isEmpty()) {
                time = MapUtil.getString(map, "a_addtime");
            }
            // Parses the time as yyyy-MM-dd HH:mm:ss and shows only its yyyy-MM-dd part; a value
            // that fails to parse leaves the time blank.
            try {
                holder.tvTime.setText(DateUtil.dateToString(DateUtil.stringToDate(time, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));
            } catch (Exception e) {
                holder.tvTime.setText("");
            }
            return convertView;
        }

        /**
         * Holds the row's views, bound by ButterKnife once, when the row is first inflated.
         */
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
