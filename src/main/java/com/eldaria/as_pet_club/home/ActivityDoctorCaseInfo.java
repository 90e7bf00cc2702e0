/*
 * Shows a doctor screen whose circle-cropped portrait comes from a bundled drawable. No data is
 * loaded. The back icon closes the screen.
 */
package com.eldaria.as_pet_club.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.local.MyGlideApply;

public class ActivityDoctorCaseInfo extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.im_icon)
    ImageView imIcon;
    Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_cace_info);
        ButterKnife.bind(this);
        mContext=this;
        ((App)getApplication()).activities.add(this);
        // Runs after ButterKnife.bind, so imIcon is already set when Glide targets it.
        init();
    }

    void init(){
        // Loads a local drawable resource, so no network is involved.
        Glide.with(mContext).load(R.drawable.demo_doctor).apply(MyGlideApply.GetCircleImgSet(mContext)).into(imIcon);

    }


    /**
     * Both clickable icons reach this method through the binding; only the back id has a case
     * here.
     */
    @OnClick({R.id.iv_back, R.id.iv_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
