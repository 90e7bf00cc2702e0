/*
 * Shows one of four message lists, chosen by the intent's "type" extra: fans, comments, likes and
 * replies. It loads them page by page from the message endpoint. getList sends the current page
 * and type as encrypted JSON. On the decrypted reply it either replaces the adapter's rows (page
 * 1) or appends them (later pages). The activity's list field and the active adapter's own copy
 * are kept in the same order, because item clicks index the activity list while the adapter draws
 * from its copy. Pull-to-refresh, load-more and every onResume drive getList through the shared
 * page and maxPage counters. An item click opens a detail screen and posts a read mark for that
 * message.
 */
package com.eldaria.as_pet_club.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.eldaria.as_pet_club.Community.ActivityCommunityEva;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.home.ActivityDoctorReplyInfo;
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.as_pet_club.my.ActivityMyPet;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.util.DateUtil;
import com.eldaria.pattonutil1_0.util.DensityUtils;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.MyWindowUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.FooterView;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityNewsList extends Activity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.empty_notice)
    TextView emptyNotice;
    @BindView(R.id.empty_refresh)
    TextView emptyRefresh;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Page currently requested, starting at 1. It is moved back by one when a later page fails, is
     * offline or comes back empty, so the next load-more asks for the same page again.
     */
    int page=1;
    /**
     * Total page count from the last successful reply. Load-more advances only while page is below
     * it.
     */
    int maxPage=1;
    Context mContext;
    /**
     * Read from the intent on each init. It selects the title, adapter, click target and request
     * command, and only the values 1 to 4 have a branch for each.
     */
    int type = 1;
    /**
     * Only the adapter matching type is ever created. The others stay null.
     */
    FansPetNewsAdapter fansPetNewsAdapter;
    CommentNewsAdapter commentNewsAdapter;
    LikeNewsAdapter likeNewsAdapter;
    SystemNewsAdapter systemNewsAdapter;
    /**
     * Rows in the order the list shows them. Click listeners look positions up here, so it must
     * stay parallel with the active adapter's copy.
     */
    List<Map<String,Object>> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound view field is used. refresh only registers
        // listeners, and the first data load happens in onResume through init.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        ButterKnife.bind(this);
        ((App) getApplication()).activities.add(this);
        mContext = this;

        refresh();

    }

    @Override
    protected void onResume() {
        // Every resume resets to page 1 and fetches again, so coming back from a detail screen
        // reloads the list from the start.
        super.onResume();
        init();
    }

    /**
     * The null check on each adapter makes the setup in a branch run only on the first resume. For
     * example, with type 3 the first call builds likeNewsAdapter and its click listener, and a
     * second call finds it non-null, skips every branch and goes straight to the reload.
     */
    void init() {
        // Defaults to 1, the fan list, when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
        if (list == null) list=new ArrayList<>();
        if (fansPetNewsAdapter == null && type == 1) {
            emptyNotice.setText("你目前还没有宠物粉丝");
            tvPageTitle.setText("宠物粉丝");
            // Only the fan list sets a divider height.
            swipeTarget.setDividerHeight((int) getResources().getDimension(R.dimen.line_size_small));
            fansPetNewsAdapter=new FansPetNewsAdapter(mContext,list);
            swipeTarget.setAdapter(fansPetNewsAdapter);
            swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the activity's list field at click time rather than a captured copy,
                    // so it sees rows from later pages and replaced first pages.
                    Map<String, Object> map = list.get(position);
                    startActivity(new Intent(mContext, ActivityMyPet.class).putExtra("mem_code",MapUtil.getString(map,"mem_code")));
                    // The read mark is sent after the detail screen is started. Its result is not
                    // awaited.
                    setRead(MapUtil.getInt(map,"m_id"));
                }
            });
        } else if (commentNewsAdapter == null && type == 2) {
            emptyNotice.setText("你目前还没有收到评论");
            tvPageTitle.setText("收到的评论");
            commentNewsAdapter=new CommentNewsAdapter(mContext,list);
            swipeTarget.setAdapter(commentNewsAdapter);
            swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Map<String, Object> map = list.get(position);
                    startActivity(new Intent(mContext, ActivityCommunityEva.class).putExtra("t_id",MapUtil.getInt(map,"t_id")));
                    setRead(MapUtil.getInt(map,"m_id"));
                }
            });
        } else if (likeNewsAdapter == null && type == 3) {
            emptyNotice.setText("你目前还没有收赞");
            tvPageTitle.setText("收到的赞");
            likeNewsAdapter=new LikeNewsAdapter(mContext,list);
            swipeTarget.setAdapter(likeNewsAdapter);
            // Likes open the same post screen as comments, keyed by t_id.
            swipeTarget.setOnItemClickListener((parent, view, position, id) -> {
                Map<String, Object> map = list.get(position);
                startActivity(new Intent(mContext, ActivityCommunityEva.class).putExtra("t_id",MapUtil.getInt(map,"t_id")));
                setRead(MapUtil.getInt(map,"m_id"));
            });
        } else if (systemNewsAdapter == null && type == 4) {
            emptyNotice.setText("你目前还没有收到新的回复");
            tvPageTitle.setText("收到的回答");
            systemNewsAdapter=new SystemNewsAdapter(mContext,list);
            swipeTarget.setAdapter(systemNewsAdapter);
            // Replies open the question screen, keyed by q_id.
            swipeTarget.setOnItemClickListener((parent, view, position, id) -> {
                Map<String, Object> map = list.get(position);
                startActivity(new Intent(mContext, ActivityDoctorReplyInfo.class).putExtra("q_id",MapUtil.getInt(map,"q_id")));
                setRead(MapUtil.getInt(map,"m_id"));
            });
        }
        // Only page is reset here. maxPage keeps its old value until the reply sets it.
        page=1;
        getList();
        // The list shows emptyView whenever the adapter reports zero rows.
        swipeTarget.setEmptyView(emptyView);
    }


    //刷新库设置监听刷新事件
    void refresh() {
        //刷新监听事件
        swipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // maxPage is also reset to 1, so a load-more before the reply arrives reports the
                // end instead of asking for page 2.
                maxPage = 1;
                getList();
            }
        });

        //加载更多监听事件
        swipeToLoad.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: page 2 with maxPage 3 becomes page 3 and fetches it. Page 3 with
                // maxPage 3 shows the end toast and stops the footer.
                if (page < maxPage) {
                    page++;
                    getList();
                } else {
                    Mytoast.show(mContext, "已经到底了");
                    // Without this, the load-more footer would stay in its loading state, since no
                    // request is made.
                    stop();
                }
            }
        });
    }

    //刷新库停止刷新动作
    void stop() {
        // Ends the loading dialog and both swipe states. Any exception is printed and ignored, so
        // callers in the network callbacks carry on.
        try {
            LoadDialog.stop();
            swipeToLoad.setRefreshing(false);
            swipeToLoad.setLoadingMore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the current page for the current type. The reply's rows are then applied to the
     * active adapter and to list.
     */
    void getList() {
        try {
            // When offline, page is rolled back because onLoadMore has already incremented it. For
            // example, page 3 goes back to 2, so the next pull asks for page 3 again.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                stop();
                if (page > 1) page--;
                return;
            }
        } catch (Exception e) {
            // If the network check itself throws, the request is still sent.
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        // Exactly one command is chosen, from the type. Any other type value sends no command.
        if (type == 1) {
            map.put("cmd", "pet_message");
        }
        if (type == 2) {
            map.put("cmd", "comment_message");
        }
        if (type == 3) {
            map.put("cmd", "good_message");
        }
        if (type == 4) {
            map.put("cmd", "reply_message");
        }
        // User id and page are sent as strings taken from the stored user info and the page
        // counter.
        map.put("mem_id",""+MapUtil.getInt(LocalDate.getUserInfo(mContext),"mem_id"));
        map.put("page",""+page);
        // The dialog started here is stopped through stop() in both callbacks.
        LoadDialog.start(mContext);
        // The whole map is serialized with Gson, encrypted and sent as the single form field
        // "data". The reply goes through the matching decryption before parsing.
        String d = EncryptionManager.encry(new Gson().toJson(map));
        Logger.i(d);
        OkHttpUtils
                .post()
                .url("http://app.petclub.example/api/message.php")
                .addParams("data", d)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request ends the spinners and rolls a later page back, so it is
                        // retried on the next load-more. Page 1 stays at 1.
                        stop();
                        LoadDialog.stop();
                        if (page > 1) page--;
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        stop();
                        Logger.e("response:"+s);
                        LoadDialog.stop();
                        String json = EncryptionManager.decry(s);
                        Logger.e("json:"+json);
                        // Parses the decrypted text with fastjson into a map. Only a reply whose
                        // flag is 1 changes the list or counters.
                        Map<String,Object> map=JSON.parseObject(json);
                        try {
                            if (MapUtil.getInt(map, "flag") == 1) {
                                // The payload's "data" object carries the rows under "list" and
                                // the total page count under "page".
                                Map<String,Object> map1= (Map<String, Object>) map.get("data");
                                List<Map<String,Object>> datalist= (List<Map<String, Object>>) map1.get("list");
                                // maxPage is taken before the rows are checked, so even an empty
                                // reply updates the bound for load-more.
                                maxPage=MapUtil.getInt(map1,"page");
                                if (datalist != null && datalist.size() > 0) {
                                    if (page == 1) {
                                        // On page 1 the field becomes the parsed list itself,
                                        // while the adapter's setList copies it. Both then hold
                                        // the same rows in the same order.
                                        list=datalist;
                                        if (type == 1) {
                                            fansPetNewsAdapter.setList(list);
                                        }
                                        if (type == 2) {
                                            commentNewsAdapter.setList(list);
                                        }
                                        if (type == 3) {
                                            likeNewsAdapter.setList(list);
                                        }
                                        if (type == 4) {
                                            systemNewsAdapter.setList(list);
                                        }
                                    } else {
                                        // Later pages are appended both here and in the adapter,
                                        // in the same order, which keeps click positions aligned
                                        // with the drawn rows.
                                        list.addAll(datalist);
                                        if (type == 1) {
                                            fansPetNewsAdapter.addList(datalist);
                                        }
                                        if (type == 2) {
                                            commentNewsAdapter.addList(datalist);
                                        }
                                        if (type == 3) {
                                            likeNewsAdapter.addList(datalist);
                                        }
                                        if (type == 4) {
                                            systemNewsAdapter.addList(datalist);
                                        }
                                    }
                                } else if (page == 1) {
                                    // An empty first page swaps in a new empty list so the adapter
                                    // count drops to zero and the empty view appears.
                                    Mytoast.show(mContext, "暂无消息");
                                    page=1;
                                    list=new ArrayList<>();
                                    if (type == 1) {
                                        fansPetNewsAdapter.setList(list);
                                    }
                                    if (type == 2) {
                                        commentNewsAdapter.setList(list);
                                    }
                                    if (type == 3) {
                                        likeNewsAdapter.setList(list);
                                    }
                                    if (type == 4) {
                                        systemNewsAdapter.setList(list);
                                    }
                                } else {
                                    // An empty later page undoes the increment made by load-more.
                                    // For example, an empty page 4 sets page back to 3.
                                    Mytoast.show(mContext, "没有更多了");
                                    page--;
                                }
                            }
                        } catch (Exception e) {
                            // Cast or missing-field failures while reading the payload are only
                            // logged. The rows already shown remain.
                            Logger.e("newsList getList",e);
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 0 && data != null) {
            data.getStringExtra("headUrl");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back icon closes this screen.
        finish();
    }

    /**
     * Marks one message read on the server with the set_user_read command. It returns early with a
     * toast when offline, and both callbacks ignore the outcome.
     */
    void setRead(int m_id){
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "set_user_read");
        // The id is sent as a string, as in getList.
        map.put("m_id",""+m_id);
        String d = EncryptionManager.encry(new Gson().toJson(map));
        Logger.i(d);
        OkHttpUtils
                .post()
                .url("http://app.petclub.example/api/message.php")
                .addParams("data", d)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String s, int i) {
                    }
                });
    }


    /**
     * 收到的粉丝/被关注适配器
     */
    public class FansPetNewsAdapter extends BaseAdapter {

        /**
         * This context field shadows the activity's mContext inside the adapter. The list is the
         * adapter's own copy of the rows it draws.
         */
        Context mContext;
        List<Map<String, Object>> list;

        public FansPetNewsAdapter(Context mContext, List<Map<String, Object>> list) {
            this.mContext = mContext;
            // Copying makes later replacement of the activity's list field leave the adapter's
            // rows unchanged until setList or addList is called.
            this.list = new ArrayList<>(list);
        }

        @Override
        public int getCount() {
            // The count comes from the adapter's copy, which is kept the same length as the
            // activity's list.
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            // No item objects or ids are exposed. The click listeners read rows from the
            // activity's list instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        public void setList(List<Map<String, Object>> list) {
            // Replaces the rows with a copy of the given list and redraws.
            this.list = new ArrayList<>(list);
            notifyDataSetChanged();
        }

        public void addList(List<Map<String, Object>> list) {
            // Appends to the existing copy and redraws. It is used only for pages after the first.
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles rows: a new row is inflated and tagged with its holder, and a reused row
            // returns its holder from the tag.
            Holder h;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_pet_fans, parent, false);
                h = new Holder(convertView);
                convertView.setTag(h);
            } else {
                h = (Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);

            // An m_read value above zero hides the unread dot. Zero or less shows it.
            if (MapUtil.getInt(map, "m_read") > 0) {
                h.viewRedTip.setVisibility(View.GONE);
            } else {
                h.viewRedTip.setVisibility(View.VISIBLE);
            }
            // Icon paths are relative, so the server host is prefixed. The head drawable fills in
            // while loading and on error.
            Glide.with(mContext)
                    .load("http://app.petclub.example/" + MapUtil.getString(map, "mem_icon"))
                    .apply(MyGlideApply.GetCircleImgSet(mContext).placeholder(R.drawable.head).error(R.drawable.head))
                    .into(h.ivAvatar);
            h.tvName.setText(MapUtil.getString(map, "mem_name"));
            h.tvPetName.setText(MapUtil.getString(map, "pet_name"));
            // The time is made visible on every bind, because a recycled row may have hidden it
            // after a parse failure for an earlier row.
            h.time.setVisibility(View.VISIBLE);
            try {
                // Parses m_time as "yyyy-MM-dd HH:mm:ss" and shows only its "yyyy-MM-dd" date
                // part.
                h.time.setText(DateUtil.dateToString(DateUtil.stringToDate(MapUtil.getString(map, "m_time"),
                        "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));
            }catch (Exception e){
                // Any failure while parsing or formatting hides the time field.
                h.time.setVisibility(View.GONE);
                h.time.setText("");
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * ButterKnife.bind fills these fields from the inflated row.
         */
        class Holder {
            @BindView(R.id.iv_avatar)
            ImageView ivAvatar;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_pet_name)
            TextView tvPetName;
            @BindView(R.id.view_red_tip)
            View viewRedTip;
            @BindView(R.id.time)
            TextView time;
            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }


    /**
     * 收到的评论适配器
     */
    public class CommentNewsAdapter extends BaseAdapter {

        Context mContext;
        List<Map<String, Object>> list;

        public CommentNewsAdapter(Context mContext, List<Map<String, Object>> list) {
            this.mContext = mContext;
            // The constructor copies the list for the same reason as the fan adapter.
            this.list = new ArrayList<>(list);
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

        public void setList(List<Map<String, Object>> list) {
            this.list = new ArrayList<>(list);
            notifyDataSetChanged();
        }

        public void addList(List<Map<String, Object>> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder h;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_comment, parent, false);
                h = new Holder(convertView);
                convertView.setTag(h);
            } else {
                h = (Holder) convertView.getTag();
            }

            Map<String, Object> map = list.get(position);

            // The icon value is read raw from the map, not through MapUtil, before being prefixed
            // with the host.
            Glide.with(mContext)
                    .load("http://app.petclub.example/"+map.get("mem_icon"))
                    .apply(MyGlideApply.GetCircleImgSet(mContext).error(R.drawable.head).placeholder(R.drawable.head))
                    .into(h.ivAvatar);
            h.tvName.setText(MapUtil.getString(map, "mem_name"));
            // Only a ParseException is caught here. On failure the time stays visible with empty
            // text.
            try {
                h.time.setText(DateUtil.dateToString(DateUtil.stringToDate(MapUtil.getString(map, "m_time"),
                        "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));
            } catch (ParseException e) {
                h.time.setText("");
                e.printStackTrace();
            }
            h.tvContent.setText(MapUtil.getString(map, "tc_content"));
            // Both visibilities are reset before branching, because a recycled row may still carry
            // a hidden preview block or a shown play icon from another row.
            h.ivVideoPlay.setVisibility(View.GONE);
            h.rlArticleView.setVisibility(View.VISIBLE);
            // A t_info_type of 1 means a photo post, 2 means a video post, and any other value
            // gets no preview block.
            int t_info_type = MapUtil.getInt(map,"t_info_type");
            if (t_info_type==1){
                List<String> photo = new ArrayList<>();
                try {
                    // t_photo holds a JSON array of image paths, and only the first is shown. If
                    // parsing fails, the list stays empty and the block is hidden.
                    photo= JSON.parseArray(MapUtil.getString(map, "t_photo"), String.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(photo!=null&&photo.size()>0){
                    Glide.with(mContext)
                            .load("http://app.petclub.example/"+photo.get(0))
                            .apply(MyGlideApply.GetSquareImgSet())
                            .into(h.ivArticleImg);
                }else {
                    h.rlArticleView.setVisibility(View.GONE);
                }
            }else if (t_info_type==2){
                // Video posts show their thumbnail and overlay the play icon. A blank thumbnail
                // hides the whole block.
                String t_video_img = MapUtil.getString(map, "t_video_img");
                if(!t_video_img.isEmpty()){
                    Glide.with(mContext)
                            .load("http://app.petclub.example/"+t_video_img)
                            .apply(MyGlideApply.GetSquareImgSet())
                            .into(h.ivArticleImg);
                    h.ivVideoPlay.setVisibility(View.VISIBLE);
                }else {
                    h.rlArticleView.setVisibility(View.GONE);
                }
            }else {
                h.rlArticleView.setVisibility(View.GONE);
            }
            // The title and content are set even when the preview block is hidden.
            h.tvArticleTitle.setText("@" + MapUtil.getString(map, "pet_name"));
            h.tvArticleContent.setText(MapUtil.getString(map, "t_content"));
            if (MapUtil.getInt(map,"m_read") > 0) {
                h.viewRedTip.setVisibility(View.GONE);
            } else {
                h.viewRedTip.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        class Holder {
            @BindView(R.id.iv_avatar)
            ImageView ivAvatar;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.view_red_tip)
            View viewRedTip;
            @BindView(R.id.tv_do_reply)
            TextView tvDoReply;
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.rl_article_view)
            RelativeLayout rlArticleView;
            @BindView(R.id.iv_article_img)
            ImageView ivArticleImg;
            @BindView(R.id.iv_video_play)
            ImageView ivVideoPlay;
            @BindView(R.id.tv_article_title)
            TextView tvArticleTitle;
            @BindView(R.id.tv_article_content)
            TextView tvArticleContent;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * 收到的赞适配器
     */
    public class LikeNewsAdapter extends BaseAdapter {

        Context mContext;
        List<Map<String, Object>> list;

        public LikeNewsAdapter(Context mContext, List<Map<String, Object>> list) {
            this.mContext = mContext;
            // The constructor copies the list, as in the other adapters.
            this.list = new ArrayList<>(list);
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

        public void setList(List<Map<String, Object>> list) {
            this.list = new ArrayList<>(list);
            notifyDataSetChanged();
        }

        public void addList(List<Map<String, Object>> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder h;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_like, parent, false);
                h = new Holder(convertView);
                convertView.setTag(h);
            } else {
                h = (Holder) convertView.getTag();
            }

            Map<String, Object> map = list.get(position);
            try {
                // Unlike the comment and fan rows, the time here keeps hours and minutes
                // ("yyyy-MM-dd HH:mm").
                h.time.setText(DateUtil.dateToString(DateUtil.stringToDate(MapUtil.getString(map, "m_time"),
                        "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm"));
            } catch (ParseException e) {
                h.time.setText("");
                e.printStackTrace();
            }
            // These resets come first so that a recycled row does not keep another row's preview
            // state.
            h.ivVideoPlay.setVisibility(View.GONE);
            h.rlArticleView.setVisibility(View.VISIBLE);
            int t_info_type = MapUtil.getInt(map,"t_info_type");
            if (t_info_type==1){
                // photo starts as null here. If parsing fails it stays null, which the check below
                // treats like an empty list.
                List<String> photo = null;
                try {
                    photo= JSON.parseArray(MapUtil.getString(map, "t_photo"), String.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(photo!=null&&photo.size()>0){
                    Glide.with(mContext)
                            .load("http://app.petclub.example/"+photo.get(0))
                            .apply(MyGlideApply.GetSquareImgSet())
                            .into(h.ivArticleImg);
                }else {
                    h.rlArticleView.setVisibility(View.GONE);
                }
            }else if (t_info_type==2){
                // Same video rule as the comment row: show the thumbnail and play icon, or hide
                // the block when the path is blank.
                String t_video_img = MapUtil.getString(map, "t_video_img");
                if(!t_video_img.isEmpty()){
                    Glide.with(mContext)
                            .load("http://app.petclub.example/"+t_video_img)
                            .apply(MyGlideApply.GetSquareImgSet())
                            .into(h.ivArticleImg);
                    h.ivVideoPlay.setVisibility(View.VISIBLE);
                }else {
                    h.rlArticleView.setVisibility(View.GONE);
                }
            }else {
                h.rlArticleView.setVisibility(View.GONE);
            }
            h.tvArticleTitle.setText("@" + MapUtil.getString(map, "pet_name"));
            h.tvArticleContent.setText(MapUtil.getString(map, "t_content"));
            if (MapUtil.getInt(map,"m_read") > 0) {
                h.viewRedTip.setVisibility(View.GONE);
            } else {
                h.viewRedTip.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * This holder has no avatar or name fields, so like rows show only the liked post.
         */
        class Holder {
            @BindView(R.id.view_red_tip)
            View viewRedTip;
            @BindView(R.id.time)
            TextView time;
            @BindView(R.id.rl_article_view)
            RelativeLayout rlArticleView;
            @BindView(R.id.iv_article_img)
            ImageView ivArticleImg;
            @BindView(R.id.iv_video_play)
            ImageView ivVideoPlay;
            @BindView(R.id.tv_article_title)
            TextView tvArticleTitle;
            @BindView(R.id.tv_article_content)
            TextView tvArticleContent;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * 收到的回答适配器
     */
    public class SystemNewsAdapter extends BaseAdapter {

        Context mContext;
        List<Map<String, Object>> list;

        public SystemNewsAdapter(Context mContext, List<Map<String, Object>> list) {
            this.mContext = mContext;
            // The constructor copies the list for the same reason as the other adapters.
            this.list = new ArrayList<>(list);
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

        public void setList(List<Map<String, Object>> list) {
            this.list = new ArrayList<>(list);
            notifyDataSetChanged();
        }

        public void addList(List<Map<String, Object>> list) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder h;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_system, parent, false);
                h = new Holder(convertView);
                convertView.setTag(h);
            } else {
                h = (Holder) convertView.getTag();
            }

            Map<String, Object> map = list.get(position);

            // The avatar and name come from the d_icon and d_name fields, not the member fields
            // used by the other rows.
            Glide.with(mContext)
                    .load("http://app.petclub.example/"+map.get("d_icon"))
                    .apply(MyGlideApply.GetCircleImgSet(mContext).error(R.drawable.head).placeholder(R.drawable.head))
                    .into(h.ivAvatar);
            h.tvName.setText(MapUtil.getString(map, "d_name"));
            try {
                h.tvTime.setText(DateUtil.dateToString(DateUtil.stringToDate(MapUtil.getString(map, "m_time"),
                        "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm"));
            } catch (ParseException e) {
                h.tvTime.setText("");
                e.printStackTrace();
            }
            // tvContent shows the question text (q_text) and tvText shows the message text
            // (m_content).
            h.tvContent.setText(MapUtil.getString(map, "q_text"));
            h.tvText.setText(MapUtil.getString(map, "m_content"));
            List<String> photo = new ArrayList<>();
            try {
                // q_photo is parsed as a JSON array of paths. A failure leaves the empty list or
                // null, and either one hides the grid.
                photo= JSON.parseArray(MapUtil.getString(map, "q_photo"), String.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            if(photo!=null&&photo.size()>0){
                h.gv.setVisibility(View.VISIBLE);

                // A new GvPicAdapter is built on every bind, holding this row's photo list.
                h.gv.setAdapter(new GvPicAdapter(photo));
                // Turning off the grid's focus keeps it from taking focus from the row, so taps
                // still reach the list's item click listener.
                h.gv.setFocusable(false);
            }else {
                h.gv.setVisibility(View.GONE);
            }
            if (MapUtil.getInt(map,"m_read") > 0) {
                h.viewRedTip.setVisibility(View.GONE);
            } else {
                h.viewRedTip.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        class Holder {
            @BindView(R.id.iv_avatar)
            ImageView ivAvatar;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.view_red_tip)
            View viewRedTip;
            @BindView(R.id.tv_text)
            TextView tvText;
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.gv)
            NoScrollGridView gv;
            @BindView(R.id.tv_time)
            TextView tvTime;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Draws up to five square thumbnails of one reply's photos. It is an inner class, so it
     * inflates and loads images with the activity's mContext.
     */
    class GvPicAdapter extends BaseAdapter {
        /**
         * The photo list is kept by reference, not copied.
         */
        List<String> picList;

        public GvPicAdapter(List<String> picList) {
            this.picList = picList;
        }

        @Override
        public int getCount() {
            // Caps the cell count at five. For example, eight photos give five cells.
            if (picList.size() <= 5) {
                return picList.size();
            } else {
                return 5;
            }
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
            Holder h;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pic, parent, false);
                h = new Holder(convertView);
                convertView.setTag(h);
            } else {
                h = (Holder) convertView.getTag();
            }
            // The overflow label is hidden first, because a recycled cell may have shown it for
            // another row.
            h.tvMoreView.setVisibility(View.GONE);
            String s = picList.get(position);
            Glide.with(mContext)
                    .load("http://app.petclub.example/" + s)
                    .apply(MyGlideApply.GetSquareImgSet())
                    .into(h.im);
            h.tvMoreView.setVisibility(View.GONE);
            // The fifth cell, at position 4, shows how many photos are left over. With 8 photos it
            // reads "+3".
            if (position == 4) {
                if (picList.size() > 5) {
                    h.tvMoreView.setVisibility(View.VISIBLE);
                    h.tvMoreView.setText("+" + (picList.size() - 5));
                }
            }

            // Splits the screen width minus 105dp across five cells. For example, a 1080px screen
            // at density 3 gives (1080 - 315) / 5 = 153px per cell.
            int width = (MyWindowUtil.getWidth(mContext) - DensityUtils.dp2px(mContext, 105)) / 5;

            ViewGroup.LayoutParams l = h.fl.getLayoutParams();
            // Width and height are set equal, so each frame is a square of that size.
            l.width = width;
            l.height = width;
            h.fl.setLayoutParams(l);

            return convertView;
        }

        class Holder {
            @BindView(R.id.im)
            ImageView im;
            @BindView(R.id.tv_more_view)
            TextView tvMoreView;
            @BindView(R.id.fl)
            FrameLayout fl;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
