/*
 * Shows a two-page guide in a ViewPager and leaves for the login screen when the start text is
 * tapped or when the user drags on the last page without the pager settling. initDataAndEvent
 * first fills pageViews, then attaches an adapter that serves those same views, then a listener
 * that reacts to page selection and scroll state. The selection callback swaps the progress view
 * for the start text on the last page. The scroll-state callback uses lastPageReached to tell a
 * drag past the end from an ordinary page change.
 */
package com.beldavex.sam.ui.main.userinfo;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.SimpleActivity;
import com.beldavex.sam.ui.login.act.SamLoginActivity;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.widget.CustomProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎/引导页
 */

public class WelcomeActivity extends SimpleActivity {
    @BindView(R.id.vp_welcome)
    ViewPager mVpWelcome;
    @BindView(R.id.id_tv_start)
    TextView idTvStart;
    @BindView(R.id.id_custom_progress)
    CustomProgressView mCustomProgressView;

    /**
     * Pages in display order; the adapter hands out these instances instead of inflating new ones,
     * and the list size fixes which index counts as the last page.
     */
    private List<View> pageViews = new ArrayList<>();

    /**
     * False only between a drag starting and the pager settling or going idle.
     */
    private boolean lastPageReached;


    @Override
    protected void initDataAndEvent() {
        // Must run before setupViewPager, because the adapter's getCount reads pageViews.
        initData();
        setupViewPager();
        mCustomProgressView.setMoveDistance(AppStateUtils.dpToPx(30));
    }

    private void initData() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated without a parent because instantiateItem attaches the page later. Both pages
        // share one layout and differ only in their image.
        View pageOne = layoutInflater.inflate(R.layout.tab_welcome, null);
        ImageView imageView = pageOne.findViewById(R.id.iv_bg);
        imageView.setImageResource(R.drawable.guide_one);
        View pageTwo = layoutInflater.inflate(R.layout.tab_welcome, null);
        ImageView imageViewTwo = pageTwo.findViewById(R.id.iv_bg);
        imageViewTwo.setImageResource(R.drawable.guide_two);
        pageViews.add(pageOne);
        pageViews.add(pageTwo);
    }

    @OnClick(R.id.id_tv_start)
    public void click(View view) {
        // Only the start text is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.id_tv_start:
                goToLogin();
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    private void setupViewPager() {

        mVpWelcome.setAdapter(new androidx.viewpager.widget.PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same view is added on every call, so it must have been removed by
                // destroyItem before the pager asks for that position again.
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pageViews.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity comparison works because instantiateItem returns the page view itself
                // as the key.
                return view == object;
            }

        });
        mVpWelcome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                Log.e("WelcomeActvity", "position=" + position);
                // With two pages only indices 0 and 1 occur. Index 0 hides the start text at once
                // and shows the progress view. Index 1 fades the text in over 500 ms and hides the
                // progress view.
                if (position == 0) {
                    mCustomProgressView.setVisibility(View.VISIBLE);
                    idTvStart.setAlpha(0);
                } else if (position == pageViews.size() - 1) {
                    idTvStart.animate().alpha(1.0f).setDuration(500).start();
                    mCustomProgressView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Swiping from page 0 to page 1 goes DRAGGING (false), SETTLING (true),
                        // IDLE, so no login fires. Dragging again on page 1 cannot move further,
                        // so it goes DRAGGING (false) then IDLE on the last index, and login
                        // opens.
                        if (mVpWelcome.getCurrentItem() == mVpWelcome.getAdapter().getCount() - 1 && !lastPageReached) {
                            goToLogin();
                        }

                        lastPageReached = true;

                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        lastPageReached = false;

                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        lastPageReached = true;

                        break;
                }
            }
        });
    }

    private void goToLogin() {
        Intent intent = new Intent(this, SamLoginActivity.class);
        intent.putExtra(SamLoginActivity.extraIsLookLogin, true);
        // The activity is finished before the next one starts, so back from login does not return
        // here. The transition override must follow startActivity to apply the fades.
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
