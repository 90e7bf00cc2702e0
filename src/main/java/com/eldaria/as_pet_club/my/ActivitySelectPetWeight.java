/*
 * Screen where the user types a pet's weight, which is then returned to the caller. Save trims the
 * text, refuses an empty value, and otherwise finishes with RESULT_OK and the text in the extra
 * weight; back finishes without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.eldaria.as_pet_club.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.util.Mytoast;

/**
 * 填写宠物体重, 以 weight (kg) 返回
 */
public class ActivitySelectPetWeight extends Activity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_weight)
    EditText etWeight;

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pet_weight);
        ButterKnife.bind(this);
        ((App) getApplication()).activities.add(this);
        mContext = this;
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // The trimmed text is returned as a string without numeric parsing; only emptiness
                // is checked.
                String weight = etWeight.getText().toString().trim();
                if (weight.length() == 0) {
                    Mytoast.show(mContext, "请输入宠物体重");
                    return;
                }
                // The caller reads getStringExtra("weight") in onActivityResult.
                setResult(RESULT_OK, new Intent().putExtra("weight", weight));
                finish();
                break;
        }
    }
}
