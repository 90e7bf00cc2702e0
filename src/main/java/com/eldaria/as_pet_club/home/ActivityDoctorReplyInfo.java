/*
 * Shows one question thread with the doctor who answers it. From this screen the asker can add a
 * follow-up, close the question or rate it, and any user can like it, follow the doctor or open a
 * tip payment. onCreate reads q_id and calls getQuestionDetail. On success that call stores the
 * question map and reply list, builds the rows in setInfo, then chains getDoctorDetail using the
 * doctor id taken from the question; only that second response shows the root layout. Every
 * request sends a Gson-encoded parameter map, passed through EncryptionManager, as one "data"
 * field, decrypts the reply and treats flag 1 as success. Ending the question, liking it, or a
 * follow-up or rating screen returning RESULT_OK reloads through getQuestionDetail. A change to
 * the follow state is sent only in onDestroy.
 */
package com.eldaria.as_pet_club.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.as_pet_club.local.photo_look.Photo_LookActivity;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.util.CashierInputFilter;
import com.eldaria.pattonutil1_0.util.DateUtil;
import com.eldaria.pattonutil1_0.util.DensityUtils;
import com.eldaria.pattonutil1_0.util.GlideCircleTransform;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.MyWindowUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.BottomAlertDialog;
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

public class ActivityDoctorReplyInfo extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_ask_again)
    TextView tvAskAgain;
    @BindView(R.id.tv_do_evaluation)
    TextView tvDoEvaluation;
    @BindView(R.id.lv_reply)
    ListView lvReply;
    /**
     * Question record from the "main" part of the detail response. setInfo reads it, and its q_id
     * is what the follow-up and rating screens receive.
     */
    Map<String, Object> main;
    /**
     * Entries that follow the question. An i_type of 1 marks the asker's own follow-up; any other
     * value is a reply shown with the sender's icon and name.
     */
    List<Map<String, Object>> otherList;
    @BindView(R.id.im_icon)
    ImageView imIcon;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_class)
    TextView tvDoctorClass;
    @BindView(R.id.tv_doctor_good_at)
    TextView tvDoctorGoodAt;
    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;
    @BindView(R.id.ll_ask_again_view)
    LinearLayout llAskAgainView;
    @BindView(R.id.tv_unable_ask_state)
    TextView tvUnableAskState;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_doctor_like)
    ImageView ivDoctorLike;
    @BindView(R.id.tv_do_end_question)
    TextView tvDoEndQuestion;
    Context mContext;
    /**
     * Question id from the launching intent, 0 if the extra is absent. It keys the detail, like
     * and finish requests.
     */
    int q_id = 0;
    /**
     * Taken from main's a_id after each successful detail load. It is used by the doctor request,
     * the doctor profile screen and the tip payment.
     */
    int d_id = 0;
    /**
     * Filled from the doctor detail and sent with the follow change in onDestroy. It stays empty
     * if the doctor request never succeeded.
     */
    String d_code = "";
    /**
     * Row maps built by setInfo. ReplyAdapter reads this field directly, so it must be filled
     * before the adapter is attached.
     */
    List<Map<String, Object>> bottomList;
    Map<String, Object> detail;
    /**
     * Whether the user follows the doctor. setLikeInfo sets it from the server value; toggleLike
     * flips it locally.
     */
    Boolean isCollect = false;
    /**
     * Marks a local follow change that has not been sent yet. onDestroy sends a request only when
     * this is true.
     */
    Boolean isToggleLike = false;
    /**
     * Request code for the follow-up and rating screens. A RESULT_OK return with this code reloads
     * the question.
     */
    static final int REQUEST_REFRESH = 1;
    /**
     * Tip amount chosen in the payment sheet. The value 0 means "other" is selected, so the pay
     * button reads the amount from the text field.
     */
    double r_money = 1;
    /**
     * Whether the user has liked this question. setInfo recomputes it from main's isLike on every
     * load.
     */
    boolean isLike = false;
    /**
     * Blocks a second like request while one is in flight. It is cleared before doLike runs and
     * set again when the request ends or the network check fails.
     */
    boolean canClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_reply_info);
        ButterKnife.bind(this);
        mContext = this;
        ((App) getApplication()).activities.add(this);
        // init must run before getQuestionDetail because the request sends q_id.
        init();
        getQuestionDetail();
    }

    void init() {
        // The root layout stays hidden until the doctor detail arrives, so the header never shows
        // with empty fields.
        llRootView.setVisibility(View.GONE);
        q_id = getIntent().getIntExtra("q_id", 0);
        Logger.e("q_id:" + q_id);
    }

    /**
     * Resets all four action controls to hidden first. setInfo only ever makes them visible, so
     * without this reset a reload would keep controls that the new state no longer allows.
     */
    void getQuestionDetail() {
        tvAskAgain.setVisibility(View.GONE);
        tvDoEndQuestion.setVisibility(View.GONE);
        tvDoEvaluation.setVisibility(View.GONE);
        tvUnableAskState.setVisibility(View.GONE);
        // If the network check itself throws, the exception is only printed and the request is
        // still sent.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "detail");
        params.put("q_id", q_id+"");
        params.put("al_code", MapUtil.getString(LocalDate.getUserInfo(mContext),"mem_code") + "");
        params.put("al_user_type", "1");
        // The loading dialog opened here stays up across both chained requests. It is closed by
        // the error or non-success branch below, or by any exit path of getDoctorDetail.
        LoadDialog.start(mContext);
        String localStr = new Gson().toJson(params);
        String data = EncryptionManager.encry(localStr);
        OkHttpUtils.post()
                .url("http://app.clinic-service.example/api/question.php")
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String data = EncryptionManager.decry(response);
                        Logger.e("json:"+data);
                        Map<String, Object> map = JSON.parseObject(data);
                        if (MapUtil.getInt(map, "flag") == 1) {
                            Map<String, Object> map1 = (Map<String, Object>) map.get("data");
                            main = (Map<String, Object>) map1.get("main");
                            otherList = (List<Map<String, Object>>) map1.get("list");
                            // main and otherList must be assigned above before setInfo runs,
                            // because it reads both.
                            setInfo();
                            // d_id has to be updated before getDoctorDetail, which sends it.
                            d_id = MapUtil.getInt(main, "a_id");
                            getDoctorDetail();
                            Logger.i("questionDetail", map.toString());
                        }else{
                            LoadDialog.stop();
                        }
                    }
                });

    }

    /**
     * Second step of the load chain: fetches the doctor profile and follow state for d_id. Each
     * exit closes the loading dialog that getQuestionDetail opened.
     */
    void getDoctorDetail() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                LoadDialog.stop();
                return;
            }
        } catch (Exception e) {
            LoadDialog.stop();
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "detail");
        params.put("d_id", d_id+"");
        params.put("mem_code", (String) LocalDate.getUserInfo(mContext).get("mem_code"));
        String localStr = new Gson().toJson(params);
        String data = EncryptionManager.encry(localStr);

        OkHttpUtils.post()
                .url("http://app.clinic-service.example/api/doctor.php")
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e("response:" + response);
                        // The dialog is closed before parsing, so a failure in the steps below
                        // still leaves it closed.
                        LoadDialog.stop();
                        String data = EncryptionManager.decry(response);
                        Logger.e("json:" + data);
                        Map<String, Object> map = JSON.parseObject(data);
                        if (MapUtil.getInt(map, "flag") == 1) {
                            // Any exception while reading the payload is swallowed. If it happens
                            // before the root layout is shown, the screen stays hidden.
                            try {
                                Map<String, Object> map1 = (Map<String, Object>) map.get("data");
                                detail = (Map<String, Object>) map1.get("map");
                                // is_collect is read from the data object itself, not from the
                                // doctor map.
                                setLikeInfo(MapUtil.getInt(map1, "is_collect"));
                                d_code = MapUtil.getString(detail, "d_code");
                                llRootView.setVisibility(View.VISIBLE);
                                setDoctorInfo();
                            } catch (Exception e) {
                            }
                        }

                    }
                });
    }

    /**
     * Sets the like icon, chooses which action controls to show, and rebuilds bottomList. Row 0 is
     * the question itself; rows 1 to n mirror otherList. Each row map holds show_type ("1" for the
     * asker's entries, "2" for replies), show_content, show_time, show_pic_list and
     * show_answer_count, and replies also hold show_icon and show_name.
     */
    void setInfo() {
        LocalDate.getUserInfo(mContext);
        if (MapUtil.getInt(main, "isLike") > 0) {
            isLike = true;
        } else {
            isLike = false;
        }
        ivLike.setImageResource(isLike ? R.drawable.case_like : R.drawable.case_like_no);
        // Action controls are shown only to the asker. An open question (q_finish 0) offers a
        // follow-up and closing. A closed, unrated question (q_comment 0) offers rating, and a
        // closed, rated question offers nothing. For other viewers the whole action bar is hidden.
        if (LocalDate.getUserID(mContext) == MapUtil.getInt(main, "mem_id")) {
            if (otherList.size() > 0) {
                MapUtil.getInt(otherList.get(otherList.size() - 1), "i_type");
            }
            int q_finish = MapUtil.getInt(main, "q_finish");
            int q_comment = MapUtil.getInt(main, "q_comment");
            if (q_finish == 0) {
                tvAskAgain.setVisibility(View.VISIBLE);
                tvDoEndQuestion.setVisibility(View.VISIBLE);
            } else {
                if (q_comment == 0) {
                    tvDoEvaluation.setVisibility(View.VISIBLE);
                }
            }
        } else {
            llAskAgainView.setVisibility(View.GONE);
        }

        bottomList = new ArrayList<>();
        int answer_count = 0;
        // The loop runs one more time than the list size because the question takes row 0. With
        // two entries, rows 0, 1 and 2 come from main, otherList[0] and otherList[1].
        for (int i = 0; i < otherList.size() + 1; i++) {
            Map<String, Object> bottomMap = new HashMap<>();
            if (i == 0) {
                bottomMap.put("show_type", "1");
                bottomMap.put("show_content", MapUtil.getString(main, "q_text"));
                try {
                    // The server time is reformatted from yyyy-MM-dd HH:mm:ss to MM/dd HH:mm. If
                    // parsing fails, the row keeps an empty time instead of being dropped.
                    bottomMap.put("show_time", DateUtil.dateToString(DateUtil.stringToDate(MapUtil.getString(main, "q_time"), "yyyy-MM-dd HH:mm:ss"), "MM/dd HH:mm"));
                } catch (ParseException e) {
                    bottomMap.put("show_time", "");
                    e.printStackTrace();
                }
                List<String> pics = new ArrayList<>();
                if (!TextUtils.isEmpty(MapUtil.getString(main, "q_photo"))) {
                    // The photo field holds a JSON array of image paths. When it is empty or
                    // missing, the row gets an empty list, and ReplyAdapter then hides the picture
                    // grid.
                    pics = new Gson().fromJson(MapUtil.getString(main, "q_photo"), new TypeToken<List<String>>() {
                    }.getType());
                    bottomMap.put("show_pic_list", pics);
                } else {
                    bottomMap.put("show_pic_list", pics);
                }
                // answer_count numbers only the asker's entries, starting with the question as 1.
                // For question, reply, follow-up the counts are 1, 0, 2.
                answer_count += 1;
                bottomMap.put("show_answer_count", answer_count+"");
            } else {
                Map<String, Object> map = otherList.get(i - 1);
                bottomMap.put("show_content", MapUtil.getString(map, "i_content"));
                try {
                    bottomMap.put("show_time", DateUtil.dateToString(DateUtil.stringToDate(MapUtil.getString(map, "i_time"), "yyyy-MM-dd HH:mm:ss"), "MM/dd HH:mm"));
                } catch (ParseException e) {
                    bottomMap.put("show_time", "");
                    e.printStackTrace();
                }
                List<String> pics = new ArrayList<>();
                if (!TextUtils.isEmpty(MapUtil.getString(map, "i_photo"))) {
                    pics = new Gson().fromJson(MapUtil.getString(map, "i_photo"), new TypeToken<List<String>>() {
                    }.getType());
                    bottomMap.put("show_pic_list", pics);
                } else {
                    bottomMap.put("show_pic_list", pics);
                }
                // Only i_type 1 counts as the asker's own entry. Every other type becomes a reply
                // row that carries the sender's icon and name.
                if (MapUtil.getInt(map, "i_type") == 1) {
                    bottomMap.put("show_name", "");
                    bottomMap.put("show_type", "1");
                    answer_count += 1;
                    bottomMap.put("show_answer_count", answer_count+"");
                } else {
                    bottomMap.put("show_icon", MapUtil.getString(map, "from_icon"));
                    bottomMap.put("show_name", MapUtil.getString(map, "i_from_name"));
                    bottomMap.put("show_type", "2");
                    // This value is read only for show_type 1 rows, so replies never display it.
                    bottomMap.put("show_answer_count", 0);
                }
            }
            bottomList.add(bottomMap);
        }
        Logger.i("bottomList", bottomList.toString());
        // A new adapter is created on each call, so a reload replaces all rows.
        lvReply.setAdapter(new ReplyAdapter());
    }

    void setDoctorInfo() {
        // If the doctor map is absent, the header keeps its previous contents.
        if (detail != null) {
            // d_icon is a server-relative path added to the fixed host. The head drawable shows
            // while loading, and the image is cropped to a circle.
            Glide.with(mContext)
                    .load("http://app.clinic-service.example/" + MapUtil.getString(detail, "d_icon"))
                    .apply(new RequestOptions()
                            .transform(new GlideCircleTransform(mContext))
                            .placeholder(R.drawable.head))
                    .into(imIcon);
            tvDoctorName.setText(MapUtil.getString(detail, "d_name"));
            tvDoctorClass.setText(MapUtil.getString(detail, "lev_name"));
            tvDoctorGoodAt.setText("擅长" + MapUtil.getString(detail, "d_good"));
        }
    }

    /**
     * count is the server's is_collect, and any positive value means followed. Unlike toggleLike,
     * this does not mark a change to send.
     */
    void setLikeInfo(int count) {
        isCollect = count > 0;
        Glide.with(mContext)
                .load(isCollect ? R.drawable.attention_yes : R.drawable.attention_no)
                .apply(RequestOptions.placeholderOf(R.drawable.attention_no))
                .into(ivDoctorLike);
    }

    /**
     * Changes the follow state only on screen; the server learns of it in onDestroy. Toggling
     * twice still sends a request, carrying the final state.
     */
    void toggleLike() {
        isCollect = !isCollect;
        Glide.with(mContext)
                .load(isCollect ? R.drawable.attention_yes : R.drawable.attention_no)
                .apply(RequestOptions.placeholderOf(R.drawable.attention_no))
                .into(ivDoctorLike);
        isToggleLike = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends set_collect or set_uncollect based on the final isCollect, together with d_code.
        // Errors are ignored, and success only clears the pending flag.
        if (isToggleLike) {
            Map<String, String> map = new HashMap<>();
            if (isCollect) {
                map.put("cmd", "set_collect");
            } else {
                map.put("cmd", "set_uncollect");
            }
            map.put("mem_code", MapUtil.getString(LocalDate.getUserInfo(mContext), "mem_code"));
            map.put("d_code", d_code);
            String str = EncryptionManager.encry(new Gson().toJson(map));
            OkHttpUtils.post()
                    .url("http://app.clinic-service.example/api/doctor.php")
                    .addParams("data", str)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Logger.e("response:" + response);
                            String data = EncryptionManager.decry(response);
                            Logger.e("json:" + data);
                            Map<String, Object> result = JSON.parseObject(data);
                            if (MapUtil.getInt(result, "flag") == 1) {
                                isToggleLike = false;
                            }
                        }
                    });
        }
    }

    /**
     * Asks for confirmation first. On "yes" it sends set_finish with q_id and the user's mem_id,
     * and a successful reply reloads the question. setInfo then sees the changed q_finish and
     * swaps the action controls.
     */
    void doEndQuestion() {
        new AlertDialog.Builder(mContext)
                .setMessage("是否结束提问?")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                                Mytoast.show(mContext, "网络未连接,请检查网络");
                                LoadDialog.stop();
                                return;
                            }
                        } catch (Exception e) {
                            LoadDialog.stop();
                            e.printStackTrace();
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("cmd", "set_finish");
                        params.put("q_id", q_id + "");
                        // This request identifies the user by mem_id, whereas the other requests
                        // use mem_code.
                        params.put("mem_id", MapUtil.getInt(LocalDate.getUserInfo(mContext), "mem_id") + "");
                        String localStr = new Gson().toJson(params);
                        String data = EncryptionManager.encry(localStr);
                        OkHttpUtils.post()
                                .url("http://app.clinic-service.example/api/question.php")
                                .addParams("data", data)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        LoadDialog.stop();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        Logger.e("response:" + response);
                                        LoadDialog.stop();
                                        String data = EncryptionManager.decry(response);
                                        Logger.e("json:" + data);
                                        Map<String, Object> map = JSON.parseObject(data);
                                        if (MapUtil.getInt(map, "flag") == 1) {
                                            getQuestionDetail();
                                        } else {
                                            Mytoast.show(mContext, "操作失败");
                                        }
                                    }
                                });
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    void doEvaluation() {
        // Opens the rating screen for the loaded question's q_id. A RESULT_OK return reloads the
        // question through onActivityResult.
        startActivityForResult(new Intent(mContext, ActivityDoctorDoEva.class).putExtra("q_id", MapUtil.getInt(main, "q_id")), REQUEST_REFRESH);
    }

    @OnClick({R.id.iv_back, R.id.tv_ask_again, R.id.tv_do_evaluation, R.id.im_icon, R.id.iv_doctor_like, R.id.iv_like, R.id.tv_do_end_question, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ask_again:
                // The follow-up screen gets the q_id from the loaded question map, not from the
                // intent extra. A RESULT_OK return reloads the question.
                startActivityForResult(new Intent(mContext, ActivityQuestionAsk.class).putExtra("q_id", MapUtil.getInt(main, "q_id")), REQUEST_REFRESH);
                break;
            case R.id.tv_do_evaluation:
                doEvaluation();
                break;
            case R.id.im_icon:
                startActivity(new Intent(mContext, ActivityDoctorInfo.class).putExtra("d_id", d_id));
                break;
            case R.id.iv_doctor_like:
                toggleLike();
                break;
            case R.id.iv_like:
                // Ignores taps while a like request is still pending.
                if (!canClick) {
                    return;
                }
                // Removing a like asks for confirmation, and canClick is cleared only when the
                // user confirms, so cancelling leaves the button usable. Adding a like is sent at
                // once.
                if (isLike) {
                    new AlertDialog.Builder(mContext)
                            .setMessage("是否取消点赞?")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    canClick = false;
                                    doLike(false);
                                }
                            })
                            .setNegativeButton("否", null)
                            .show();
                } else {
                    canClick = false;
                    doLike(true);
                }
                break;
            case R.id.tv_do_end_question:
                doEndQuestion();
                break;
            case R.id.tv_pay:
                // Preset amounts shown in the tip grid. The first one is preselected: selectItem 0
                // is passed to MoneyAdapter, which matches r_money 1 below.
                List<String> list = new ArrayList<>();
                list.add("1");
                list.add("10");
                list.add("20");
                list.add("30");
                list.add("50");
                list.add("100");
                MoneyAdapter moneyAdapter = new MoneyAdapter(0, list);
                // 默认选中第一项金额
                r_money = 1;
                final BottomAlertDialog bottomAlertDialog = new BottomAlertDialog(mContext);
                View view1 = getLayoutInflater().inflate(R.layout.view_pay_reward, null);
                bottomAlertDialog.showWithTitle("打赏", view1);
                GridView gv = view1.findViewById(R.id.gv);
                Button btnToPay = view1.findViewById(R.id.btn_to_pay);
                final TextView tvOther = view1.findViewById(R.id.tv_other);
                final EditText etMoney = view1.findViewById(R.id.et_money);
                etMoney.setFilters(new InputFilter[]{new CashierInputFilter()});

                btnToPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // r_money 0 means "other" was chosen, so the typed text is used. Empty or
                        // unparsable text gives 0 and shows a prompt. A value below 2 is rejected
                        // and r_money is reset to 0 so the next press reads the field again: "1.5"
                        // is rejected and "5" passes. The minimum applies only to typed amounts.
                        if (r_money == 0) {
                            try {
                                r_money = Double.parseDouble(etMoney.getText().toString().trim());
                            } catch (NumberFormatException e) {
                                r_money = 0;
                                e.printStackTrace();
                            }
                            if (r_money == 0) {
                                Mytoast.show(mContext, "请输入打赏金额");
                                return;
                            }
                            if (r_money < 2) {
                                Mytoast.show(mContext, "输入金额不得小于2元");
                                r_money = 0;
                                return;
                            }
                        }
                        bottomAlertDialog.cancel();
                        Intent intent = new Intent(mContext, Activity_OrderPay.class);
                        intent.putExtra("d_id", d_id);
                        // The payment screen gets q_id 0; d_id and r_money identify the doctor and
                        // the amount.
                        intent.putExtra("q_id", 0);
                        intent.putExtra("r_money", r_money);
                        startActivity(intent);
                    }
                });
                // The amount field stays hidden until "other" is chosen.
                etMoney.setVisibility(View.INVISIBLE);
                tvOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setSelectItem(-1) matches no position, so every preset redraws as
                        // unselected. r_money 0 switches the pay button to the typed amount.
                        moneyAdapter.setSelectItem(-1);
                        etMoney.setVisibility(View.VISIBLE);
                        r_money = 0;
                        tvOther.setBackgroundResource(R.drawable.bg_primary_radius5);
                        tvOther.setTextColor(getResources().getColor(R.color.white));
                    }
                });
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // The tapped position maps to its preset string, for example position
                            // 3 gives "30" and r_money 30.0. The grid then redraws with that cell
                            // selected, and "other" returns to its unselected style.
                            r_money = Integer.parseInt(list.get(position));
                        } catch (NumberFormatException e) {
                            r_money = 0;
                            e.printStackTrace();
                        }
                        etMoney.setVisibility(View.INVISIBLE);
                        moneyAdapter.selectItem = position;
                        tvOther.setBackgroundResource(R.drawable.bg_dark_radius5);
                        tvOther.setTextColor(getResources().getColor(R.color.word_color));
                        moneyAdapter.notifyDataSetChanged();
                    }
                });
                gv.setAdapter(moneyAdapter);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only for REQUEST_REFRESH with RESULT_OK, so a cancelled follow-up or rating
        // leaves the screen unchanged.
        if (requestCode == REQUEST_REFRESH && resultCode == RESULT_OK) {
            getQuestionDetail();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //ReplyAdapter
    class ReplyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One row per entry in bottomList: the question plus every follow-up and reply.
            return bottomList.size();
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
            // Rows are reused through the holder stored in the view tag. Each bind first hides the
            // picture grid and both type blocks, then shows only what this row needs; otherwise a
            // reused row would keep sections from an earlier row.
            Holder holder = null;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_doctor_reply_info, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Map<String, Object> map = bottomList.get(position);
            holder.gv.setVisibility(View.GONE);
            holder.llType1.setVisibility(View.GONE);
            holder.llType2.setVisibility(View.GONE);
            List<String> pics = (List<String>) map.get("show_pic_list");
            // A new PicAdapter is made on each bind, and the grid is shown only when the row has
            // at least one picture.
            if (pics.size() > 0) {
                holder.gv.setVisibility(View.VISIBLE);
                PicAdapter adapter = new PicAdapter(pics);
                holder.gv.setAdapter(adapter);
            }
            holder.tvContent.setText(MapUtil.getString(map, "show_content"));
            holder.tvTime.setText(MapUtil.getString(map, "show_time"));
            // A type 1 row shows the "Nth question" counter. Any other row loads the sender's icon
            // as a circle, using the head drawable as placeholder and on error, and shows the
            // sender's name.
            if (MapUtil.getInt(map, "show_type") == 1) {
                holder.tvCount.setText("第" + MapUtil.getInt(map, "show_answer_count") + "次提问");
                holder.llType1.setVisibility(View.VISIBLE);
            } else {
                Glide.with(mContext).load("http://app.clinic-service.example/" + MapUtil.getString(map, "show_icon"))
                        .apply(MyGlideApply.GetCircleImgSet(mContext).placeholder(R.drawable.head).error(R.drawable.head))
                        .into(holder.imIcon);
                holder.tvName.setText(MapUtil.getString(map, "show_name"));
                holder.llType2.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        /**
         * Views of one row, filled by ButterKnife.bind from the inflated row and kept in the row's
         * tag for reuse.
         */
        class Holder {
            @BindView(R.id.tv_count)
            TextView tvCount;
            @BindView(R.id.ll_type1)
            LinearLayout llType1;
            @BindView(R.id.im_icon)
            ImageView imIcon;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.ll_type2)
            LinearLayout llType2;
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
     * Opens the photo viewer at index tag with the full picture list.
     */
    void lookPics(int tag, ArrayList<String> arrayList) {
        Intent intent = new Intent(mContext, Photo_LookActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("pics", arrayList);
        mContext.startActivity(intent);
    }

    /**
     * Picture grid for one row.
     */
    class PicAdapter extends BaseAdapter {
        List<String> picList;

        public PicAdapter(List<String> list) {
            this.picList = list;
        }

        @Override
        public int getCount() {
            // Shows at most 9 pictures: a list of 12 displays only the first 9.
            return Math.min(picList.size(), 9);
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Cell size is the screen width minus 60dp, split into three square cells. On a 1080px
            // screen where 60dp is 180px, that gives 900 / 3 = 300px per side.
            int width = MyWindowUtil.getWidth(mContext) - DensityUtils.dp2px(mContext, 60);
            width = width / 3;
            ImageView imageView = null;
            if (convertView == null) {
                imageView = new ImageView(mContext);
                // The size is set only when a cell is created, so reused cells keep it.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(width, width));
                convertView = imageView;
            } else {
                imageView = (ImageView) convertView;
            }
            String url = picList.get(position);
            Glide.with(mContext).load("http://app.clinic-service.example/" + url)
                    .apply(MyGlideApply.GetSquareImgSet())
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer receives the tapped position and the whole list, including
                    // pictures beyond the ninth. The cast relies on the list being an ArrayList,
                    // as the Gson-parsed lists built in setInfo are.
                    lookPics(position, (ArrayList<String>) picList);
                }
            });
            return convertView;
        }
    }

    /**
     * Sends add_like or cancel_like for this question (al_type 3, al_type_id q_id). On success it
     * reloads the question, so isLike and the icon come from the server rather than being flipped
     * locally. canClick is set again after a network failure, an error or any response.
     */
    void doLike(boolean isAdd) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                canClick = true;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        Map<String, Object> userInfo = LocalDate.getUserInfo(mContext);

        if (isAdd) {
            params.put("cmd", "add_like");
        } else {
            params.put("cmd", "cancel_like");
        }
        params.put("al_type", "3");
        params.put("al_type_id", q_id + "");
        params.put("al_code", MapUtil.getString(userInfo, "mem_code"));//用户
        params.put("1", "1");
        // This dialog closes on the error path and on any response. After a success, the reload
        // opens its own dialog.
        LoadDialog.start(mContext);
        String localStr = new Gson().toJson(params);
        String data = EncryptionManager.encry(localStr);
        OkHttpUtils.post()
                .url("http://app.clinic-service.example/api/activitys.php")
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadDialog.stop();
                        canClick = true;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e("response:" + response);
                        LoadDialog.stop();
                        String data = EncryptionManager.decry(response);
                        Logger.e("json:" + data);
                        Map<String, Object> map = JSON.parseObject(data);
                        if (MapUtil.getInt(map, "flag") == 1) {
                            getQuestionDetail();
                        } else {
                            Mytoast.show(mContext, isAdd ? "点赞失败" : "取消点赞失败");
                        }
                        canClick = true;
                    }
                });
    }

    /**
     * Grid of preset tip amounts. selectItem picks the highlighted cell, and -1 highlights none.
     */
    class MoneyAdapter extends BaseAdapter {
        int selectItem = 0;
        List<String> list = new ArrayList<>();

        public MoneyAdapter(int select, List<String> list) {
            this.selectItem = select;
            // The amounts are copied, so later changes to the caller's list do not change the
            // grid.
            this.list = new ArrayList<>(list);
            if (list == null) {
                list = new ArrayList<>();
            }
        }

        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Shows at most the first six amounts.
            return Math.min(list.size(), 6);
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
            //加载布局为一个视图
            View view = null;
            // Selected and unselected cells inflate different layouts, and convertView is never
            // reused. Changing selectItem and notifying the adapter therefore redraws every cell
            // in the right style.
            if (position == selectItem) {
                view = getLayoutInflater().inflate(R.layout.item_money_select, parent, false);
            } else {
                view = getLayoutInflater().inflate(R.layout.item_money_select2, parent, false);
            }
            //在view视图中查找 id为tv_money的控件
            TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);

            tvMoney.setText(list.get(position) + "元");
            return view;
        }
    }

}
