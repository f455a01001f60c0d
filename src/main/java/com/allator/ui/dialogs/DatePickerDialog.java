/*
 * Wraps the platform date picker in a DialogFragment. It opens on the date in the arguments, or on
 * today when that is 0 or absent. The chosen date goes as text, with result code 0, to the
 * ResultReceiver in the arguments.
 */
package com.allator.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker opened on the "date" argument (ms; 0 = today). The picked date goes to the
 * "receiver" argument as the "date" string "dd.MM.yyyy".
 */
public class DatePickerDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        long date = args.getLong("date");
        ResultReceiver receiver = args.getParcelable("receiver");
        Calendar cal = Calendar.getInstance();
        if (date != 0) cal.setTimeInMillis(date);
        return new android.app.DatePickerDialog(requireContext(), (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // Months are zero-based in both the picker and Calendar, so month passes through
            // unchanged; the time of day stays that of now.
            picked.set(year, month, day);
            Bundle b = new Bundle();
            // Locale.US keeps the digits ASCII whatever the device language.
            b.putString("date", new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(picked.getTime()));
            receiver.send(0, b);
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    }
}
