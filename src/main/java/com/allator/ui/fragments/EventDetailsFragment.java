/*
 * Shows one news item or event, chosen by the "eventId" argument. Each onResume reattaches an
 * observer to VmNews's details LiveData, shows progress and requests the item. The observer fills
 * the title, first gallery image, start date and HTML body, then hides the progress.
 */
package com.allator.ui.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.allator.R;
import com.allator.data.beans.NewsDetails;
import com.allator.logic.VmNews;

import java.text.SimpleDateFormat;

public class EventDetailsFragment extends BaseFragment {
    private static final String TAG=EventDetailsFragment.class.getCanonicalName();
    @BindView(R.id.textViewText)
    TextView textViewText;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewMall)
    TextView textViewMall;
    @BindView(R.id.imageViewTitle)
    ImageView imageViewTitle;

    private Unbinder unbinder;
    /**
     * Looked up from the activity's nav_host_fragment, so onBack pops that host's back stack.
     */
    private NavController navController;
    private int eventId;
    private NewsDetails newsDetails;
    private VmNews vmNews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_event_details, container, false);
        unbinder= ButterKnife.bind(this, rootView);

        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        vmNews=new ViewModelProvider(this).get(VmNews.class);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Removing earlier observers first keeps repeated resumes from filling the UI more than
        // once per update.
        vmNews.getNewsDetLife().removeObservers(getViewLifecycleOwner());
        vmNews.getNewsDetLife().observe(getViewLifecycleOwner(), newsDetails -> {
            this.newsDetails=newsDetails;
            fillUI(newsDetails);
        });

        // The arguments bundle must be set; a missing "eventId" key reads as 0.
        eventId=getArguments().getInt("eventId");
        parentActivity.showProgress();
        // Loads again on every resume, so returning to the screen refreshes the content.
        vmNews.loadNewsDetails(eventId);
    }

    private void fillUI(NewsDetails newsDetails) {
        if(newsDetails.getGallery()!=null && newsDetails.getGallery().size()>0){
            // Only the first gallery image is shown, and Glide does not keep it in its disk cache.
            Glide.with(this).load(newsDetails.getGallery().get(0).getUrl()).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageViewTitle);
        }
        textViewTitle.setText(newsDetails.getTitle());
        // Formats periodFrom with two-digit day and month, e.g. the 5th of March shows as 05.03
        // followed by a dot and the four-digit year.
        String date = new SimpleDateFormat("dd.MM.yyyy").format(newsDetails.getPeriodFrom());
        textViewDate.setText(String.format("%s",date));

        // LinkMovementMethod makes links in the HTML body respond to taps.
        textViewText.setMovementMethod(LinkMovementMethod.getInstance());
        textViewText.setText(Html.fromHtml(newsDetails.getContent()));
        textViewText.setClickable(true);

        parentActivity.hideProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewBack)
    public void onBack(){navController.popBackStack(); }

}
