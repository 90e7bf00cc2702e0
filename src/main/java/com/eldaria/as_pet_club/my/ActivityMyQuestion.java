/*
 * Shows the user's own questions in a paged list that is filtered by one of four tabs. onCreate
 * binds the views, sets up the list and adapter, highlights the starting tab, wires
 * pull-to-refresh and load-more, and then fetches page 1. getList builds a parameter map from the
 * stored member id, page and tab, encrypts it as JSON and posts it. It then decrypts the reply and
 * either replaces the shared list field (page 1) or appends to it, and the adapter reads that
 * field on every draw. page and tab are shared state: refresh and tab changes reset page to 1,
 * load-more raises it, and failed requests roll it back.
 */
package com.eldaria.as_pet_club.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.home.ActivityDoctorReplyInfo;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.util.DateUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.HeaderView;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的提问页面
 */
public class ActivityMyQuestion extends Activity {




    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_0)
    TextView tvTitle0;
    @BindView(R.id.view_line_0)
    View viewLine0;
    @BindView(R.id.ll_tab_0)
    LinearLayout llTab0;
    @BindView(R.id.tv_title_1)
    TextView tvTitle1;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.ll_tab_1)
    LinearLayout llTab1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.view_line_2)
    View viewLine2;
    @BindView(R.id.ll_tab_2)
    LinearLayout llTab2;
    @BindView(R.id.tv_title_3)
    TextView tvTitle3;
    @BindView(R.id.view_line_3)
    View viewLine3;
    @BindView(R.id.ll_tab_3)
    LinearLayout llTab3;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;

    @BindView(R.id.empty_notice)
    TextView emptyNotice;
    @BindView(R.id.empty_refresh)
    TextView emptyRefresh;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout swipeToLoad;
    /**
     * Holds this activity; it serves as the context for toasts, inflation, the network check and
     * the loading dialog.
     */
    Context mContext;


    //页码
    int page = 1;
    //0-全部，1-未回答，2-已回答，3-已完成
    int tab = 0;


    /**
     * The adapter reads the outer list field on each call rather than keeping its own copy, so
     * reassigning list and then calling notifyDataSetChanged is enough to show new rows.
     */
    QuestionAdapter questionAdapter;
    /**
     * Each row is a map parsed from the server reply. A page-1 result replaces this reference, and
     * later pages are appended to whatever it currently points to.
     */
    List<Map<String, Object>> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_question);
        // Binding must run before init and initTabView, because both use the bound views.
        ButterKnife.bind(this);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        // init creates list and the adapter, so it must come before getList, whose callback reads
        // both.
        init();
        initTabView();

        // refresh only registers the swipe listeners; the getList call after it loads the first
        // page right away.
        refresh();
        getList();

    }

    void init() {
        // The ListView shows emptyView whenever the adapter's count is 0, which makes emptyNotice
        // visible after a page-1 reply with no rows.
        swipeTarget.setEmptyView(emptyView);
        list = new ArrayList<>();
        questionAdapter = new QuestionAdapter();
        swipeTarget.setAdapter(questionAdapter);
        swipeTarget.setOnItemClickListener((adapterView, view, i, id) -> {
            // The click position is used directly as an index into list, the same index getView
            // uses to draw that row.
            Map<String, Object> item = list.get(i);
            Intent intent = new Intent(mContext, ActivityDoctorReplyInfo.class);
            intent.putExtra("q_id", MapUtil.getInt(item, "q_id"));
            startActivity(intent);
        });
    }

    void initTabView() {
        // Only the current tab is painted, and tab is 0 at this point. This method does not reset
        // the other tabs or bold the title; changeTabsByType does both on later switches.
        switch (tab) {
            case 0:
                tvTitle0.setTextColor(getResources().getColor(R.color.colorPrimary));
                viewLine0.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                emptyNotice.setText("您还没有任何提问");
                break;
            case 1:
                emptyNotice.setText("您还没有未回答的提问");
                tvTitle1.setTextColor(getResources().getColor(R.color.colorPrimary));
                viewLine1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                emptyNotice.setText("您还没有已回答的提问");
                tvTitle2.setTextColor(getResources().getColor(R.color.colorPrimary));
                viewLine2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                emptyNotice.setText("您还没有已完成的提问");
                tvTitle3.setTextColor(getResources().getColor(R.color.colorPrimary));
                viewLine3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    void refresh() {
        // Pulling down restarts at page 1, so the reply replaces list instead of being appended.
        swipeToLoad.setOnRefreshListener(() -> {//下拉刷新
            page = 1;
            getList();
        });
        // page is raised before the request. When there is no network or the request fails,
        // getList lowers it again so the next pull asks for the same page: at page 3, load-more
        // asks for 4, a failure puts page back to 3.
        swipeToLoad.setOnLoadMoreListener(() -> {//上拉加载
            page++;
            getList();
        });
    }

    /**
     * Ends the loading dialog and both swipe spinners. Any exception is printed and swallowed so
     * the caller carries on.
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
            // With no connection, the request is skipped, the spinners are stopped and a raised
            // page is rolled back. An exception from the check itself is only printed, and the
            // request then goes ahead.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                stop();
                // The page > 1 guard keeps the first page from dropping to 0.
                if (page > 1) page--;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every value is sent as a string. type carries the tab number, which filters the list on
        // the server side.
        Map<String, String> param = new HashMap<>();
        param.put("cmd", "my_question_list");
        // mem_id comes from locally stored user info, read as an int and turned into a string by
        // appending "".
        param.put("mem_id", MapUtil.getInt(LocalDate.getUserInfo(mContext), "mem_id") + "");
        param.put("page", page + "");
        param.put("type", tab + "");
        // The dialog is started before the request, and both callbacks stop it.
        LoadDialog.start(mContext);
        // The map is serialized to JSON and then encrypted, and the result is posted as the single
        // form field data.
        String data = new Gson().toJson(param);
        data = EncryptionManager.encry(data);
        OkHttpUtils
                .post()
                .url("http://app.questions.example/api/question.php")
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stop();
                        LoadDialog.stop();
                        // Same rollback as the no-network case, so a failed load-more can be
                        // retried for the same page.
                        if (page > 1) page--;
                        Mytoast.show(mContext, "加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        stop();
                        Logger.e("response:" + response);
                        LoadDialog.stop();
                        // The body is logged raw, decrypted, logged again and then parsed as JSON.
                        response = EncryptionManager.decry(response);
                        Logger.e("json:" + response);
                        Map<String, Object> map = JSON.parseObject(response);
                        // Only flag 1 reads data.list. Any other flag is treated as no results for
                        // the requested page.
                        int flag = MapUtil.getInt(map, "flag");
                        if (flag == 1) {
                            Logger.i(map.toString());
                            Map<String, Object> data = (Map<String, Object>) map.get("data");
                            List<Map<String, Object>> pageList = (List<Map<String, Object>>) data.get("list");
                            // Page 1 always replaces list: a null or empty pageList becomes a
                            // fresh empty list, so the empty view shows.
                            if (page == 1) {
                                if (pageList == null || pageList.size() == 0) {
                                    Mytoast.show(mContext, "暂无记录");
                                    list = new ArrayList<>();
                                } else {
                                    // list now points at the parsed list object itself, so later
                                    // pages are appended to it.
                                    list = pageList;
                                }

                                questionAdapter.notifyDataSetChanged();
                            } else {
                                // An empty later page only shows a toast. list is unchanged and
                                // page is not lowered, so after an empty page 2 the next load-more
                                // asks for page 3.
                                if (pageList == null || pageList.size() == 0) {
                                    Mytoast.show(mContext, "没有更多了");

                                } else {
                                    list.addAll(pageList);
                                    questionAdapter.notifyDataSetChanged();
                                }

                            }

                        } else {
                            // On a non-success flag, page 1 clears the list and redraws it, while
                            // a later page only shows a toast and keeps its rows.
                            if (page == 1) {
                                Mytoast.show(mContext, "暂无记录");
                                list = new ArrayList<>();
                                questionAdapter.notifyDataSetChanged();
                            } else {
                                Mytoast.show(mContext, "没有更多了");
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 0) {
            String headUrl = data.getStringExtra("headUrl");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_back, R.id.ll_tab_0, R.id.ll_tab_1, R.id.ll_tab_2, R.id.ll_tab_3})
    public void onViewClicked(View view) {
        // The back icon closes the activity, and each tab area switches to its own type number.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_tab_0:
                changeTabsByType(0);
                break;
            case R.id.ll_tab_1:
                changeTabsByType(1);
                break;
            case R.id.ll_tab_2:
                changeTabsByType(2);
                break;
            case R.id.ll_tab_3:
                changeTabsByType(3);
                break;
        }

    }


    /**
     * Resets all four tabs to black, normal weight and a white underline, then gives the chosen
     * tab the primary colour, bold text and a coloured underline, and sets the matching empty-view
     * message. Picking the tab that is already active still reloads it.
     */
    public void changeTabsByType(int tabType) {
        tab = tabType;
        //Reset
        this.tvTitle0.setTextColor(getResources().getColor(R.color.word_color_black));
        this.tvTitle1.setTextColor(getResources().getColor(R.color.word_color_black));
        this.tvTitle2.setTextColor(getResources().getColor(R.color.word_color_black));
        this.tvTitle3.setTextColor(getResources().getColor(R.color.word_color_black));

        this.tvTitle0.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        this.tvTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        this.tvTitle2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        this.tvTitle3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        viewLine0.setBackgroundColor(getResources().getColor(R.color.white));
        viewLine1.setBackgroundColor(getResources().getColor(R.color.white));
        viewLine2.setBackgroundColor(getResources().getColor(R.color.white));
        viewLine3.setBackgroundColor(getResources().getColor(R.color.white));

        // A value outside 0 to 3 leaves every tab reset with none highlighted, but it is still
        // sent as the type.
        switch (tabType) {
            case 0:
                //修改顶部字体颜色
                this.emptyNotice.setText("您还没有任何提问");
                this.tvTitle0.setTextColor(getResources().getColor(R.color.colorPrimary));
                this.tvTitle0.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                this.viewLine0.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                //修改顶部字体颜色
                this.emptyNotice.setText("您还没有未回答的提问");
                this.tvTitle1.setTextColor(getResources().getColor(R.color.colorPrimary));
                this.tvTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                this.viewLine1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                //修改顶部字体颜色
                this.emptyNotice.setText("您还没有已回答的提问");
                this.tvTitle2.setTextColor(getResources().getColor(R.color.colorPrimary));
                this.tvTitle2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                this.viewLine2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                //修改顶部字体颜色
                this.emptyNotice.setText("您还没有已完成的提问");
                this.tvTitle3.setTextColor(getResources().getColor(R.color.colorPrimary));
                this.tvTitle3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                this.viewLine3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
        }

        // page goes back to 1 so the reply for the new tab replaces the old tab's rows.
        page = 1;
        getList();
    }


    /**
     * getItem and getItemId return fixed placeholders, so the click handler reads rows from list
     * itself.
     */
    public class QuestionAdapter extends BaseAdapter {


        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getCount() {
            // The count is read from the current list field, so it follows each replacement.
            return list.size();
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            Holder holder;
            // On first use the row is inflated and its holder is stored in the view's tag.
            // Recycled rows reuse that holder instead of looking the views up again.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_my_question, viewGroup, false);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            Map<String, Object> item = list.get(position);
            // All badges are hidden first because a recycled row keeps the visibility from the row
            // it last showed.
            holder.tvType0.setVisibility(View.GONE);
            holder.tvType1.setVisibility(View.GONE);
            holder.tvType2.setVisibility(View.GONE);
            holder.tvType3.setVisibility(View.GONE);


            // Badge choice: a nonzero q_finish shows tvType3; otherwise last_type 2 shows tvType1,
            // last_type below 2 shows tvType0, and above 2 shows none. For example, q_finish 0
            // with last_type 1 shows tvType0.
            int qFinish = MapUtil.getInt(item, "q_finish");
            int lastType = MapUtil.getInt(item, "last_type");
            if (qFinish == 0) {
                if (lastType == 2) {
                    holder.tvType1.setVisibility(View.VISIBLE);
                } else if (lastType < 2) {
                    holder.tvType0.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tvType3.setVisibility(View.VISIBLE);
            }
            try {
                // q_time is parsed as yyyy-MM-dd HH:mm:ss and shown as MM/dd HH:mm, and a parse
                // failure leaves the time blank.
                holder.tvTime.setText(DateUtil.dateToString(DateUtil.stringToDate(MapUtil.getString(item, "q_time"), "yyyy-MM-dd HH:mm:ss"), "MM/dd HH:mm"));
            } catch (ParseException e) {
                holder.tvTime.setText("");
                e.printStackTrace();
            }

            // The badge rules and the time are applied again. Visibility only turns on here, so
            // the result matches the block above when q_finish is 0 or 1.
            if (qFinish == 1) {
                holder.tvType3.setVisibility(View.VISIBLE);
            } else if (lastType == 2) {
                holder.tvType1.setVisibility(View.VISIBLE);
            } else if (lastType < 2) {
                holder.tvType0.setVisibility(View.VISIBLE);
            }
            try {
                holder.tvTime.setText(DateUtil.dateToString(DateUtil.stringToDate(MapUtil.getString(item, "q_time"), "yyyy-MM-dd HH:mm:ss"), "MM/dd HH:mm"));
            } catch (ParseException e) {
                holder.tvTime.setText("");
                e.printStackTrace();
            }

            // last_type 0 hides the latest-activity panel. Otherwise the panel shows last_time
            // with the year, and its text names the doctor (d_name) for 2 or the user for 1. Any
            // other value leaves tvWord2 holding the recycled row's text.
            if (lastType == 0) {
                holder.llNew.setVisibility(View.GONE);
            } else {
                holder.llNew.setVisibility(View.VISIBLE);
                try {
                    holder.tvTim2.setText(DateUtil.dateToString(DateUtil.stringToDate(MapUtil.getString(item, "last_time"), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm"));
                } catch (ParseException e) {
                    holder.tvTim2.setText("");
                    e.printStackTrace();
                }
                if (lastType == 2) {
                    holder.tvWord2.setText("医生" + MapUtil.getString(item, "d_name") + " 回复:" + MapUtil.getString(item, "last_content"));
                } else if (lastType == 1) {
                    holder.tvWord2.setText("我 提问:" + MapUtil.getString(item, "last_content"));
                }
            }


            // The question text is set last and fills every row whatever its status.
            holder.tvContent.setText(MapUtil.getString(item, "q_text"));

            return view;
        }

        /**
         * The constructor fills these fields by binding against the row view passed in. tvType2 is
         * an ImageView despite its name.
         */
        class Holder {
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_type0)
            TextView tvType0;
            @BindView(R.id.tv_type1)
            TextView tvType1;
            @BindView(R.id.tv_type2)
            ImageView tvType2;
            @BindView(R.id.tv_type3)
            TextView tvType3;
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.tv_tim2)
            TextView tvTim2;
            @BindView(R.id.tv_word2)
            TextView tvWord2;
            @BindView(R.id.ll_new)
            LinearLayout llNew;


            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
