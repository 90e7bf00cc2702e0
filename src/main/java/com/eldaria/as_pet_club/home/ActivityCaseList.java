/*
 * Shows a paged, pull-to-refresh list of cases for one category, which is passed in the launching
 * intent, and fetches each page from an encrypted HTTP endpoint. init reads the category and fires
 * the first request. It then wires refresh, which resets the page to 1, and load-more, which moves
 * to the next page, to getCaseList. getCaseList shares the page counter, the row list and the
 * adapter with its response callback. Page 1 replaces the list and adapter, later pages append,
 * and an empty or unsuccessful page-1 reply leaves an empty list so the empty view shows. Tapping
 * a row opens its case detail, and tapping a row's icon opens that doctor's screen.
 */
package com.eldaria.as_pet_club.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.eldaria.as_pet_club.activitys.ActivityCaseDetailInUser;
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.StringUtil;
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

public class ActivityCaseList extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.empty_notice)
    TextView emptyNotice;
    @BindView(R.id.empty_refresh)
    TextView emptyRefresh;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_list);
        ButterKnife.bind(this);
        // Kept as the context for toasts, the dialog, inflation, Glide and intents, including
        // inside the anonymous listeners and callbacks.
        mContext=this;
        ((App)getApplication()).activities.add(this);
        init();
    }

    /**
     * Category id sent as "c_type" with every request; it defaults to 0 when the intent carries no
     * such extra.
     */
    int c_type=0;
    /**
     * 1-based page number shared by the refresh, load-more and response paths. Refresh sets it to
     * 1, load-more increments it, and a failed load rolls it back.
     */
    int page=1;
    void init(){
        String c_type_name=getIntent().getStringExtra("c_type_name");
        if(c_type_name!=null){
            // The title is the category name plus a fixed suffix, or the suffix alone when no name
            // was passed.
            tvTitle.setText(c_type_name+"案例");
        }else{
            tvTitle.setText("案例");
        }
        c_type=getIntent().getIntExtra("c_type",0);
        page=1;
        getCaseList();

        // The first request is already in flight before these listeners are attached, and its
        // callback only runs later on the main thread.
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                getCaseList();
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getCaseList();
            }
        });

        emptyNotice.setText("暂无此类别案例");
        // The ListView shows emptyView whenever the adapter reports zero rows, for example after
        // an empty page-1 reply installs an empty list.
        swipeTarget.setEmptyView(emptyView);

        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are read from list by position because CaseAdapter.getItem returns null.
                // The ids and title of the tapped case go to the detail screen as extras.
                Map<String,Object> map=list.get(position);
                startActivity(new Intent(mContext, ActivityCaseDetailInUser.class)
                .putExtra("title",MapUtil.getString(map,"c_title"))
                .putExtra("c_id",MapUtil.getInt(map,"c_id"))
                .putExtra("d_id",MapUtil.getInt(map,"d_id"))
                );
            }
        });
    }

    /**
     * Ends both swipe indicators and the loading dialog. It is called on every way out of a
     * request: no network, error, and any response.
     */
    void stopLoad(){
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        LoadDialog.stop();
    }

    /**
     * Rows as parsed maps, shared by CaseAdapter, the item click listener and the response
     * callback.
     */
    List<Map<String, Object>> list;
    CaseAdapter adapter;
    /**
     * Builds a map of cmd, c_type and page, serialises it to JSON with Gson, encrypts it, and
     * posts it as the single "data" parameter. The reply is decrypted and parsed with fastjson
     * before the list is updated.
     */
    void getCaseList() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                stopLoad();
                // Undoes the increment made by onLoadMore, so the next load-more asks for the same
                // page again. For example, page 3 becomes 2, and the next pull requests 3 again.
                if (page > 1) page--;
                return;
            }
        } catch (Exception e) {
            // If the network check itself throws, the exception is only printed and the request is
            // still sent.
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<>();
        LocalDate.getUserInfo(mContext);
        map.put("cmd", "case_list2");
        map.put("c_type", c_type+"");
        map.put("page", page+"");

        // This dialog stays open until stopLoad runs in one of the callbacks.
        LoadDialog.start(mContext);

        String json = new Gson().toJson(map);
        final String eny_string = EncryptionManager.encry(json);
        Logger.e("map:" + map.toString());
        Logger.e("eny_string:" + eny_string);

        OkHttpUtils.post().url("http://app.casehost.example/api/case.php")
                .addParams("data", eny_string)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoad();
                // Same rollback as the offline case, so a failed page-2 load leaves page at 1.
                if (page > 1) page--;
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.e("response:" + response);
                stopLoad();
                String json=EncryptionManager.decry(response);
                Logger.e("json:" + json);
                Map<String, Object> map=JSON.parseObject(json);
                // Only flag 1 is treated as success. Any other value follows the same path as an
                // empty reply.
                if(MapUtil.getInt(map,"flag")==1) {
                    Map<String,Object> data_map=(Map<String,Object>)map.get("data");
                    List<Map<String,Object>> temp_list=(List<Map<String,Object>>)data_map.get("list");
                    if(temp_list!=null&&temp_list.size()>0){
                        // A new list and adapter are installed for page 1, or when no list exists
                        // yet; this covers a load-more that succeeds after page 1 never arrived.
                        // Otherwise the rows are appended and the same adapter is told to redraw.
                        if (page == 1 || list == null) {
                            list=temp_list;
                            adapter=new CaseAdapter();
                            swipeTarget.setAdapter(adapter);
                        }else{
                            list.addAll(temp_list);
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        // An empty page 1 installs an empty list so the empty view appears. An
                        // empty later page keeps the rows already shown and only shows a toast.
                        if (page == 1) {
                            list =new ArrayList<>();
                            adapter=new CaseAdapter();
                            swipeTarget.setAdapter(adapter);
                            Mytoast.show(mContext,"暂无记录");
                        }else{
                            Mytoast.show(mContext,"已经到底了");
                        }
                    }
                }else{
                    if (page == 1) {
                        list =new ArrayList<>();
                        adapter=new CaseAdapter();
                        swipeTarget.setAdapter(adapter);
                        Mytoast.show(mContext,"暂无记录");
                    }else{
                        Mytoast.show(mContext,"已经到底了");
                    }
                }
            }
        });
    }

    /**
     * Only the back icon is routed here, and it closes the screen.
     */
    @OnClick({ R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * getCount reads the activity's list field on every call, so rows appended in getCaseList
     * appear after notifyDataSetChanged. The adapter is only set once list is non-null.
     */
    class CaseAdapter extends BaseAdapter {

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
            // Recycled rows reuse the Holder stored in their tag. Only new rows are inflated and
            // bound.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_case4, parent, false);
                holder=new Holder(convertView);
                convertView.setTag(holder);
            }else{
                holder=(Holder)convertView.getTag();
            }

            Map<String,Object> map=list.get(position);
            holder.tvTitle.setText(MapUtil.getString(map,"c_title"));
            holder.tvNum.setText(MapUtil.getInt(map,"num")+"人点赞");
            String c_content=MapUtil.getString(map,"c_content");
            // strip inline images so only the text is shown in the summary
            c_content= StringUtil.replaceAll(c_content,"<img","/><br/>","",true,false);
            c_content=StringUtil.replaceAll(c_content,"<img","/>","",true,false);
            // Runs after both image passes, so any leftover line-break tags are removed before the
            // text is rendered as HTML.
            c_content=c_content.replace("<br/>","");

            holder.tvInfo.setText(Html.fromHtml(c_content));

            // The icon URL is the host prefix plus the relative "d_icon" path from the row, and it
            // is loaded circle-cropped.
            Glide.with(mContext).load("http://app.casehost.example/"+ MapUtil.getString(map,"d_icon")).apply(MyGlideApply.GetCircleImgSet(mContext)).into(holder.imIcon);
            holder.tvName.setText(MapUtil.getString(map,"d_name")+"医生");
            holder.tvTime.setText(MapUtil.getString(map,"c_addtime"));

            // The listener is set again on every getView because rows are recycled. Capturing d_id
            // here makes each click open the doctor for the row currently shown.
            int d_id=MapUtil.getInt(map,"d_id");
            holder.imIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, ActivityDoctorInfo.class).putExtra("d_id",d_id));
                }
            });

            return convertView;
        }

        /**
         * Caches one row's views; ButterKnife fills its fields from the row view in the
         * constructor.
         */
        class Holder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.tv_info)
            TextView tvInfo;
            @BindView(R.id.im_icon)
            ImageView imIcon;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_time)
            TextView tvTime;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }

}
