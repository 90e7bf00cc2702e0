/*
 * Shows a paged list of evaluations for the doctor named by the d_id extra, with pull-to-refresh
 * and load-more. init creates the backing list and EvaAdapter, registers the refresh and load-more
 * listeners, and fetches page 1. Each fetch goes through getList, which posts an encrypted request
 * and merges the decrypted page into the adapter. The page and maxPage fields are shared between
 * the listeners and the response callback: a listener moves page first, and any failure moves it
 * back. stop hides the dialog and both swipe indicators after each outcome.
 */
package com.eldaria.as_pet_club.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.eldaria.pattonutil1_0.views.StarBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityDoctorEva extends AppCompatActivity {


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

    EvaAdapter adapter;
    Context mContext;
    /**
     * The activity's copy of the loaded rows. The adapter keeps its own copy, so both are updated
     * together for each page.
     */
    List<Map<String, Object>> list;

    /**
     * Doctor id from the intent. With 0 or a negative value, init sets up nothing and no request
     * is made.
     */
    int d_id = 0;
    /**
     * page is the page being requested or last loaded. maxPage is the page count the server
     * reports, starting at 1 so load-more does nothing before the first reply.
     */
    int page = 1, maxPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_eva);
        ButterKnife.bind(this);
        mContext = this;
        ((App) getApplication()).activities.add(this);
        init();
    }

    void init() {
        d_id = getIntent().getIntExtra("d_id", 0);
        if (d_id > 0) {
            list = new ArrayList<>();
            adapter = new EvaAdapter(mContext, list);
            swipeTarget.setAdapter(adapter);
            refresh();
            getList();
        }
    }

    /**
     * Only registers listeners. Refresh resets both counters to 1 before fetching, and load-more
     * advances page only while it is below maxPage. For example, with page 2 and maxPage 3 a swipe
     * fetches page 3, and the next swipe only shows the end toast.
     */
    void refresh() {
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                maxPage = 1;
                getList();
            }
        });
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (page < maxPage) {
                    page++;
                    getList();
                } else {
                    Mytoast.show(mContext, "已经到底了");
                    stop();
                }
            }
        });
    }

    /**
     * Wrapped in try because it also runs from network callbacks, where any failure here is only
     * printed.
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

    void getList() {
        try {
            // Without a network, a page advanced by load-more is rolled back, so the next swipe
            // asks for the same page again.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                stop();
                if (page > 1) page--;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request carries the command, page number and doctor id as strings, serialized with
        // Gson and encrypted into the data form field.
        Map<String, String> params = new HashMap<String, String>();
        params.put("cmd", "comment_page");
        params.put("page", page + "");
        params.put("d_id", d_id + "");

        LoadDialog.start(mContext);

        String parmas_data = new Gson().toJson(params);
        String send_data = EncryptionManager.encry(parmas_data);
        OkHttpUtils.post().url("http://app.clinic-service.example/api/doctor.php").addParams("data", send_data).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                stop();
                LoadDialog.stop();
                // A load-more page is rolled back on failure, while page 1 stays at 1.
                if (page > 1) page--;
            }

            @Override
            public void onResponse(String s, int i) {
                stop();
                Logger.e("response:" + s);
                LoadDialog.stop();
                String json = EncryptionManager.decry(s);
                Logger.e("json:" + json);
                // Expects data to hold list, the rows of this page, and page, the total page
                // count, which replaces maxPage on every successful reply.
                Map<String, Object> jsonMap = JSON.parseObject(json);
                if (MapUtil.getInt(jsonMap, "flag") == 1) {
                    Map<String, Object> dataMap = (Map<String, Object>) jsonMap.get("data");
                    List<Map<String, Object>> s_list = (List<Map<String, Object>>) dataMap.get("list");
                    maxPage = MapUtil.getInt(dataMap, "page");
                    if (s_list != null && s_list.size() > 0) {
                        // Page 1 replaces everything, so a refresh drops rows from earlier pages.
                        // Later pages are appended to both lists.
                        if (page == 1) {
                            list = s_list;
                            adapter.setList(list);
                        } else {
                            list.addAll(s_list);
                            adapter.addList(s_list);
                        }
                    } else {
                        // An empty first page clears the list and shows a toast. An empty later
                        // page is undone, so page stays on the last page that had rows.
                        if (page == 1) {
                            Mytoast.show(mContext, "暂无评价");
                            page = 1;
                            list = new ArrayList<>();
                            adapter.setList(list);
                        } else {
                            Mytoast.show(mContext, "没有更多了");
                            page--;
                        }
                    }
                } else {
                    // A flag other than 1 is treated like a failed request, including the page
                    // rollback.
                    if (page > 1) page--;
                }
            }
        });

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * BaseAdapter over row maps. It copies each incoming list, so changes to the activity's list
     * show only after setList or addList is called.
     */
    class EvaAdapter extends BaseAdapter {
        Context mContext;
        List<Map<String, Object>> list;

        public EvaAdapter(Context mContext, List<Map<String, Object>> list) {
            this.mContext = mContext;
            this.list = new ArrayList<Map<String, Object>>(list);
        }

        public void setList(List<Map<String, Object>> list) {
            this.list = new ArrayList<Map<String, Object>>(list);
            notifyDataSetChanged();
        }

        public void addList(List<Map<String, Object>> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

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
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The Holder is stored in the view tag, so recycled rows skip inflation and view
            // lookups.
            Holder holder = null;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_doctor_eva, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            Map<String, Object> map = list.get(i);
            // The avatar path is appended to the server base URL. Glide shows the head drawable
            // while loading and when loading fails.
            Glide.with(mContext).load("http://app.clinic-service.example/" + MapUtil.getString(map, "mem_icon")).apply(MyGlideApply.GetCircleImgSet(mContext).placeholder(R.drawable.head).error(R.drawable.head)).into(holder.imIcon);
            holder.tvName.setText(MapUtil.getString(map, "mem_name"));
            holder.starbar.setStarMark(MapUtil.getInt(map, "q_comment_point"));
            holder.tvContent.setText(MapUtil.getString(map, "q_comment_content"));
            // The time is parsed as yyyy-MM-dd HH:mm:ss and shown without seconds. If parsing
            // fails, the label is set to an empty string, which also clears text left in a
            // recycled row.
            String time = "";
            try {
                Date d_time = DateUtil.stringToDate(MapUtil.getString(map, "q_time"), "yyyy-MM-dd HH:mm:ss");
                time = DateUtil.dateToString(d_time, "yyyy-MM-dd HH:mm");
                holder.tvTime.setText(time);
            } catch (Exception e) {
                holder.tvTime.setText(time);
                e.printStackTrace();
            }
            return view;
        }


        class Holder {

            @BindView(R.id.im_icon)
            ImageView imIcon;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.starbar)
            StarBar starbar;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_content)
            TextView tvContent;

            /**
             * ButterKnife fills the fields from the inflated row through the matching Holder
             * binding class.
             */
            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
