/*
 * ViewPager that loops through a shared array of drawable resources, cross-fading between pages
 * while auto-sliding. CrossFadingAdapter creates one ContentFragment per array entry and loads the
 * fade animations; FadeTransformer, on the page that settles at position 0, shows the previous
 * image above the new one and runs both fades, and when the fade-out ends it schedules an
 * AutoSlideTask after autoSlideTime. setDrawablesResIds must be called before the adapter or
 * fragments read the array, and crossFadingTime must be set before the adapter is built, since its
 * constructor copies it into the animations.
 */
package com.welnezo.android.hinotrucks.imagecrossfadingviewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.renmeto.hino.R;

import java.util.Timer;

import slide.AutoSlideTask;

/**
 * フェードイン、フェードアウトによるビューページャ
 */
public class ImageCrossFadingViewPager<T> extends ViewPager
{
    // ViewPager内の表示コンテンツフラグメント
    public static class ContentFragment extends Fragment
    {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            View v = inflater.inflate(R.layout.fragment_crossfading_pager_content, container, false);

            ImageView fadeInImageView = (ImageView)v.findViewById(R.id.imageview_fadein);
            ImageView fadeOutImageView = (ImageView)v.findViewById(R.id.imageview_fadeout);
            View touchView = v.findViewById(R.id.view_touch);

            // The key must match the one written in getItem().
            int position = getArguments().getInt("section_number");
            // Reads from the static array, so every pager shares whichever array was set last; -1
            // is returned when the entry is not a resource.
            fadeInImageView.setImageResource(drawableResIds.getResourceId(position, -1));
            // The fade-out view stays hidden until FadeTransformer uses it to hold the previous
            // image.
            fadeOutImageView.setVisibility(View.GONE);
            return v;
        }
    }

    // ページャアダプタ
    public class CrossFadingAdapter extends FragmentPagerAdapter
    {
        public CrossFadingAdapter(FragmentManager fm)
        {
            super(fm);

            // アニメーション生成
            fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.crossfading_view_pager_animation_fadeout);
            fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.crossfading_view_pager_animation_fadein);

            // 時間決定
            fadeInAnimation.setDuration(crossFadingTime);
            fadeOutAnimation.setDuration(crossFadingTime);
        }

        @Override
        public Fragment getItem(int position)
        {
            Fragment fragment = new ContentFragment();
            Bundle args = new Bundle();
            args.putInt("section_number", position);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount()
        {
            // The page count follows the array length, so setDrawablesResIds must have been called
            // before the adapter is queried.
            return drawableResIds.length();
        }
    }

    public class FadeTransformer implements ViewPager.PageTransformer
    {
        @Override
        public void transformPage(View page, float position)
        {
            // 自動再生中、ビューないでポジション0(ページの真中にきている状態)、
            // ユーザー操作によりタッチされていないとき
            if (autoSliding && position == 0 && !userTouched)
            {
                ImageView fadeInImageView = page.findViewById(R.id.imageview_fadein);
                // Final so the animation listener below can hide this view when the fade-out ends.
                final ImageView fadeOutImageView = page.findViewById(R.id.imageview_fadeout);

                // フェードアウトする前の画像をセット、表示
                fadeOutImageView.setImageResource(
                        drawableResIds.getResourceId(previousItemOf(ImageCrossFadingViewPager.this), -1));
                fadeOutImageView.setVisibility(View.VISIBLE);

                // フェードアウトリスナーを取得し、アニメーション終了時タイマーをセットし直す
                fadeOutAnimation.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // フェードアウトが終了したら、フェードアウト用のビューを非表示
                        fadeOutImageView.setVisibility(View.GONE);
                        // The next task is scheduled only after the fade-out ends, so with
                        // defaults a slide follows the settled page by 500 ms of fading plus 2000
                        // ms of waiting.
                        autoSlideTimer = new Timer();
                        autoSlideTimer.schedule(new AutoSlideTask(ImageCrossFadingViewPager.this), autoSlideTime);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // アニメーション開始
                fadeInImageView.startAnimation(fadeInAnimation);
                fadeOutImageView.startAnimation(fadeOutAnimation);
            }
        }
    }

    public Animation fadeInAnimation; // フェードインアニメーション
    public Animation fadeOutAnimation; // フェードアウトアニメーション
    /**
     * Static, so it is shared by all pager instances and read by ContentFragment, which holds no
     * reference to the pager.
     */
    public static TypedArray drawableResIds; // 画像配列
    public long autoSlideTime = 2000;  // 切り替わるまでの時間
    public long crossFadingTime = 500; // クロスフェード完了までの時間
    /**
     * Once true, transformPage stops cross-fading, which ends the scheduling chain that
     * onAnimationEnd keeps going.
     */
    public boolean userTouched; // ユーザーによりタッチされているか
    public boolean autoSliding; // 自動再生中か
    public FadeTransformer transformer; // ヴュートランスフォーマー
    public Timer autoSlideTimer;
    public Context context;

    // 次のアイテムの位置を返す
    public static int nextItemOf(ImageCrossFadingViewPager viewPager)
    {
        return viewPager.getNextPagerItem();
    }

    // 前のアイテムの位置を返す
    public static int previousItemOf(ImageCrossFadingViewPager viewPager)
    {
        return viewPager.getPreviousPagerItem();
    }

    private int getPreviousPagerItem()
    {
        int currentItem = getCurrentItem();
        // Wraps at the start: with 5 images, current 0 gives 4 and current 3 gives 2.
        return currentItem == 0 ? drawableResIds.length() - 1 : currentItem - 1;
    }

    private int getNextPagerItem()
    {
        int currentItem = getCurrentItem();
        // Wraps at the end: with 5 images, current 4 gives 0, any other page gives current plus
        // one.
        return currentItem == drawableResIds.length() - 1 ? 0 : currentItem + 1;
    }

    // コンストラクタ
    public ImageCrossFadingViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Autoslidingを設定する。
     */
    public void setAutoSliding(boolean autoSliding)
    {
        if (autoSliding) {
            // One-shot listener that records the first user touch and removes itself; returning
            // false leaves the event to normal pager swiping.
            setOnTouchListener(new OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    userTouched = true;
                    setOnTouchListener(null);
                    return false;
                }
            });
            // Reset so re-enabling auto-slide resumes cross-fading after an earlier touch.
            userTouched = false;

            // トランスフォーマー
            if (transformer == null) {
                transformer = new FadeTransformer();
            }
            setPageTransformer(false, transformer);

            // タイマのセットアップ
            autoSlideTimer = new Timer();
            // Only the first slide is scheduled here; later ones are scheduled from
            // onAnimationEnd.
            autoSlideTimer.schedule(new AutoSlideTask(this), autoSlideTime);
        }
        else {
            // タイマーをキャンセル
            if (autoSlideTimer != null) {
                // Cancelling discards scheduled tasks that have not run yet.
                autoSlideTimer.cancel();
                autoSlideTimer = null;
            }

            this.autoSliding = false;
        }
    }

    public void setAutoSlideTime(long autoSlideTime)
    {
        // Read each time a task is scheduled, so a new value applies from the next scheduled
        // slide.
        this.autoSlideTime = autoSlideTime;
    }

    public void setCrossFadingTime(long crossFadingTime)
    {
        this.crossFadingTime = crossFadingTime;
    }
    public void setDrawablesResIds(TypedArray drawableResIds) {
        // Replaces the static array for every instance; call it before setting the adapter, since
        // getCount and the fragments read it.
        ImageCrossFadingViewPager.drawableResIds = drawableResIds;
    }

}
