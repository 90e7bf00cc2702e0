/*
 * Shows a doctor's profile screen. On create it reads a doctor id from the launching Intent and
 * posts an encrypted "detail" request. It decrypts the reply and fills the header and the
 * public-question, comment and article lists, showing the content layout only after a reply with
 * flag 1. The follow icon is flipped locally, and the new state is posted from onDestroy only when
 * isToggleLike records a change. Clicks open the ask, chat, share, photo and list screens, plus a
 * bottom-sheet amount picker whose r_money goes to the order payment screen.
 */
package com.eldaria.as_pet_club.home;

import android.content.Context;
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
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.ActivityWeb;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.chat.ChatManager;
import com.eldaria.as_pet_club.chat.TIMUser;
import com.eldaria.as_pet_club.local.MyGlideApply;
import com.eldaria.as_pet_club.local.ShareUtil;
import com.eldaria.as_pet_club.local.Utils.StringTools;
import com.eldaria.as_pet_club.local.photo_look.Photo_LookActivity;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.util.CashierInputFilter;
import com.eldaria.pattonutil1_0.util.DateUtil;
import com.eldaria.pattonutil1_0.util.GlideCircleTransform;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.BottomAlertDialog;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.MyLine;
import com.eldaria.pattonutil1_0.views.NoScrollListView;
import com.eldaria.pattonutil1_0.views.StarBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityDoctorInfo extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_doctor_avatar)
    ImageView ivDoctorAvatar;
    @BindView(R.id.iv_doctor_like)
    ImageView ivDoctorLike;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_worktime)
    TextView tvDoctorWorktime;
    @BindView(R.id.tv_doctor_sub_title)
    TextView tvDoctorSubTitle;
    @BindView(R.id.tv_doctor_good_at)
    TextView tvDoctorGoodAt;
    @BindView(R.id.tv_doctor_des)
    TextView tvDoctorDes;

    @BindView(R.id.tv_doctor_star)
    TextView tvDoctorStar;
    @BindView(R.id.tv_doctor_reply_count)
    TextView tvDoctorReplyCount;
    @BindView(R.id.tv_doctor_fans_count)
    TextView tvDoctorFansCount;

    @BindView(R.id.ll_content_view)
    LinearLayout llContentView;
    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;

    @BindView(R.id.ll_case_view)
    LinearLayout llCaseView;
    @BindView(R.id.ll_question_view)
    LinearLayout llQuestionView;
    @BindView(R.id.ll_eva_view)
    LinearLayout llEvaView;
    @BindView(R.id.ll_news_view)
    LinearLayout llNewsView;

    @BindView(R.id.ml_reply)
    MyLine mlReply;
    @BindView(R.id.ml_case)
    MyLine mlCase;
    @BindView(R.id.ml_eva)
    MyLine mlEva;
    @BindView(R.id.ml_knowledge)
    MyLine mlKnowledge;

    @BindView(R.id.lv_reply)
    NoScrollListView lvReply;
    @BindView(R.id.lv_case)
    NoScrollListView lvCase;
    @BindView(R.id.lv_eva)
    NoScrollListView lvEva;
    @BindView(R.id.lv_knowledge)
    NoScrollListView lvKnowledge;

    @BindView(R.id.ll_doctor_good_at_view)
    LinearLayout llDoctorGoodAtView;
    @BindView(R.id.ll_doctor_des_view)
    LinearLayout llDoctorDesView;

    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.btn_ask_online)
    Button btnAskOnline;
    @BindView(R.id.btn_ask)
    Button btnAsk;

    AlertDialog dialog=null;

    Context mContext;
    /**
     * Doctor id, replaced in init by the Intent extra "d_id" (0 when the extra is absent) and
     * forwarded to the ask and payment screens.
     */
    int d_id=4;
    /**
     * Filled from the detail response in setDoctorInfo. Until a reply with flag 1 arrives it stays
     * empty, and that empty value is what the ask screen and the follow request in onDestroy
     * receive.
     */
    String d_code="";

    /**
     * Doctor record taken from data.map of the detail response; null until a reply with flag 1 has
     * been handled.
     */
    Map<String,Object> detail;
    /**
     * Holds only the questions whose q_public is above zero, so the reply adapter and its click
     * listener index the same filtered entries.
     */
    List<Map<String,Object>> questionList;
    List<Map<String,Object>> commentList;
    List<Map<String,Object>> newsList;

    /**
     * Follow state currently drawn in ivDoctorLike: set from is_collect, then flipped by each tap
     * on the icon.
     */
    Boolean isLike=false;
    /**
     * Set on the first tap and read by onDestroy to decide whether to post. Two taps still cause a
     * post, with isLike back at its starting value.
     */
    Boolean isToggleLike=false;
    /**
     * Amount chosen in the picker. A value of 0 means the typed-amount field is active, so its
     * text must still be parsed when the pay button is pressed.
     */
    double r_money=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctro_info);
        // Binds the @BindView fields and the @OnClick handler. It has to come after setContentView
        // so the ids exist, and before init, which uses the bound views.
        ButterKnife.bind(this);
        mContext=this;
        ((App)getApplication()).activities.add(this);
        init();
    }

    /**
     * Single click handler for every listed view, with the view id choosing the action. The eva,
     * reply, avatar and chat branches read detail, which is only filled after the detail response.
     */
    @OnClick({R.id.btn_ask,R.id.btn_ask_online,R.id.iv_doctor_like,R.id.iv_back,R.id.iv_share,R.id.ml_reply,R.id.ml_case,R.id.ml_eva
    ,R.id.ml_knowledge,R.id.tv_pay,R.id.iv_doctor_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            /*打赏*/
            case R.id.tv_pay:
                // Preset amounts for the grid. The adapter preselects position 0 ("1"), which is
                // why r_money is reset to 1 just below.
                List<String>moneys=new ArrayList<>();
                moneys.add("1");
                moneys.add("10");
                moneys.add("20");
                moneys.add("30");
                moneys.add("50");
                moneys.add("100");
                final MoneyAdapter adapter = new MoneyAdapter(0,moneys);
                // Clears any amount left from an earlier opening of the sheet, so it matches the
                // preselected first cell.
                r_money=1;
                final BottomAlertDialog bottomAlertDialog = new BottomAlertDialog(mContext);
                final View rewardView = getLayoutInflater().inflate(R.layout.view_pay_reward, null);
                bottomAlertDialog.showWithTitle("打赏", rewardView);
                GridView gridView=(GridView)rewardView.findViewById(R.id.gv);
                Button btn = (Button) rewardView.findViewById(R.id.btn_to_pay);
                final TextView tvOther = (TextView) rewardView.findViewById(R.id.tv_other);
                final EditText etMoney = (EditText) rewardView.findViewById(R.id.et_money);
                // Typed text passes through CashierInputFilter before it reaches parseDouble in
                // the pay handler.
                etMoney.setFilters(new InputFilter[]{new CashierInputFilter()});

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the typed-amount path needs validation. Tapping a preset cell has
                        // already stored a value taken from the preset list.
                        if(r_money==0){
                            try{
                                // Example: "2.5" parses to 2.5 and passes. Text that is not a
                                // number throws and becomes 0, which produces the enter-amount
                                // toast.
                                r_money=Double.parseDouble(etMoney.getText().toString().trim());
                            }catch (NumberFormatException e){
                                r_money=0;
                                e.printStackTrace();
                            }
                            if(r_money==0){
                                Mytoast.show(mContext,"请输入打赏金额");
                                return;
                            }
                            // Typed amounts below 2, such as 1.5, are refused. r_money goes back
                            // to 0, so the next press re-reads the field.
                            if(r_money<2){
                                Mytoast.show(mContext,"输入金额不得小于2元");
                                r_money=0;
                                return;
                            }
                        }
                        // Closes the sheet, then opens the payment screen with the doctor id, q_id
                        // 0 and the chosen amount.
                        bottomAlertDialog.cancel();
                        Intent intent=new Intent(mContext,Activity_OrderPay.class);
                        intent.putExtra("d_id",d_id);
                        intent.putExtra("q_id",0);
                        intent.putExtra("r_money",r_money);
                        startActivity(intent);
                    }
                });
                // The typed-amount field stays hidden until the other-amount view is tapped.
                etMoney.setVisibility(View.INVISIBLE);
                tvOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // -1 matches no grid position, so every cell redraws unselected. Setting
                        // r_money to 0 then makes the pay button read etMoney.
                        adapter.setSelectItem(-1);
                        etMoney.setVisibility(View.VISIBLE);
                        r_money=0;
                        tvOther.setBackgroundResource(R.drawable.bg_primary_radius5);
                        tvOther.setTextColor(getResources().getColor(R.color.white));
                    }
                });
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try{
                            // Preset strings are whole numbers; for example, position 3 yields 30,
                            // which is widened to double.
                            r_money=Integer.parseInt(moneys.get(position));
                        }catch (NumberFormatException e){
                            r_money=0;
                            e.printStackTrace();
                        }
                        etMoney.setVisibility(View.INVISIBLE);
                        // Assigns selectItem directly and calls notifyDataSetChanged itself, which
                        // has the same effect as setSelectItem. The other-amount view is then
                        // restyled as unselected and the field hidden again.
                        adapter.selectItem=position;
                        tvOther.setBackgroundResource(R.drawable.bg_dark_radius5);
                        tvOther.setTextColor(getResources().getColor(R.color.word_color));
                        adapter.notifyDataSetChanged();
                    }
                });
                gridView.setAdapter(adapter);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ask:
                // Sends d_code, which is still empty if the detail response has not yet been
                // handled.
                startActivity(new Intent(mContext,ActivityQuestionAsk.class)
                . putExtra("d_id",d_id)
                . putExtra("d_code",d_code));
                break;
            case R.id.iv_share:
                // The share callbacks only log the outcome; nothing on screen changes.
                new ShareUtil(mContext).startShare(new ShareUtil.ShearCallback() {
                    @Override
                    public void onComplete() {
                        Logger.e("分享:");
                    }
                    @Override
                    public void onError(String error) {
                        Logger.e("分享失败:"+error);
                    }
                    @Override
                    public void onCancel() {
                        Logger.e("取消分享");
                    }
                });
                break;
            case R.id.btn_ask_online:
                toChat();
                break;
            case R.id.iv_doctor_like:
                // Changes only the local state and icon; the server request is sent later, from
                // onDestroy.
                toggleLike();
                break;
            case R.id.ml_case:
                // The case screen is opened without extras. The eva and reply branches below pass
                // d_id read from detail rather than from the d_id field.
                startActivity(new Intent(mContext,ActivityDoctorCase.class));
                break;
            case R.id.ml_eva:
                startActivity(new Intent(mContext,ActivityDoctorEva.class)
                .putExtra("d_id",MapUtil.getInt(detail,"d_id")));
                break;
            case R.id.ml_knowledge:
                startActivity(new Intent(mContext,ActivityDoctorKnowledge.class));
                break;
            case R.id.ml_reply:
                startActivity(new Intent(mContext,ActivityDoctorReply.class)
                .putExtra("d_id",MapUtil.getInt(detail,"d_id")));
                break;

            case R.id.iv_doctor_avatar:
                // Wraps the stored avatar path in a one-element list under "pics", with "tag" 0,
                // for Photo_LookActivity.
                String d_icon = MapUtil.getString(detail, "d_icon");
                List<String> icon_pics = new ArrayList<>();
                icon_pics.add(d_icon);
                Intent intent = new Intent(mContext, Photo_LookActivity.class);
                intent.putExtra("tag", 0);
                // The cast selects the Serializable putExtra overload, which a List-typed variable
                // would not match. It holds because icon_pics was created as an ArrayList.
                intent.putExtra("pics", (ArrayList<String>) icon_pics);
                startActivity(intent);
                break;
        }
    }

    /**
     * Prepares the screen before data arrives: focus is parked, the content is hidden, the case
     * section is removed, and the detail request is sent only for a positive id.
     */
    void init(){
        // Giving the root layout focus in touch mode keeps any child view from holding the initial
        // focus.
        llRootView.setFocusable(true);
        llRootView.setFocusableInTouchMode(true);
        llRootView.requestFocus();
        // INVISIBLE keeps the layout's space but hides it until onResponse sets it VISIBLE after a
        // flag 1 reply.
        llContentView.setVisibility(View.INVISIBLE);
        // The case section is hidden whatever the data holds, even though CaseAdapter is attached
        // below.
        llCaseView.setVisibility(View.GONE);

        // A missing extra gives 0, which skips the request and leaves the content invisible.
        d_id=getIntent().getIntExtra("d_id",0);
        if(d_id>0)
            getDetail();

        // CaseAdapter always reports five rows, and a tap on any row opens ActivityDoctorCaseInfo
        // without extras.
        lvCase.setAdapter(new CaseAdapter());
        lvCase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(mContext,ActivityDoctorCaseInfo.class));
            }
        });
    }

    /**
     * Builds one request: the parameter map is serialized with Gson, encrypted by
     * EncryptionManager and posted as the form field "data". The reply is decrypted and parsed
     * with fastjson before its flag is checked.
     */
    void getDetail(){
        // Only a definite "not available" result returns early, before the loading dialog starts.
        // An exception from the check is printed and the request still goes out.
        try {
            if(!NetWorkStatus.isNetworkAvailable(mContext)){
                Mytoast.show(mContext,"网络未连接,请检查网络");
                return ;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("cmd", "detail");
        map.put("d_id",d_id+"");
        map.put("mem_code", (String) LocalDate.getUserInfo(mContext).get("mem_code"));

        // Started after the early return, so each outcome from here on, either onError or
        // onResponse, stops it.
        LoadDialog.start(mContext);

        final String enc = new Gson().toJson(map);
        final String eny_string = EncryptionManager.encry(enc);

        String doctor_url= "http://app.clinic-host.example/api/doctor.php";

        OkHttpUtils.post().url(doctor_url).addParams("data", eny_string).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LoadDialog.stop();
                Mytoast.show(mContext, "加载失败");
            }

            @Override
            public void onResponse(String json, int i) {
                Logger.e("response:" + json);
                // Stopped before decrypting, so the dialog is already closed if decoding or
                // parsing below throws.
                LoadDialog.stop();

                String result = EncryptionManager.decry(json);
                Logger.e("json:" + result);
                Map<String, Object> map = JSON.parseObject(result);

                // Only flag 1 fills the screen. Any other value leaves the content layout
                // invisible and shows no message.
                int flag = MapUtil.getInt(map, "flag");
                if (flag == 1) {
                    Map<String, Object> data = (Map<String, Object>) map.get("data");
                    // data.map becomes detail, the source for setDoctorInfo, toChat and the click
                    // branches.
                    detail = (Map<String, Object>) data.get("map");
                    Logger.e("detail:%s",detail.toString());
                    // Fills the header first, then the follow icon from is_collect, then the three
                    // lists. Each list setter hides its own section when its list is empty.
                    setDoctorInfo();
                    setLikeInfo(MapUtil.getInt(data,"is_collect"));

                    setQuestionList((List)data.get("question_list"));
                    setCommentList((List)data.get("comment_list"));
                    setknowledgeList((List)data.get("news_limit"));

                    // Revealed last, once all views have been filled.
                    llContentView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Copies fields of detail into the header. The good-at and description sections hide when
     * their field is empty, and the counters fall back to "0".
     */
    void setDoctorInfo(){
        // Kept for the ask screen, the chat target and the follow request in onDestroy.
        d_code=MapUtil.getString(detail,"d_code");
        tvDoctorName.setText(MapUtil.getString(detail,"d_name"));
        // The stored icon path is appended to the site root and drawn as a circle, with the head
        // drawable shown while it loads.
        Glide.with(mContext).load("http://app.clinic-host.example/"+detail.get("d_icon"))
                .apply(new RequestOptions().transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.head))
                .into(ivDoctorAvatar);

        // StringTools.getDoctorWorkTime converts the raw d_worktime value before it is shown with
        // the label prefix.
        String worktime=StringTools.getDoctorWorkTime(MapUtil.getString(detail,"d_worktime"));
        tvDoctorWorktime.setText("从业时间"+worktime);
        String lev=MapUtil.getString(detail,"lev_name");
        tvDoctorSubTitle.setText(lev);
        String d_good=MapUtil.getString(detail,"d_good");
        // TextUtils.isEmpty treats both null and "" as empty, so either value hides the section.
        if(!TextUtils.isEmpty(d_good)){
            llDoctorGoodAtView.setVisibility(View.VISIBLE);
            tvDoctorGoodAt.setText(d_good);
        }
        else llDoctorGoodAtView.setVisibility(View.GONE);
        String d_describe=MapUtil.getString(detail,"d_describe");
        if(!TextUtils.isEmpty(d_describe)){
            llDoctorDesView.setVisibility(View.VISIBLE);
            tvDoctorDes.setText(d_describe);
        }
        else llDoctorDesView.setVisibility(View.GONE);

        // Zero shows "0" rather than "0.0"; any other score is formatted to one decimal place,
        // e.g. 4.36 shows as "4.4".
        double point=MapUtil.getDouble(detail,"point");
        if(point==0)tvDoctorStar.setText("0");
        else tvDoctorStar.setText(String.format("%.1f",point));

        String reply=MapUtil.getString(detail,"reply");
        // An empty reply string shows "0"; otherwise the server text is shown as is. The fans
        // counter below follows the same rule.
        if(reply.length()==0)tvDoctorReplyCount.setText("0");
        else tvDoctorReplyCount.setText(reply);
        String fans=MapUtil.getString(detail,"fans");
        if(fans.length()==0)tvDoctorFansCount.setText("0");
        else tvDoctorFansCount.setText(fans);
    }

    /**
     * Filters on q_public. For example, from entries with q_public values 1, 0 and 2, the first
     * and third are kept.
     */
    void setQuestionList(List<Map<String,Object>> list){
        List<Map<String,Object>> displays=new ArrayList<>();
        for (int i=0;i<list.size();i++){
            int public_type=MapUtil.getInt(list.get(i),"q_public");
            if(public_type>0){
                displays.add(list.get(i));
            }
        }
        // The filtered list replaces questionList, so getCount, getView and the click handler all
        // index the same entries.
        this.questionList=displays;
        // With no public questions, the whole question section is hidden and no adapter is set.
        if(questionList.size()>0){
            lvReply.setAdapter(new ReplyAdapter());
            lvReply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked position indexes the filtered questionList, and its q_id opens
                    // the reply detail screen.
                    Map<String,Object>map=questionList.get(position);
                    int q_id= MapUtil.getInt(map,"q_id");
                    startActivity(new Intent(mContext,ActivityDoctorReplyInfo.class)
                    .putExtra("q_id",q_id));
                }
            });
        }else {
            llQuestionView.setVisibility(View.GONE);
        }
    }
    /**
     * Stores the server's comment_list unchanged; an empty list hides the comment section and no
     * adapter is set.
     */
    void setCommentList(List<Map<String,Object>> list){
        this.commentList=list;
        if(commentList.size()>0){
            lvEva.setAdapter(new EvaAdapter());
        }else {
            llEvaView.setVisibility(View.GONE);
        }
    }
    /**
     * Shows the articles from news_limit; a tap opens ActivityWeb on the article page for that
     * row's a_id.
     */
    void setknowledgeList(List<Map<String,Object>> list){
        this.newsList=list;
        if(newsList.size()>0){
            lvKnowledge.setAdapter(new KnowledgeAdapter());
            lvKnowledge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int a_id=MapUtil.getInt(newsList.get(position),"a_id");
                    String url="http://app.clinic-host.example/html5/article.php?a_id="+a_id;
                    startActivity(new Intent(mContext,ActivityWeb.class)
                            .putExtra("title","文章详情")
                            .putExtra("url",url));
                }
            });
        }else {
            llNewsView.setVisibility(View.GONE);
        }
    }

    /**
     * Any positive is_collect counts as followed, and the icon is chosen between the two drawables
     * to match.
     */
    void setLikeInfo(int flag){
        isLike=flag>0;
        Glide.with(mContext).load(isLike?R.drawable.attention_yes:R.drawable.attention_no)
                .apply(MyGlideApply.GetSquareImgSet()).into(ivDoctorLike);
    }
    /**
     * Flips only the local state and the icon; isToggleLike tells onDestroy that the result must
     * be posted.
     */
    void toggleLike(){
        isLike=!isLike;
        Glide.with(mContext).load(isLike?R.drawable.attention_yes:R.drawable.attention_no)
                .apply(MyGlideApply.GetSquareImgSet()).into(ivDoctorLike);
        isToggleLike=true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Send the follow state to the server only if the user changed it on this screen
        if(isToggleLike){
            Map<String,String> map=new HashMap<>();
            // The command follows the final state, so a tap followed by an undo still posts the
            // command for the original state.
            if(isLike) map.put("cmd","set_collect");
            else map.put("cmd","set_uncollect");
            // Reads mem_code through MapUtil from the stored user info, the same value getDetail
            // sends.
            map.put("mem_code",MapUtil.getString(LocalDate.getUserInfo(mContext),"mem_code"));
            map.put("d_code",d_code);
            final String enc = new Gson().toJson(map);
            final String eny_string = EncryptionManager.encry(enc);

            String doctor_url= "http://app.clinic-host.example/api/doctor.php";
            Logger.e("map:"+map.toString());
            Logger.e("eny_string:"+eny_string);
            // onError is empty, so a failed follow request is not reported anywhere.
            OkHttpUtils.post().url(doctor_url).addParams("data", eny_string).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                }

                @Override
                public void onResponse(String json, int i) {
                    Logger.e("response:" + json);
                    String result = EncryptionManager.decry(json);
                    Logger.e("json:" + result);
                    Map<String, Object> map = JSON.parseObject(result);
                    int flag = MapUtil.getInt(map, "flag");
                    if (flag == 1) {
                        // Flag 1 clears the change marker.
                        isToggleLike =false;
                    }
                }
            });
        }
    }

    /**
     * Builds a TIMUser from d_code and d_name in detail, with the other two fields empty, and
     * hands it to ChatManager.toChat.
     */
    void toChat(){
        String code=MapUtil.getString(detail,"d_code");
        String nick=MapUtil.getString(detail,"d_name");
        TIMUser user=new TIMUser(code,"",nick,"");
        ChatManager chatManager=new ChatManager(mContext);
        chatManager.toChat(user);
    }


    /**
     * Rows for questionList. getItem and getItemId return null and 0, so click handlers look up
     * questionList by position instead.
     */
    class ReplyAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return questionList.size();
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
            Holder holder=null;
            // View holder pattern: the row is inflated and bound only for a new view, and recycled
            // views reuse the holder stored in their tag.
            if(convertView==null){
                convertView=getLayoutInflater().inflate(R.layout.item_doctor_reply,parent,false);
                holder=new Holder(convertView);
                convertView.setTag(holder);
            }else {
                holder=(Holder)convertView.getTag();
            }
            Map<String,Object>map=questionList.get(position);
            // mem_icon is a relative path, so the site root is prefixed; the head drawable covers
            // both loading and load errors.
            String head_url="http://app.clinic-host.example/"+MapUtil.getString(map,"mem_icon");
            Glide.with(mContext).load(head_url)
                    .apply(MyGlideApply.GetCircleImgSet(mContext)
                            .placeholder(R.drawable.head).error(R.drawable.head))
                    .into(holder.imIcon);

            holder.tvName.setText(MapUtil.getString(map,"mem_name"));
            holder.tvContent.setText(MapUtil.getString(map,"q_text"));
            // q_time is parsed with the pattern yyyy-MM-dd HH:mm:ss and redisplayed as month/day
            // and hour:minute.
            try {
                holder.tvTime.setText(DateUtil.dateToString
                        (DateUtil.stringToDate(MapUtil.getString(map,"q_time"),"yyyy-MM-dd HH:mm:ss")
                                ,"MM/dd HH:mm"));
            } catch (ParseException e) {
                // An unparsable time hides the time view instead of showing raw text.
                holder.tvTime.setVisibility(View.INVISIBLE);
                e.printStackTrace();
            }
            return convertView;
        }
        class Holder{
            @BindView(R.id.im_icon)
            ImageView imIcon;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.tv_time)
            TextView tvTime;
            Holder(View convertView){
                ButterKnife.bind(this,convertView);
            }
        }
    }
    /**
     * Rows for commentList, showing the author's avatar and name, a star score, the comment text
     * and its time.
     */
    class EvaAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return commentList.size();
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
            Holder holder=null;
            if(convertView==null){
                convertView=getLayoutInflater().inflate(R.layout.item_doctor_eva,parent,false);
                holder=new Holder(convertView);
                convertView.setTag(holder);
            }else {
                holder=(Holder)convertView.getTag();
            }
            Map<String,Object>map=commentList.get(position);
            String head_url="http://app.clinic-host.example/"+MapUtil.getString(map,"mem_icon");
            Glide.with(mContext).load(head_url)
                    .apply(MyGlideApply.GetCircleImgSet(mContext)
                            .placeholder(R.drawable.head).error(R.drawable.head))
                    .into(holder.imIcon);

            holder.tvName.setText(MapUtil.getString(map,"mem_name"));

            // The integer q_comment_point is passed straight to the StarBar as its mark.
            holder.starbar.setStarMark(MapUtil.getInt(map,"q_comment_point"));

            holder.tvContent.setText(MapUtil.getString(map,"q_comment_content"));
            // Any exception while formatting q_time is printed, and the time text is left
            // unchanged.
            try {
                holder.tvTime.setText(DateUtil.dateToString
                        (DateUtil.stringToDate(MapUtil.getString(map,"q_time"),"yyyy-MM-dd HH:mm:ss")
                                ,"yyyy-MM-dd HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
        class Holder{
            @BindView(R.id.im_icon)
            ImageView imIcon;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.starbar)
            StarBar starbar;
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.tv_time)
            TextView tvTime;
            Holder(View convertView){
                ButterKnife.bind(this,convertView);
            }
        }
    }
    /**
     * Rows for newsList, showing a thumbnail with rounded corners, the title, a note and the date.
     */
    class KnowledgeAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return newsList.size();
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
            Holder holder=null;
            if(convertView==null){
                convertView=getLayoutInflater().inflate(R.layout.item_doctor_knowledge,parent,false);
                holder=new Holder(convertView);
                convertView.setTag(holder);
            }else {
                holder=(Holder)convertView.getTag();
            }
            Map<String,Object>map=newsList.get(position);

            String img="http://app.clinic-host.example/"+MapUtil.getString(map,"a_photo");
            // a_photo is relative, like the avatars, and is drawn with GetFilletImgSet at radius
            // 5.
            Glide.with(mContext).load(img).apply(MyGlideApply.GetFilletImgSet(mContext,5)).into(holder.ivIcon);

            holder.tvTitle.setText(MapUtil.getString(map,"a_title"));
            holder.tvSubTitle.setText(MapUtil.getString(map,"a_note"));
            try {
                String time1=MapUtil.getString(map,"a_addtime");
                String time2=MapUtil.getString(map,"a_publishtime");
                String pub_time="";
                // The publish time is preferred; the add time is used only when a_publishtime is
                // null or empty.
                if(time2==null||time2.isEmpty())pub_time=time1;
                else pub_time=time2;
                // Only the date part is shown, from the same full date-time input pattern the
                // other adapters parse.
                holder.tvTime.setText(DateUtil.dateToString
                        (DateUtil.stringToDate(pub_time,"yyyy-MM-dd HH:mm:ss")
                                ,"yyyy-MM-dd"));
            } catch (ParseException e) {
                // A time that cannot be parsed clears the text, so a recycled row shows no date.
                holder.tvTime.setText("");
                e.printStackTrace();
            }
            return convertView;
        }
        class Holder{
            @BindView(R.id.iv_icon)
            ImageView ivIcon;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_sub_title)
            TextView tvSubTitle;
            Holder(View convertView){
                ButterKnife.bind(this,convertView);
            }
        }
    }

    /**
     * Always reports five rows inflated from item_case, with nothing bound to them beyond the
     * holder.
     */
    class CaseAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return 5;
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
            Holder holder=null;
            if(convertView==null){
                convertView=getLayoutInflater().inflate(R.layout.item_case,parent,false);
                holder=new Holder(convertView);
                convertView.setTag(holder);
            }else {
                holder=(Holder)convertView.getTag();
            }
            return convertView;
        }
        class Holder{
            @BindView(R.id.tv_name)
            TextView tvName;

            Holder(View convertView){
                ButterKnife.bind(this,convertView);
            }
        }
    }

    /**
     * Grid adapter for the preset amounts. selectItem marks the highlighted cell, and -1 marks
     * none.
     */
    class MoneyAdapter extends BaseAdapter{
        int selectItem=0;
        List<String>list=new ArrayList<>();
        public MoneyAdapter(int selectItem,List<String> list){
            this.selectItem=selectItem;
            // Copies the caller's list, so later changes to that list do not reach the grid.
            this.list=new ArrayList<>(list);
            if(list==null)list=new ArrayList<>();
        }
        /**
         * Redraws the grid right away so the new selection is visible.
         */
        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            // Capped at six cells; for example, seven amounts would still show only the first six.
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

            View layout;

            // No view recycling: each call inflates either the selected or the plain layout, so a
            // cell's look always follows selectItem.
            if (position==selectItem) {
                layout = getLayoutInflater().inflate(R.layout.item_money_select, parent, false);
            } else {
                layout = getLayoutInflater().inflate(R.layout.item_money_select2, parent, false);
            }
            TextView money=(TextView)layout.findViewById(R.id.tv_money);
            // Appends the currency suffix to the stored string, e.g. "10" shows as "10元".
            money.setText(list.get(position)+"元");
            return layout;
        }
    }


}
