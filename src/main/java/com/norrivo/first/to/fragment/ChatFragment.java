/*
 * Hosts a two-page ViewPager, with chat records on page 0 and the following list on page 1, plus
 * two tab labels and an indicator bar under them. initViews sizes the indicator to half the screen
 * width, fills the pager with one ChatFragmentVpChats and one ChatFragmentVpFollowing, and then
 * registers this fragment for page scrolls and label clicks. Scrolling slides the indicator and
 * recolors the labels, and clicking a label selects its page. screenWidth is shared by initViews
 * and onPageScrolled.
 */
package com.norrivo.first.to.fragment;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norrivo.first.to.Base.BaseFragment;
import com.norrivo.first.to.adapter.ChatsFragmentViewpagerAdapter;
import com.jz.jiaoyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天fragment
 * 聊天记录和关注列表的切换
 */

public class ChatFragment extends BaseFragment implements ViewPager.OnPageChangeListener
, View.OnClickListener{
    @BindView(R.id.chat_vp)
    ViewPager vp;
    @BindView(R.id.fragment_chat_tv)
    TextView tv_chat;
    @BindView(R.id.fragment_following_tv)
    TextView tv_following;
    @BindView(R.id.tv_indicator)
    TextView tv_indicator;

    private List<Fragment> fragments;

    /**
     * Screen width in pixels, set in initViews; while it is 0 the indicator would have zero width
     * and stay at x 0.
     */
    private int screenWidth = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initViews() {
        // Read before the page listener is registered, so onPageScrolled already has the real
        // width.
        screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        tv_indicator.setWidth(screenWidth / 2);
        initViewPager();
        vp.addOnPageChangeListener(this);
        tv_chat.setOnClickListener(this);
        tv_following.setOnClickListener(this);

    }



    /**
     * 初始化切换的布局
     */
    private void initViewPager() {
        // The order of adding sets the pager positions: chats is index 0 and following is index 1,
        // which onClick and onPageScrolled both rely on.
        fragments = new ArrayList<>();
        ChatFragmentVpChats chats = new ChatFragmentVpChats();
        ChatFragmentVpFollowing following = new ChatFragmentVpFollowing();
        fragments.add(chats);
        fragments.add(following);
        // The child fragment manager makes the two pages belong to this fragment rather than to
        // the activity.
        ChatsFragmentViewpagerAdapter pagerAdapter = new ChatsFragmentViewpagerAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(pagerAdapter);

    }

    @Override
    protected void initData() {

    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The indicator moves at half the finger's speed across the two screen halves. Example:
        // with a 1080 px screen, page 0 dragged 540 px gives 0 + 270 = 270, and resting on page 1
        // gives 540 + 0 = 540.
        int pos=screenWidth/2*position+positionOffsetPixels/2;
        tv_indicator.setX(pos);
        // position is the page left of the current offset, so while dragging from chats toward
        // following the chat label stays black until page 1 is fully reached.
        if (position == 0) {
            tv_chat.setTextColor(Color.BLACK);
            tv_following.setTextColor(Color.parseColor("#B469545D"));
        } else if (position == 1) {
            tv_chat.setTextColor(Color.parseColor("#B469545D"));
            tv_following.setTextColor(Color.BLACK);
        }

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Each branch selects its page and applies the same colors that onPageScrolled uses for
        // that page; any other id does nothing.
        switch (v.getId()) {
            case R.id.fragment_chat_tv://切换聊天记录
                vp.setCurrentItem(0);
                tv_chat.setTextColor(Color.BLACK);
                tv_following.setTextColor(Color.parseColor("#B469545D"));
                break;
            case R.id.fragment_following_tv://切换关注列表
                vp.setCurrentItem(1);
                tv_chat.setTextColor(Color.parseColor("#B469545D"));
                tv_following.setTextColor(Color.BLACK);
                break;
        }
    }
}
