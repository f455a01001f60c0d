/*
 * Shows a bonus offer dialog whose caption, description, button titles and point price come from
 * the fragment arguments, with both buttons dismissing it by default. onCreateDialog supplies a
 * titleless, transparent window, onCreateView fills the layout and wires the buttons, and onResume
 * sizes the window and rounds the view's corners. Listeners passed to setOkListener or
 * setCancelListener replace dismissal, and they only take effect if set before the view is
 * created.
 */
package com.allator.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.allator.R;

public class BonusAppmallDialog extends DialogFragment {

    private View.OnClickListener okListener, cancelListener;
    private TextView buttonOK, buttonCancel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.appdialog_bonus, null, false);

        View.OnClickListener dismiss = view -> dismiss();

        Bundle args = getArguments();
        String caption = args.getString("caption");
        String description = args.getString("description");
        String rawOkTitle = args.getString("okTitle");
        String cancelTitle = args.getString("cancelTitle");
        int price = args.getInt("price");

        // Without a cancelTitle argument the cancel button is neither looked up nor given text or
        // a listener, so it keeps whatever the layout defines.
        if (cancelTitle != null) {
            buttonCancel = v.findViewById(R.id.buttonCancel);
            buttonCancel.setText(cancelTitle);
            buttonCancel.setOnClickListener(dismiss);
        }
        buttonOK = v.findViewById(R.id.buttonOK);
        // Only the exact " - " sequence is removed, spaces included: "Get - 50" becomes "Get50",
        // while "Get-50" contains a dash but is left unchanged.
        String okTitle = rawOkTitle != null && rawOkTitle.contains("-") ? rawOkTitle.replace(" - ", "") : rawOkTitle;
        // A missing okTitle falls back to the app's OK string.
        buttonOK.setText(okTitle == null ? getString(R.string.ok) : okTitle);
        buttonOK.setOnClickListener(dismiss);

        TextView textViewCaption = v.findViewById(R.id.textViewCaption);
        if (caption != null)
            textViewCaption.setText(caption);

        TextView textViewDescription = v.findViewById(R.id.textViewDescription);
        if (description != null)
            textViewDescription.setText(description);

        TextView textViewPrice = v.findViewById(R.id.textViewPrice);
        // price both picks the plural form and fills in the number, so 1 and 5 can yield different
        // word forms from the same resource.
        textViewPrice.setText(getResources().getQuantityString(R.plurals.ball, price, price));

        // A custom listener replaces the dismiss listener, so the dialog then stays open unless
        // that listener closes it.
        if (okListener != null)
            buttonOK.setOnClickListener(okListener);
        // The cancel button is only set up when a cancel title was given
        if (cancelListener != null && buttonCancel != null)
            buttonCancel.setOnClickListener(cancelListener);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The width is three quarters of the shorter screen side, so a 1080x1920 display gives 810
        // pixels in either orientation.
        int width =3*Math.min(size.x, size.y)/4;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        ViewOutlineProvider provider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Corners are rounded with the pad24 radius and the content is clipped to that
                // shape; this runs in onResume because getView returns the inflated layout by
                // then.
                final int roundSize = getResources().getDimensionPixelSize(R.dimen.pad24);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), roundSize);
            }
        };
        getView().setOutlineProvider(provider);
        getView().setClipToOutline(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // No title bar and a transparent window background leave only the inflated layout visible,
        // so its rounded outline is the visible edge.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
