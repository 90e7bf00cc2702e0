/*
 * Shows a list of five identical case rows from the item_case layout, with no data bound to them.
 * Tapping any row opens the case detail page, and the back icon closes this page.
 */
package com.eldaria.as_pet_club.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;

/**
 * 医生病例: 与医生主页的病例行一样的示例列表, 点一条打开病例详情
 */
public class ActivityDoctorCase extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lv_doctor_case)
    ListView lvDoctorCase;

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_case);
        ButterKnife.bind(this);
        mContext = this;
        ((App) getApplication()).activities.add(this);
        // The adapter holds no data, so nothing has to be loaded before it is set.
        lvDoctorCase.setAdapter(new CaseAdapter());
        lvDoctorCase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No extras are passed, so the detail page gets the same input whichever row is
                // tapped.
                startActivity(new Intent(mContext, ActivityDoctorCaseInfo.class));
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    class CaseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A fixed count, so the list always shows five rows.
            return 5;
        }

        @Override
        public Object getItem(int position) {
            // The click listener ignores position and never asks for items, so null and 0 are
            // returned.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates only when there is no recycled row to reuse; a reused row is returned
                // as it is, since nothing in it varies per position.
                convertView = getLayoutInflater().inflate(R.layout.item_case, parent, false);
            }
            return convertView;
        }
    }
}
