/*
 * Asks the user for a code for a paid bonus and hands the entered text back to the caller through
 * a ResultReceiver taken from the arguments. onCreateView shows the price or hides its row when
 * the price is zero, chooses between the given description and the info desk text, and wires the
 * buttons; onResume sizes the window and rounds its corners. The caller reads the code from result
 * code 0 under the "code" key.
 */
package com.allator.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.allator.R;
import com.allator.Utils;

public class BonusConfirmAppmallDialog extends DialogFragment {

    private View.OnClickListener cancelListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.appdialog_bonus_paid, null, false);

        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        };

        Bundle args = getArguments();
        boolean fromInfoDesk = args.getBoolean("fromInfoDesk");
        int price = args.getInt("price");
        // The receiver travels in the arguments Bundle, so it is still there if the fragment is
        // recreated, unlike the cancelListener field.
        ResultReceiver receiver = args.getParcelable("receiver");
        String description = args.getString("description");

        if (fromInfoDesk) {
            TextView textViewDescription2 = v.findViewById(R.id.textViewDescription);
            textViewDescription2.setText(getString(R.string.info_desk_text));
        }

        TextView buttonCancel = v.findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(dismiss);
        final TextView buttonOK = v.findViewById(R.id.buttonOK);

        // A zero price hides the whole titleLayout instead of showing a price line of 0.
        if (price != 0) {
            TextView textViewPrice = v.findViewById(R.id.textViewCost);
            textViewPrice.setText(getResources().getQuantityString(R.plurals.ball, price, price));
        } else {
            v.findViewById(R.id.titleLayout).setVisibility(View.GONE);
        }

        // The info desk keeps its own text instead of the description.
        TextView textViewDescription = v.findViewById(R.id.textViewDescription);
        if (!fromInfoDesk) textViewDescription.setText(description);

        final EditText editTextCode = v.findViewById(R.id.editTextCode);

        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden first, so it closes even when the field is empty.
                Utils.hideKeyboardFrom(getContext(), editTextCode);
                String code = editTextCode.getText().toString();
                // An empty field does nothing and the dialog stays open; any non-empty text,
                // spaces included, is sent as typed.
                if (code.length() > 0) {
                    Bundle b = new Bundle();
                    b.putString("code", code);
                    receiver.send(0, b);
                    // The code is sent before dismissing, so the receiver always gets it when the
                    // dialog closes through this button.
                    dismiss();
                }
            }
        });
        // A custom cancel listener replaces dismissal, so it must close the dialog itself; setting
        // it after the view exists has no effect.
        if (cancelListener != null)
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
        // Five sixths of the shorter screen side, so a 1080-pixel side gives a width of 900.
        int width =5*Math.min(size.x, size.y)/6;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        ViewOutlineProvider provider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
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
        // A titleless, transparent dialog leaves the layout's rounded shape as the visible edge.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
