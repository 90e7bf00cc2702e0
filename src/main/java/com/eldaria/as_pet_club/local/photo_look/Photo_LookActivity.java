/*
 * Full-screen image viewer. It reads a list of relative image paths and a start index from the
 * launching intent, and the inner PicAdapter shows one ImageView per path in a ViewPager, loaded
 * by Glide under a fixed host prefix. A page-change listener keeps the position/total label in
 * step. Tapping any image finishes the activity.
 */
package com.eldaria.as_pet_club.local.photo_look;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.local.MyGlideApply;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 看大图: pics (图片的相对路径) 从第 tag 张开始, 左右滑动翻看, 下面 "n/N", 点一下关闭
 */
public class Photo_LookActivity extends AppCompatActivity {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;

    ArrayList<String> pics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_look);
        ButterKnife.bind(this);
        ((App) getApplication()).activities.add(this);
        pics = (ArrayList<String>) getIntent().getSerializableExtra("pics");
        // pics is never null after this line: a missing extra becomes an empty list, so getCount
        // and showIndicator still work.
        if (pics == null) pics = new ArrayList<>();
        int tag = getIntent().getIntExtra("tag", 0);

        vp.setAdapter(new PicAdapter());
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // ViewPager clamps an out-of-range index into the list, so the label below reads the
        // current item back rather than using tag. Example: tag 7 with 3 pictures shows 3/3.
        vp.setCurrentItem(tag, false);
        // Called directly because the listener fires only when the page actually changes, so
        // starting on page 0 would otherwise leave the label blank.
        showIndicator(vp.getCurrentItem());
    }

    void showIndicator(int position) {
        // position is zero-based, so the label adds 1. Example: the second of five pictures shows
        // 2/5.
        tvIndicator.setText(pics.isEmpty() ? "" : (position + 1) + "/" + pics.size());
    }

    class PicAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView iv = new ImageView(Photo_LookActivity.this);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(Photo_LookActivity.this).load("http://app.community.example/" + pics.get(position))
                    .apply(MyGlideApply.GetSquareImgSet().fitCenter()).into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The adapter must add the page view to the container itself, because ViewPager shows
            // only the children that instantiateItem adds.
            container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem returned as the key for this position.
            container.removeView((View) object);
        }
    }
}
