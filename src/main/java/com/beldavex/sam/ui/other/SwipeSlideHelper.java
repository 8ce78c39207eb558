/*
 * Turns raw touch events into horizontal swipes on a target RelativeLayout. A long or fast
 * rightward swipe slides the view off to the right with a value animator. A long leftward swipe
 * while the view is off-screen snaps it back and plays a slide-in layout animation on its
 * children. The owner must call setTargetView first, since animation updates and swipe ends
 * dereference contentView. It should then pass every touch event to onTouchEvent.
 */
package com.beldavex.sam.ui.other;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;

import com.beldavex.sam.R;

public class SwipeSlideHelper {
    private static final String LOG_TAG = "e";
    private Context context;
    private RelativeLayout contentView;
    private ValueAnimator slideAnimator;
    Animation slideInAnimation;
    LayoutAnimationController layoutAnimation;
    private float downX;
    private float downY;
    /**
     * Screen width in pixels, read once; it is both the slide-out distance and the base of the
     * one-fifth swipe threshold.
     */
    private float screenWidth;
    private float touchSlop;
    private boolean isSwiping = false;
    private VelocityTracker mVelocityTracker;

    public SwipeSlideHelper(Context context) {
        this.context = context;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        slideAnimator = new ValueAnimator();
        // Anticipate-overshoot pulls back slightly, then passes the end value before settling, all
        // within 200 ms.
        slideAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        slideAnimator.setDuration(200);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Values come from setIntValues, so the animated value is an Integer.
                int translate = (Integer) animation.getAnimatedValue();
                contentView.setTranslationX(translate);

            }
        });
        slideInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_slice_in_right);
        slideInAnimation.setDuration(150);
        slideInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // Reverse order starts the slide-in on the last child first, with each child taking 150
        // ms.
        layoutAnimation = new LayoutAnimationController(slideInAnimation);
        layoutAnimation.setOrder(LayoutAnimationController.ORDER_REVERSE);
    }

    public void setTargetView(RelativeLayout contentView) {
        this.contentView = contentView;
    }

    public boolean isSwiping() {
        return isSwiping;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // While the slide runs, every event is swallowed without reaching the tracker or the
        // gesture state.
        if (slideAnimator.isRunning()) {
            return true;
        }
        // One tracker gathers every event of the gesture and is recycled at UP or CANCEL.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so that the view's own translation does not
                // shift the reference point.
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getRawX() - downX;
                float deltaY = event.getRawY() - downY;
                // A swipe starts once horizontal travel exceeds the touch slop and outweighs
                // vertical travel. It then stays on until the gesture ends.
                if (!isSwiping && Math.abs(deltaX) > touchSlop && Math.abs(deltaX) > Math.abs(deltaY)) {
                    isSwiping = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int totalDeltaX = (int) (event.getRawX() - downX);
                // Units of 100 ms make velocityX pixels per 100 ms, so the 1000 threshold below
                // means 1000 px per 100 ms.
                mVelocityTracker.computeCurrentVelocity(100);

                final float velocityX = mVelocityTracker.getXVelocity(
                        MotionEvent.INVALID_POINTER_ID);
                Log.d(LOG_TAG, "velocityX is " + velocityX);

                if (isSwiping) {
                    // On a 1080 px screen the threshold is 216. A rightward drag of 300 slides
                    // out. So does a drag of 100 at velocity 1200. A leftward drag of 300 while
                    // translated by 1080 brings the view back. The slide-out only starts from
                    // translation 0.
                    if (totalDeltaX < this.context.getResources().getDisplayMetrics().widthPixels / 5 && !(velocityX > 1000)) {
                        if (totalDeltaX < 0 - this.context.getResources().getDisplayMetrics().widthPixels / 5 && contentView.getTranslationX() > 0) {
                            // The layout animation is removed before the jump to full width, then
                            // reinstalled and started. The container is reset to 0 at once, so
                            // only the children animate in.
                            contentView.setLayoutAnimation(null);
                            contentView.setTranslationX(((int)screenWidth));
                            contentView.setLayoutAnimation(layoutAnimation);
                            contentView.startLayoutAnimation();
                            contentView.setTranslationX(0);
                        }

                    } else {
                        if (contentView.getTranslationX() == 0) {
                            slideAnimator.setIntValues(0, ((int)screenWidth));
                            slideAnimator.start();
                        }
                    }
                    isSwiping = false;
                }
                downX = 0;
                downY = 0;
                mVelocityTracker.clear();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        // Every event is reported as consumed, including those outside a swipe.
        return true;
    }
}
