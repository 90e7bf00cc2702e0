/*
 * Shows a video course. On start it reads the course id from the intent and posts an encrypted
 * request for the course's videos. When a successful reply arrives it fills in the title, readies
 * the selected video in the player, builds two video pickers and loads the course web page. The
 * horizontal strip and the grid share the select index; a click in either updates select, switches
 * the player and rebuilds both so the highlight matches. The player's rotation helper is recreated
 * on each video change and enabled only once playback is prepared, and lifecycle callbacks pause,
 * resume and release the player and web view.
 */
package com.eldaria.as_pet_club.activitys;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.orhanobut.logger.Logger;
import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.util.DensityUtils;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.MyWindowUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.encry.EncryptionManager;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.MyLine;
import com.eldaria.pattonutil1_0.views.NoScrollGridView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;


public class ActivityVideoClass extends AppCompatActivity {
    private ImageView ivBack;
    private StandardGSYVideoPlayer player;
    private MyLine mlTitle;
    private MyLine mlMoreVideo;
    private HorizontalScrollView hsc;
    private LinearLayout llVideo;
    private MyLine mlClassInfo;
    private LinearLayout llWeb;
    Context mContext;
    NoScrollGridView lv;
    VideoAdapter videoAdapter;
    /**
     * Index into videoList of the video in the player and highlighted in both pickers; it starts
     * at 0, so the first video is readied on load.
     */
    int select = 0;

    /**
     * Both are filled only from a reply whose flag is 1. videoList is replaced by an empty list
     * when the reply holds no videos, so later size calls see zero instead of null.
     */
    List<Map<String, Object>> videoList;
    Map<String, Object> classMap;
    int vc_id;

    /**
     * isPause follows onPause and onResume, and isPlay turns true once a video is prepared;
     * onConfigurationChanged checks both.
     */
    boolean isPause =false;
    boolean isPlay =false;
    private ScrollView sc;
    private TextView tvUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_class);
        mContext = this;

        // Order matters: initView looks up the views that setViews configures, and init starts the
        // request whose reply uses all of them.
        initView();
        setViews();
        init();

    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        sc = (ScrollView) findViewById(R.id.sc);
        player = (StandardGSYVideoPlayer) findViewById(R.id.player);
        mlTitle = (MyLine) findViewById(R.id.ml_title);
        mlMoreVideo = (MyLine) findViewById(R.id.ml_more_video);
        hsc = (HorizontalScrollView) findViewById(R.id.hsc);
        llVideo = (LinearLayout) findViewById(R.id.ll_video);
        lv = (NoScrollGridView) findViewById(R.id.lv);
        mlClassInfo = (MyLine) findViewById(R.id.ml_class_info);
        llWeb = (LinearLayout) findViewById(R.id.ll_web);
        tvUp = (TextView) findViewById(R.id.tv_up);
    }

    void setViews() {
        // Sizes the player to a 4:3 box across the screen; for example, a 1080 px wide screen
        // gives 1080 x 810.
        ViewGroup.LayoutParams lp = player.getLayoutParams();
        lp.width = MyWindowUtil.getWidth(mContext);
        lp.height = MyWindowUtil.getWidth(mContext) * 3 / 4;
        player.setLayoutParams(lp);

        ivBack.setOnClickListener(v -> finish());

        // Expanding swaps the one-row strip for the full grid and shows the collapse control; the
        // tvUp listener below reverses each change and restores the label.
        mlMoreVideo.setOnClickListener(v -> {
            mlMoreVideo.setText2_text("");
            hsc.setVisibility(View.GONE);
            lv.setVisibility(View.VISIBLE);
            tvUp.setVisibility(View.VISIBLE);
        });
        tvUp.setOnClickListener(v -> {
            mlMoreVideo.setText2_text("查看更多>");
            hsc.setVisibility(View.VISIBLE);
            lv.setVisibility(View.GONE);
            tvUp.setVisibility(View.GONE);
        });


        // Starts collapsed: the strip is shown, and the grid and collapse control are hidden.
        hsc.setVisibility(View.VISIBLE);
        lv.setVisibility(View.GONE);
        tvUp.setVisibility(View.GONE);

    }

    private void init() {
        // A missing extra gives id 0, which is still sent to the server.
        vc_id = getIntent().getIntExtra("vc_id", 0);
        // The content stays hidden until setInfo runs; if the request fails or the reply's flag is
        // not 1, it is never shown.
        sc.setVisibility(View.GONE);
        getClassVideos(vc_id);

    }

    void getClassVideos(final int id) {
        // If the availability check itself throws, the exception is only printed and the request
        // still goes ahead.
        try {
            if (NetWorkStatus.isNetworkAvailable(mContext) == false) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The command and course id are serialized to JSON, encrypted, and sent as the single form
        // field data.
        Map<String, String> map = new HashMap<String, String>();
        map.put("cmd", "VideoList");
        map.put("vc_id", "" + id);
        // The loading dialog opened here is closed in both onError and onResponse.
        LoadDialog.start(mContext);
        String urls = "http://app.videoclass.example/api/video.php";
        Gson gson = new Gson();
        String data = EncryptionManager.encry(gson.toJson(map));// 加密
        Logger.e(map.toString());
        Logger.e(data);
        OkHttpUtils
                .post()
                .url(urls)
                .addParams("data", data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.e("ERR:%s" + e.getMessage());
                        LoadDialog.stop();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LoadDialog.stop();
                        Logger.e("response:" + response);
                        // The reply body is encrypted as well and is decrypted before JSON
                        // parsing.
                        response = EncryptionManager.decry(response);
                        Logger.e("json:" + response);
                        Map map = JSON.parseObject(response);
                        int flag = MapUtil.getInt(map, "flag");
                        // Only flag 1 is handled; any other value leaves the screen unchanged and
                        // shows no message.
                        if (flag == 1) {
                            map = (Map) map.get("data");
                            // The data object carries the video list under list and the course
                            // details under map.
                            videoList = (List<Map<String, Object>>) map.get("list");
                            classMap = (Map<String, Object>) map.get("map");
                            setInfo();
                        }

                    }
                });
    }

    void setInfo() {
        //设置标题
        mlTitle.setText1_text(MapUtil.getString(classMap, "vc_name"));
        //播放当前视频;视频没有封面时用课程封面
        String vpic = MapUtil.getString(classMap, "vc_pic");
        String vcontent = MapUtil.getString(classMap, "vc_content");
        // The video at select is readied here but not started; only changeVideo also calls
        // startPlayLogic.
        if (videoList != null && videoList.size()>0) {
            Map<String, Object> map1 = videoList.get(select);
            String url = "http://app.videoclass.example/" + MapUtil.getString(map1, "v_url");
            String vurl = MapUtil.getString(map1, "v_pic");
            // A blank or whitespace-only video cover falls back to the course cover vc_pic, and
            // either path is appended to the same server base.
            vurl = (!TextUtils.isEmpty(vurl.trim()) ? vurl : vpic);
            String pic = "http://app.videoclass.example/" + vurl;
            String title = MapUtil.getString(map1, "v_name");
            readyPlay(url, pic, title);
        }else {
            // An empty list keeps getCount and setVideoList working when the reply has no videos.
            videoList = new ArrayList<>();
            player.setVisibility(View.INVISIBLE);
            Mytoast.show(mContext,"暂无视频");
        }

        // The adapter must exist before setVideoList, which ends by notifying it.
        videoAdapter = new VideoAdapter();
        lv.setAdapter(videoAdapter);
        setVideoList();
        setWeb();
        //显示内容
        sc.setVisibility(View.VISIBLE);
    }

    void setVideoList() {
        // Rebuilds the whole strip on each call, so it is rerun after every selection to move the
        // highlight.
        llVideo.removeAllViews();
        for (int j = 0; j < videoList.size(); j++) {
            View v = getLayoutInflater().inflate(R.layout.view_video_class, null);
            TextView tvName = (TextView) v.findViewById(R.id.tv_name);
            // Item width is screen width / 2.5 minus 15 dp, so about two and a half items fit. At
            // 1080 px and a density of 3 that is 432 - 45 = 387 px.
            double w = MyWindowUtil.getWidth(mContext) / 2.5 - DensityUtils.dp2px(mContext, 15);
            ViewGroup.LayoutParams lp = tvName.getLayoutParams();
            lp.width = (int) w;
            tvName.setLayoutParams(lp);

            Map<String, Object> map = videoList.get(j);
            String name = MapUtil.getString(map, "v_name");
            int num = MapUtil.getInt(map, "v_num");
            tvName.setText(num + "." + name);
            if (j == select) {
                tvName.setBackgroundResource(R.drawable.bg_border_primary_radius5);
                tvName.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                tvName.setBackgroundResource(R.drawable.bg_border_gray_radius5);
                tvName.setTextColor(getResources().getColor(R.color.gray2));
            }

            // Copies the loop index into a final local so each click handler keeps its own
            // position.
            final int i = j;
            // A click switches the player, then redraws the strip and refreshes the grid so both
            // pickers agree.
            v.setOnClickListener(v1 -> {
                select = i;
                changeVideo();
                setVideoList();
            });

            llVideo.addView(v);
        }

        videoAdapter.notifyDataSetChanged();
    }

    void changeVideo() {
        // Repeats setInfo's URL and cover fallback for the new select, then starts playback right
        // away.
        Map<String, Object> map1 = videoList.get(select);
        String url = "http://app.videoclass.example/" + MapUtil.getString(map1, "v_url");
        String vurl = MapUtil.getString(map1, "v_pic");
        String pic = "http://app.videoclass.example/" + (!TextUtils.isEmpty(vurl.trim()) ? vurl : MapUtil.getString(classMap, "vc_pic"));
        String title = MapUtil.getString(map1, "v_name");
        readyPlay(url, pic, title);
        player.startPlayLogic();
    }

    void setWeb() {
        // Loads the course page for vc_id into llWeb through AgentWeb, with its default progress
        // indicator.
        String url = "http://app.videoclass.example/html5/video.php?vc_id="+vc_id;

        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(llWeb, llWeb.getLayoutParams())//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                    }
                })
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {

                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // After loading, the web view is measured with no size limit and llWeb is
                        // set to that height, so the full page length shows inside the outer
                        // ScrollView.
                        view.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED,
                                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        int h = view.getMeasuredHeight();
                        Logger.e("h:"+h);
                        ViewGroup.LayoutParams lp = llWeb.getLayoutParams();
                        lp.height = h;
                        llWeb.setLayoutParams(lp);
                    }
                })
                .createAgentWeb()//创建AgentWeb。
                .ready()
                .go(url);
    }

    /**
     * Injects a script that caps every img element at 100% width with automatic height.
     */
    private void imgReset(WebView webView) {
        //限制网页中图片的最大宽度，高度自适应
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                "{"
                + "var img = objs[i];  " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto'; " +
                "}" +
                "})()");
    }

    /**
     * Replaced on each readyPlay and released in onDestroy; it stays null until the first video is
     * readied.
     */
    OrientationUtils orientationUtils;

    void readyPlay(String video_url, String pic, String title) {
        // Releases the previous helper's orientation listener before building one for the new
        // video.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(this, player);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        // The cover is loaded into a fresh ImageView with a placeholder and given to the player as
        // its thumbnail.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Log.e("pic", pic);
        Glide.with(this).load(pic).apply(new RequestOptions().placeholder(R.drawable.no_pic)).into(imageView);
        // The title and back button stay hidden while the player is inline; they are shown when
        // entering fullscreen and hidden again when leaving it.
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);

        //配置封面、播放源、标题和播放回调
        new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(video_url)
                .setCacheWithPlay(true)
                .setVideoTitle(title)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        player.getTitleTextView().setVisibility(View.GONE);
                        player.getBackButton().setVisibility(View.GONE);
                        if (orientationUtils != null) {
                            // Leaving fullscreen turns the screen back to portrait.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(player);

        //设置全屏按键功能
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                player.startWindowFullscreen(mContext, true, true);
                player.getTitleTextView().setVisibility(View.VISIBLE);
                player.getBackButton().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored first. If the player was in window fullscreen, backFromWindowFull
        // exits it and the back press ends there instead of closing the activity.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pauses whichever player is current, inline or fullscreen, and records the pause for
        // onConfigurationChanged.
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        // Resumes the current player and clears the pause flag.
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, the rotation listener and the web view; orientationUtils and
        // mAgentWeb can still be null if no successful reply arrived.
        player.getCurrentPlayer().release();
        if (orientationUtils != null){
            orientationUtils.releaseListener();}
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Rotation is passed to the player only after a video is prepared and while the
            // activity is not paused.
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Created in setWeb and destroyed in onDestroy.
     */
    AgentWeb mAgentWeb;

    /**
     * Grid picker over the same videoList and select as the strip; getView reads videoList
     * directly by position, so getItem and getItemId return fixed values.
     */
    class VideoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return videoList.size();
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
        public View getView(int i, View v, ViewGroup viewGroup) {
            Holder holder;
            // Recycles rows: a new row stores its Holder in the tag, and a reused row reads it
            // back.
            if (v == null) {
                v = LayoutInflater.from(mContext).inflate(R.layout.view_video_class, viewGroup, false);
                holder = new Holder(v);
                v.setTag(holder);
            } else {
                holder = (Holder) v.getTag();
            }

            Map<String, Object> map = videoList.get(i);
            String name = MapUtil.getString(map, "v_name");
            int num = MapUtil.getInt(map, "v_num");
            holder.tvName.setText(num + "." + name);

            // Highlights the selected row the same way the strip does.
            if (i == select) {
                holder.tvName.setBackgroundResource(R.drawable.bg_border_primary_radius5);
                holder.tvName.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                holder.tvName.setBackgroundResource(R.drawable.bg_border_gray_radius5);
                holder.tvName.setTextColor(getResources().getColor(R.color.gray2));
            }

            final int m = i;
            // Same click path as the strip: set select, switch the video, rebuild the strip and
            // notify this adapter.
            v.setOnClickListener(v1 -> {
                select = m;
                changeVideo();
                setVideoList();
            });

            return v;
        }

        class Holder {
            TextView tvName;

            public Holder(View v) {
                tvName = (TextView) v.findViewById(R.id.tv_name);

                // Grid cell width is half the screen minus 15 dp; at 1080 px and a density of 3
                // that is 540 - 45 = 495 px.
                int w = MyWindowUtil.getWidth(mContext) / 2 - DensityUtils.dp2px(mContext, 15);
                ViewGroup.LayoutParams lp = tvName.getLayoutParams();
                lp.width = w;
                tvName.setLayoutParams(lp);
            }
        }
    }
}
