/*
 * Shows a simple like dialog with one OK button that dismisses it, unless a listener set through
 * setOkListener before the view is created replaces that behaviour.
 */
package com.allator.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.allator.R;

public class LikeDialog extends DialogFragment {

    private View.OnClickListener okListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.appdialog_like, null, false);

        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        };

        final TextView buttonOK = v.findViewById(R.id.buttonOK);
        buttonOK.setOnClickListener(dismiss);

        // The custom listener replaces dismissal, so it must close the dialog itself if that is
        // wanted.
        if (okListener != null)
            buttonOK.setOnClickListener(okListener);
        return v;
    }

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // No title and a transparent background; no width is set in this class, so the window
        // takes the layout's own size.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
