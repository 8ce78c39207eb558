/*
 * Base class for home-area fragments that ties them to the event bus: each registers in initData
 * and unregisters in onDestroy. On becoming visible, a fragment posts whether the search bar
 * should show, SHOW_SEARCH for HomeFragment and HIDE_SEARCH otherwise. A TAG_JUMP message or a
 * SHOW_ALL_TYPE back event makes a class list or school fragment pop back to HomeFragment, while
 * HomeFragment runs its own hook instead. Subclasses override the empty hook methods, and
 * startFragment and startForResult record the fragment they start.
 */
package com.beldavex.sam.ui.fragment;

import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.BaseFragment;
import com.beldavex.sam.bean.BackBean;
import com.beldavex.sam.bean.MyBean.MessageBean;
import com.beldavex.sam.utils.EventBusUtils;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseHomeFragment extends BaseFragment {

    private static final String TAG = "BaseHomeFragment";

    /**
     * Set together with isResult by both start methods; clearResult resets only the flag and keeps
     * this reference.
     */
    private BaseHomeFragment resultFragment;

    private boolean isResult;

    /**
     * Set by a TAG_JUMP message and consumed on the next onSupportVisible, so the pop back happens
     * once.
     */
    private boolean jumpFlag;

    public static BaseHomeFragment newInstance() {
        return new BaseHomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_barrage_popup_fl;
    }


    protected void openMenu() {
        EventBusUtils.post(MessageBean.TAG_OPEN_MENU);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so bus events reach the fragment from
        // initData until it is destroyed.
        EventBusUtils.register(this);
        openMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }



    /**
     * 显示这个Fragment的时候，如果首页处于子Fragment则弹回首页
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        boolean isHomeFragment = this instanceof HomeFragment;
        if (isHomeFragment) {
            EventBusUtils.post(MessageBean.SHOW_SEARCH);
        } else {
            EventBusUtils.post(MessageBean.HIDE_SEARCH);
        }

        // Reset before acting, so a later visibility change does not repeat the pop.
        if (jumpFlag) {
            jumpFlag = false;
            if (this instanceof ClassListFragment || this instanceof SchoolFragment) {
                onSearchVisibilityChanged(true);
                // Passing false keeps HomeFragment itself on the stack.
                popTo(HomeFragment.class, false);
            }
            if (isHomeFragment) {
                onShowHome();
            }
        }

    }

    public BaseHomeFragment getResultFragment() {
        return resultFragment;
    }

    public boolean isResultPending() {
        return isResult;
    }

    public void startFragment(BaseHomeFragment fragment) {
        this.resultFragment = fragment;
        this.isResult = true;
        start((ISupportFragment) fragment);
    }

    public void startForResult(BaseHomeFragment fragment) {
        this.resultFragment = fragment;
        this.isResult = true;
        // Starts with request code 2.
        startForResult(fragment, 2);
    }

    public void clearResult() {
        this.isResult = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpMessage(String msg) {
        if (MessageBean.TAG_JUMP.equals(msg)) {
            jumpFlag = true;
        }
    }

    /**
     * Empty hooks that subclasses override to react to the jump, the search change and the
     * show-all event.
     */
    public void onShowHome() {

    }

    public void onSearchVisibilityChanged(boolean shown) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(BackBean bean) {
        String tag = bean.getBusTo();
        // 现在只有返回显示全部种类
        if (MessageBean.SHOW_ALL_TYPE.equals(tag)) {
            if ((this instanceof ClassListFragment) || (this instanceof SchoolFragment)) {
                onSearchVisibilityChanged(true);
                popTo(HomeFragment.class, false);
            }
            if (this instanceof HomeFragment) {
                onShowAllType();
            }
        }
    }

    public void onShowAllType() {

    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 不使用Fragment转场动画
        return new DefaultNoAnimator();
    }
}
