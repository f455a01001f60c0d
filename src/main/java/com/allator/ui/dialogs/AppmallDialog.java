/*
 * Builds a message dialog from its arguments. Caption and description replace the layout's texts
 * only when present, OK falls back to the ok string, and the cancel button appears only with a
 * cancelTitle. onCreateDialog gives a title-less window with a transparent background, and
 * onResume sizes it and rounds the view's corners. The click listeners are read once, when the
 * view is created, and are held only in fields, so a fragment that is recreated without them falls
 * back to dismiss on both buttons.
 */
package com.allator.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.allator.R;
import com.allator.ui.components.ShadowProvider;

/**
 * Title-less message dialog: a caption, a description, an OK button and, when a "cancelTitle"
 * argument is given, a cancel button. Both buttons dismiss unless a listener replaces that, and
 * listeners must be set before the dialog is shown.
 */
public class AppmallDialog extends DialogFragment {

    private View.OnClickListener okListener, cancelListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.appdialog, null, false);
        // The default action for both buttons; a supplied listener replaces it and must call
        // dismiss itself if the dialog should close.
        View.OnClickListener dismiss = view -> dismiss();

        // The arguments must be set; without them the next line throws.
        Bundle args = getArguments();
        String caption = args.getString("caption");
        String description = args.getString("description");
        String okTitle = args.getString("okTitle");
        String cancelTitle = args.getString("cancelTitle");

        TextView textViewCaption = v.findViewById(R.id.textViewCaption);
        if (caption != null)
            textViewCaption.setText(caption);
        TextView textViewDescription = v.findViewById(R.id.textViewDescription);
        if (description != null)
            textViewDescription.setText(description);

        TextView buttonOK = v.findViewById(R.id.buttonOK);
        buttonOK.setText(okTitle == null ? getString(R.string.ok) : okTitle);
        buttonOK.setOnClickListener(okListener != null ? okListener : dismiss);

        TextView buttonCancel = v.findViewById(R.id.buttonCancel);
        if (cancelTitle != null) {
            buttonCancel.setText(cancelTitle);
            buttonCancel.setOnClickListener(cancelListener != null ? cancelListener : dismiss);
        } else {
            buttonCancel.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Three quarters of the shorter screen side, as BonusAppmallDialog.
        int width = 3 * Math.min(size.x, size.y) / 4;
        // For a 1080 x 1920 display the width is 3 * 1080 / 4 = 810 px; the height wraps the
        // content.
        getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        // Runs here because getView exists only after onCreateView; clipping to the pad24 outline
        // rounds the corners, which show because the window background is transparent.
        getView().setOutlineProvider(new ShadowProvider(getResources().getDimensionPixelSize(R.dimen.pad24)));
        getView().setClipToOutline(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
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
