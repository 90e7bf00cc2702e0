/*
 * Shows a web page inside the app: the intent's "title" extra fills the header text, and an
 * AgentWeb instance placed in llWeb loads the "url" extra; tapping the back icon closes the
 * screen.
 */
package com.eldaria.as_pet_club;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.just.agentweb.AgentWeb;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 网页: 标题 title, 地址 url
 */
public class ActivityWeb extends AppCompatActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ll_web)
    public LinearLayout llWeb;

    AgentWeb mAgentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Binding must come before anything touches tvTitle or llWeb, because those fields stay
        // null until ButterKnife fills them.
        ButterKnife.bind(this);
        ((App) getApplication()).activities.add(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // AgentWeb adds its own web view to llWeb using llWeb's layout params, then loads the url;
        // getStringExtra yields null when the extra is absent.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWeb, llWeb.getLayoutParams())
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient())
                .setWebViewClient(new WebViewClient())
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
