/*
 * Shows one cinema offer's details and its showtimes for today. onCreateView reads the offer id
 * from the arguments and sets up the view model. Each onResume re-observes the view model's offer
 * LiveData and asks it to load that id, and the result, or an OfferDetailsEvent from the event
 * bus, is passed to fillUI. fillUI picks a media area (trailer file, YouTube trailer or image),
 * fills the title and text, and builds the plan line from either a dated schedule or a weekly
 * plan. The loaded details are kept in offerDetails, which the buy button needs before it can
 * navigate.
 */
package com.allator.ui.fragments;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.allator.R;
import com.allator.Utils;
import com.allator.data.beans.CinemaScheduleItem;
import com.allator.data.beans.OfferDetails;
import com.allator.data.events.BaseEvent;
import com.allator.data.events.EventEnum;
import com.allator.data.events.OfferDetailsEvent;
import com.allator.logic.VmOffer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class CinemaDetailsFragment extends BaseFragment {

  private static final String TAG = CinemaDetailsFragment.class.getName();
  private VmOffer vmOffer;
  private NavController navController;
  private Unbinder unbinder;
  @BindView(R.id.youtubeView) View youtubeView;
  @BindView(R.id.videoView) VideoView videoView;
  @BindView(R.id.textViewTitle) TextView textViewTitle;
  @BindView(R.id.textViewPlan) TextView textViewPlan;
  @BindView(R.id.textViewBuyTicket) TextView textViewBuyTicket;
  @BindView(R.id.textViewInfo) TextView textViewInfo;
  @BindView(R.id.videoViewContainer) View videoViewContainer;
  @BindView(R.id.imageViewTitle) ImageView imageViewTitle;
  @BindView(R.id.imageViewPreview) ImageView imageViewPreview;
  @BindView(R.id.toolBar) Toolbar toolBar;
  @BindView(R.id.spinnerDay) TextView spinnerDay;

  /**
   * Parses the dated schedule strings in fillUI; a string in any other form throws ParseException
   * there.
   */
  private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  /**
   * Formats showtimes as hour:minute for the plan line, and parses weekly plan times in the same
   * form.
   */
  private SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");

  /**
   * Set by the observer or by onEvent and null until the first load; gotoBuy does nothing while it
   * is null.
   */
  private OfferDetails offerDetails;
  private int offerId;
  private static final int RECOVERY_DIALOG_REQUEST = 1;
  private boolean loaded = false;
  private AbstractYouTubePlayerListener youtubeListener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.fragment_cinema_details, container, false);
    unbinder = ButterKnife.bind(this, view);
    // The arguments bundle must be present; CinemaFragment stores the offer id in it under
    // "cinemaId", and a missing key gives 0.
    offerId = getArguments().getInt("cinemaId");
    vmOffer = new ViewModelProvider(this).get(VmOffer.class);
    // Tells other event-bus subscribers to hide the navigation bar while this screen is shown.
    EventBus.getDefault().post(new BaseEvent(EventEnum.HIDE_NAVBAR));
    navController = Navigation.findNavController(parentActivity, R.id.nav_host_fragment);

    return view;
  }

  @Override public void onResume() {
    super.onResume();

    // onResume runs on every return to the screen, so old observers are dropped first; otherwise
    // each resume would add another observer and fillUI would run several times per load.
    vmOffer.getOfferLife().removeObservers(getViewLifecycleOwner());
    vmOffer.getOfferLife().observe(getViewLifecycleOwner(), offerDetails -> {
      this.offerDetails = offerDetails;
      fillUI(offerDetails);
      parentActivity.hideProgress();
    });

    // The spinner is hidden again when the observer or onEvent receives details.
    parentActivity.showProgress();
    vmOffer.loadOfferDetails(offerId);
  }

  private void fillUI(OfferDetails offerDetails) {
    // The media area is chosen in order: a non-empty trailer URL plays in the VideoView, otherwise
    // a non-empty YouTube trailer plays in the activity's player view, otherwise the image fills
    // imageViewTitle; with none of these the visibilities stay as the layout set them.
    if (offerDetails.getTrailerUrl() != null && offerDetails.getTrailerUrl().length() > 0) {
      imageViewTitle.setVisibility(View.GONE);
      youtubeView.setVisibility(View.GONE);
      videoView.setVisibility(View.VISIBLE);
      MediaController mediaController = new MediaController(getContext());
      mediaController.setAnchorView(videoView);
      videoView.setMediaController(mediaController);
      videoView.setVideoPath(offerDetails.getTrailerUrl());
      videoView.requestFocus();
      videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
          Log.w(TAG, "what= " + what);
          Log.w(TAG, "extra= " + extra);

          // Returning false tells the VideoView the error was not handled here, so its own default
          // error handling still runs.
          return false;
        }
      });
      imageViewPreview.setVisibility(View.VISIBLE);
      if (offerDetails.getImage() != null)
        Glide.with(this).load(offerDetails.getImage()).into(imageViewPreview);
    } else if (offerDetails.getTrailer() != null && offerDetails.getTrailer().length() > 0) {
      imageViewTitle.setVisibility(View.GONE);
      videoViewContainer.setVisibility(View.GONE);
      youtubeView.setVisibility(View.VISIBLE);
      toolBar.setVisibility(View.GONE);


      // The player view is looked up in the activity, not in this fragment's layout.
      YouTubePlayerView youTubePlayerView = parentActivity.findViewById(R.id.youtube_player_view);
      youTubePlayerView.setEnableAutomaticInitialization(false);
      // The listener and the player are set up once per fragment instance, and later fillUI calls
      // skip this block; the listener reads the trailer from the details given on that first call.
      if (youtubeListener == null) {
        youtubeListener = new AbstractYouTubePlayerListener() {
          @Override
          public void onReady(YouTubePlayer youTubePlayer) {
            super.onReady(youTubePlayer);
            String videoId = offerDetails.getTrailer();
            // Keeps what follows the first "=", so "watch?v=abc123" cues "abc123"; with no "=" the
            // index is -1, so the whole string is used.
            youTubePlayer.cueVideo(videoId.substring(videoId.indexOf("=") + 1), 0);
          }

          @Override
          public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
            super.onError(youTubePlayer, error);
            parentActivity.showError("Невозможно запустить видео", false);
          }
        };

        youTubePlayerView.initialize(youtubeListener, true);
      }
      // Lets the player view follow this fragment's lifecycle; LifecycleRegistry ignores an
      // observer that is already added, so repeat calls register it only once.
      getLifecycle().addObserver(youTubePlayerView);
    } else if (offerDetails.getImage() != null) {
      videoViewContainer.setVisibility(View.GONE);
      youtubeView.setVisibility(View.GONE);
      imageViewTitle.setVisibility(View.VISIBLE);
      Glide.with(this).load(offerDetails.getImage()).into(imageViewTitle);
    }

    // This is the only place the buy button is made visible; the schedule code below may hide it
    // again when nothing plays today.
    if (offerDetails.getBuylink() != null && offerDetails.getBuylink().length() > 0) {
      textViewBuyTicket.setVisibility(View.VISIBLE);
    }
    // Loads the image into imageViewTitle whichever branch ran above, so in the trailer branches
    // that view receives it while it is GONE.
    if (offerDetails.getImage() != null)
      Glide.with(this).load(offerDetails.getImage()).into(imageViewTitle);
    textViewTitle.setText(offerDetails.getTitle());
    // Renders the text's HTML and makes its links clickable; Linkify.ALL also turns plain web
    // addresses, emails, phone numbers and map addresses into links.
    textViewInfo.setText(Html.fromHtml(offerDetails.getText()));
    textViewInfo.setMovementMethod(LinkMovementMethod.getInstance());
    Linkify.addLinks(textViewInfo, Linkify.ALL);

    // A non-empty dated schedule is filtered to today; otherwise the weekly plan for today's
    // weekday is used.
    if (offerDetails.getSchedule() != null && offerDetails.getSchedule().size() != 0) {
      List<CinemaScheduleItem> schedule = offerDetails.getSchedule();
      if (schedule != null && schedule.size() > 0) {
        DateTime dtCinemaDay = new DateTime(System.currentTimeMillis());
        String plan = "";
        for (CinemaScheduleItem item : schedule) {
          try {
            // Fills each item's millis from its date string; if parsing fails the item keeps its
            // previous millis, and only positive values are listed.
            item.setMillis(sdf.parse(item.getDateTime()).getTime());
          } catch (ParseException e) {
            e.printStackTrace();
          }
          if (item.getMillis() > 0) {
            DateTime dt = new DateTime(item.getMillis());
            // Only the day of the year is compared, so items on today's calendar date match;
            // showtimes at 10:00 and 12:30 today build "10:00 12:30 ".
            if (dtCinemaDay.getDayOfYear() == dt.getDayOfYear()) {
              plan += sdf2.format(new Date(item.getMillis())) + " ";
            }
          }
        }

        if (plan.length() > 0) {
          // Cuts the trailing space, so "10:00 12:30 " becomes "10:00 12:30".
          plan = plan.substring(0, plan.lastIndexOf(" "));
          textViewPlan.setText(plan);
        } else {
          // With nothing showing today, both the plan line and the buy button are hidden.
          textViewPlan.setVisibility(View.GONE);
          textViewBuyTicket.setVisibility(View.GONE);
        }
      }
    } else {
      // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7; after subtracting 1 and mapping 0 to
      // 7, Monday is 1 and Sunday is 7, and that numbering is passed to Utils.getDay.
      int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
      if (day == 0)
        day = 7;

      String plan = Utils.getDay(offerDetails, day);
      List<String> planList = new ArrayList<>();
      // The plan is a comma-separated list of times, so "10:00,12:30" gives two tokens; an empty
      // plan gives none.
      StringTokenizer tokenizer = new StringTokenizer(plan, ",");
      while (tokenizer.hasMoreTokens())//Split string with comma
        planList.add(tokenizer.nextToken());

      if (planList.size() > 0) {
        String times = "";
        for (String time : planList) {
          try {
            // Only whether the parse succeeds matters here; neither the parsed time nor the
            // calendar built from it reaches the output.
            long ts = sdf2.parse(time).getTime();
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(ts));
            // Each parsable time is added, as in the dated plan above, e.g. "10:00 12:30".
            times += time.trim() + " ";
          } catch (ParseException e) {
            e.printStackTrace();
          }
        }
        // trim drops the trailing space; if no token parsed, the plan line is set to an empty
        // string.
        textViewPlan.setText(times.trim());
      } else {
        // With no times today, the buy button is hidden and the plan line names the next day
        // instead, if that day has showtimes.
        textViewBuyTicket.setVisibility(View.GONE);
        // The next day, with Sunday as 0: Saturday (6) gives 0 and Sunday (7) gives 1. The value
        // indexes R.array.with_day, so that array needs entries 0 to 6.
        int dayStart = (day + 1) % 7;
        if (Utils.getDay(offerDetails, dayStart).length() > 0) {
          // On Saturday, for example, dayStart is 0, so if that plan is non-empty the line reads
          // the starts-with text followed by entry 0 of with_day.
          textViewPlan.setText(getString(R.string.cinema_starts_with) + " " + getResources().getStringArray(R.array.with_day)[dayStart]);
        } else {
          textViewPlan.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Runs on the main thread when an OfferDetailsEvent reaches this subscriber; it applies the
   * details the same way as the LiveData observer and also sets loaded.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(OfferDetailsEvent event) {
    this.offerDetails = event.offerDetails;
    loaded = true;

    fillUI(event.offerDetails);
    parentActivity.hideProgress();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields and click listeners; the binding throws if it is unbound twice.
    unbinder.unbind();
  }

  @OnClick(R.id.imageViewBack) public void onBack() {
    navController.popBackStack();
  }

  /**
   * Opens buyurl in an external viewer only when there is no dated schedule and buyurl is
   * non-empty; otherwise it passes the whole details object, as a Serializable, to the ticket
   * screen.
   */
  @OnClick(R.id.textViewBuyTicket) public void gotoBuy() {
    if (offerDetails == null)
      return;

    if (offerDetails.getSchedule() == null || offerDetails.getSchedule().size() == 0) {
      if (!TextUtils.isEmpty(offerDetails.getBuyurl())) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(offerDetails.getBuyurl())));
        return;
      }
    }
    Bundle extras = new Bundle();
    extras.putSerializable("offerDetails", offerDetails);
    navController.navigate(R.id.buyTicketFragment, extras);
  }

}
