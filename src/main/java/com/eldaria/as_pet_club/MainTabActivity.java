/*
 * Hosts four tabs in one activity, each backed by a fragment placed in a single container.
 * onCreate binds the views and shows the first tab. A tap on a tab label maps the label's id to an
 * index and calls showTab, which marks that label as selected and changes which fragment is
 * visible. The fragments array is the shared state: a slot stays null until its tab is first
 * opened, and that fragment is reused on every later visit.
 */
package com.eldaria.as_pet_club;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 主页: 首页, 社区, 问医生, 我的 四个标签
 */
public class MainTabActivity extends AppCompatActivity {

    @BindView(R.id.tv_tab_home)
    TextView tvTabHome;
    @BindView(R.id.tv_tab_community)
    TextView tvTabCommunity;
    @BindView(R.id.tv_tab_question)
    TextView tvTabQuestion;
    @BindView(R.id.tv_tab_my)
    TextView tvTabMy;

    /**
     * Indexed like the tab labels and newTab: 0 home, 1 community, 2 question, 3 my.
     */
    Fragment[] fragments = new Fragment[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        // Binding must come before showTab, which reads the tab label fields.
        ButterKnife.bind(this);
        ((App) getApplication()).activities.add(this);
        showTab(0);
    }

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_community, R.id.tv_tab_question, R.id.tv_tab_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_home:
                showTab(0);
                break;
            case R.id.tv_tab_community:
                showTab(1);
                break;
            case R.id.tv_tab_question:
                showTab(2);
                break;
            case R.id.tv_tab_my:
                showTab(3);
                break;
        }
    }

    void showTab(int index) {
        // The order must match the indices used by onViewClicked and newTab; for index 2, only the
        // question label ends up selected.
        TextView[] tabs = {tvTabHome, tvTabCommunity, tvTabQuestion, tvTabMy};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        //隐藏其他标签而不销毁, 标签的视图在请求返回时仍在; 隐藏的标签暂停, 再显示时 onResume 刷新
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                // This loop also hides the fragment about to be shown; the later show and RESUMED
                // cap in the same transaction undo that for it.
                transaction.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }
        // On a first visit the new fragment is added with no lifecycle cap, so it is resumed as
        // usual.
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.fl_content, fragments[index]);
        } else {
            transaction.show(fragments[index]).setMaxLifecycle(fragments[index], Lifecycle.State.RESUMED);
        }
        // commit schedules the transaction rather than running it immediately, so the fragment
        // changes take effect a little later.
        transaction.commit();
    }

    Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new FragmentHome();
            case 1:
                return new FragmentCommunity();
            case 2:
                return new FragmentQuestion();
            case 3:
                return new FragmentMy();
            default:
                return null;
        }
    }
}
