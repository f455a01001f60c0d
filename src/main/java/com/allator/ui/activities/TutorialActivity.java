/*
 * Runs a four-page swipeable tutorial whose title, page indicator, Begin button and skip link
 * follow the selected page. onCreate binds the views and sets a ScreenSlidePagerAdapter that
 * builds one TutorialFragment per page. It then adds two page listeners that both run on every
 * selection; the second also slides the title in and updates current, which it reads to pick the
 * direction. Pages 0 to 2 show the indicator and skip link, and the last page shows Begin instead.
 * Begin and skip just finish the activity, while back first posts a sticky EXIT event.
 */
package com.allator.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allator.R;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.ui.fragments.TutorialFragment;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;

public class TutorialActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(R.id.circleIndicator)
    CircleIndicator indicator;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    @BindView(R.id.btnBegin)
    View btnBegin;

    /**
     * Index of the page last selected. It starts at 0 to match the first page and is updated only
     * after the title animation's direction has been chosen.
     */
    private int current = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        ButterKnife.bind(this);

        // Titles are looked up by page index, so the array needs at least four entries, one for
        // each page the adapter reports.
        final String[] tutors = getResources().getStringArray(R.array.tutorials);

        ScreenSlidePagerAdapter adapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                textViewTitle.setText(tutors[i]);
                // Page 3 is the last of four, so only it shows Begin; i <= 2 is the same test as i
                // < 3, so the indicator hides exactly when Begin appears.
                btnBegin.setVisibility(i < 3 ? View.GONE : View.VISIBLE);
                indicator.setVisibility(i <= 2 ? View.VISIBLE : View.GONE);
            }
        });

        Animation enterFromRight = AnimationUtils.loadAnimation(this, R.anim.enter_from_right);
        enterFromRight.setInterpolator(new AccelerateDecelerateInterpolator());
        enterFromRight.reset();

        Animation enterFromLeft = AnimationUtils.loadAnimation(this, R.anim.enter_from_left);
        enterFromLeft.setInterpolator(new AccelerateDecelerateInterpolator());
        enterFromLeft.reset();

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                textViewTitle.clearAnimation();
                // Going from page 1 to page 2, current is 1 < 2 and the title enters from the
                // right; going back from 2 to 1, it enters from the left.
                textViewTitle.startAnimation(current < i ? enterFromRight : enterFromLeft);
                textViewTitle.setText(tutors[i]);
                btnBegin.setVisibility(i < 3 ? View.GONE : View.VISIBLE);
                indicator.setVisibility(i <= 2 ? View.VISIBLE : View.GONE);
                showSkipButton(i < 3);
                current = i;
            }
        });

        // Both listeners were added after the adapter was set, so the title of page 0 is set
        // directly here.
        textViewTitle.setText(tutors[0]);

        setFullScreen();

        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The event is sticky, so a subscriber that registers after this activity has finished
        // still gets EXIT; Begin and skip close the activity without posting it.
        EventBus.getDefault().postSticky(new BaseEvent(EventEnum.EXIT));
        finish();
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fm, int behaviour) {
            super(fm, behaviour);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new TutorialFragment();
            // Runs when a page fragment is created, also ahead of its page, so it follows the page
            // shown; onPageSelected sets the link too, for pages whose fragment already exists.
            if (viewPager.getCurrentItem() < 3)
                showSkipButton(true);
            else
                showSkipButton(false);
            Bundle args = new Bundle();
            // Fragment pages are numbered from 1: position 0 gets num 1 and position 3 gets num 4.
            args.putInt("num", position + 1);
            fragment.setArguments(args);
            return fragment;
        }


        @Override
        public int getCount() {
            // Must agree with the threshold of 3 in the page listeners and with the size of the
            // tutorials array.
            return 4;
        }
    }

    @OnClick({R.id.btnBegin, R.id.textViewPass})
    public void next(View bn) {
        finish();
    }

    /**
     * INVISIBLE keeps the link's space in the layout. The link is found by id on each call because
     * no field is bound to it.
     */
    public void showSkipButton(boolean flag) {
        findViewById(R.id.textViewPass).setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }

    // Sticky immersive mode with the navigation bar hidden
    protected void setFullScreen() {
        getWindow().getDecorView().setSystemUiVisibility(6915);
    }

}
