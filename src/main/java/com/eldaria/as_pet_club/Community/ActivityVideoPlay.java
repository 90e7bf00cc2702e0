/*
 * Sets up the player once from onCreate through init, pauses it in onPause and releases it in
 * onDestroy, so playback follows the screen's lifecycle; the two header controls share
 * onViewClicked.
 */
package com.eldaria.as_pet_club.Community;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 播放视频: path 视频地址(网络或本地), videoImgPath 封面; hideDelete=1 不显示删除,
 * 删除时返回 ActivityCommunityFabu.RESULT_DELETE (-2)
 */
public class ActivityVideoPlay extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        // mContext is assigned before init, because init uses it to create the cover view and to
        // start the Glide request.
        mContext = this;
        ((App) getApplication()).activities.add(this);
        init();
    }

    void init() {
        String path = getIntent().getStringExtra("path");
        String videoImgPath = getIntent().getStringExtra("videoImgPath");
        // Any value other than 1, including an absent extra (default 0), leaves the delete label
        // visible.
        if (getIntent().getIntExtra("hideDelete", 0) == 1) {
            tvDelete.setVisibility(View.GONE);
        }
        //封面
        ImageView cover = new ImageView(mContext);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(videoImgPath).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(cover);
        videoPlayer.setThumbImageView(cover);
        // In GSYVideoPlayer's setUp, true asks for the stream to be cached while it plays, and the
        // title is left empty.
        videoPlayer.setUp(path, true, "");
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release frees the player, so videoPlayer must not be used after onDestroy.
        videoPlayer.release();
    }

    @OnClick({R.id.iv_back, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_delete:
                // The caller receives RESULT_DELETE in onActivityResult only if it started this
                // screen for a result.
                setResult(ActivityCommunityFabu.RESULT_DELETE);
                finish();
                break;
        }
    }
}
