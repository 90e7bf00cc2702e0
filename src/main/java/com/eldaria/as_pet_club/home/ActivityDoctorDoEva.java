/*
 * Collects a star mark and a text comment for the item named by the q_id extra, posts them to the
 * server, and closes with RESULT_OK when the server accepts them. onCreate binds the views and
 * calls init, which reads q_id and wires the star bar to the star field. A commit click runs
 * doCommit, which checks the input, builds an encrypted request and handles the answer in an
 * OkHttp callback. The star and q_id fields are the state that doCommit reads.
 */
package com.eldaria.as_pet_club.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.StarBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActivityDoctorDoEva extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.starbar)
    StarBar starbar;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_star_num)
    TextView tvStarNum;

    /**
     * Holds the activity itself, used for toasts, the loading dialog and the user-info lookup
     * inside callbacks; the next line adds the activity to the application's shared activities
     * list.
     */
    Context mContext;
    /**
     * Current mark, starting at 5; the star bar listener overwrites it and doCommit sends it as
     * q_comment_point.
     */
    int star = 5;
    /**
     * Id taken from the q_id intent extra, or 0 when the extra is absent; it is sent unchanged
     * with the comment.
     */
    int q_id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_do_eva);
        ButterKnife.bind(this);
        mContext = this;
        ((App)getApplication()).activities.add(this);
        init();
    }

    void init(){
        q_id = getIntent().getIntExtra("q_id",0);

        // The bar and label are set to the default before the listener exists, so a commit without
        // touching the bar sends 5. A mark of 4 shows as "4.0".
        starbar.setStarMark(star);
        tvStarNum.setText(star+".0");
        starbar.setOnStarChangeListener(new StarBar.OnStarChangeListener(){
            @Override
            public void onStarChange(int mark) {
                star = mark;
                tvStarNum.setText(star+".0");
            }
        });
    }

    @OnClick({R.id.iv_back,R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                doCommit();
                break;
        }
    }
    void doCommit(){

        // The text is trimmed, so input of only whitespace counts as empty and is rejected before
        // any request is made.
        String com = etContent.getText().toString().trim();
        if(com.length()==0){
            Mytoast.show(mContext,"请填写评价内容");
            return;
        }
        // If the availability check itself throws, the exception is only printed and the request
        // still goes out.
        try{
            if(!NetWorkStatus.isNetworkAvailable(mContext)){
                Mytoast.show(mContext,"网络未连接,请检查网络");
                return;
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        // The fields are collected as strings, serialized to JSON with Gson, encrypted, and posted
        // as the single form field data.
        Map<String,String> params = new HashMap<String, String>();
        params.put("cmd", "set_comment");
        params.put("mem_id",MapUtil.getInt(LocalDate.getUserInfo(mContext),"mem_id")+"");
        params.put("q_comment_content",com);
        params.put("q_comment_point",star+"");
        params.put("q_id",q_id+"");

        // The dialog opened here is closed in both onError and onResponse.
        LoadDialog.start(mContext);

        String parmas_data = new Gson().toJson(params);
        String send_data = EncryptionManager.encry(parmas_data);
        OkHttpUtils.post().url("http://app.clinic-service.example/api/question.php").addParams("data",send_data).build().execute(new StringCallback() {
            // An error only closes the dialog, with no message, and the activity stays open so the
            // user can commit again.
            @Override
            public void onError(Call call, Exception e, int i) {
                LoadDialog.stop();
            }

            @Override
            public void onResponse(String s, int i) {
                Logger.e("response:"+s);
                LoadDialog.stop();
                // The body is decrypted before parsing. A flag of 1 means success, which returns
                // RESULT_OK with an empty intent and finishes; any other flag shows a failure
                // toast and keeps the screen open.
                String json = EncryptionManager.decry(s);
                Logger.e("json:"+json);
                Map<String,Object> jsonMap = JSON.parseObject(json);
                if(MapUtil.getInt(jsonMap,"flag")==1){
                    Mytoast.show(mContext,"评价成功");
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    Mytoast.show(mContext,"评价失败");
                }
            }
        });
    }
}
