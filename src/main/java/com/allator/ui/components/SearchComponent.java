/*
 * Connects one EditText inside a given root to two subclass callbacks. Every text change reaches
 * afterTextChange. Submitting, by the keyboard's search action or an Enter key press, hides the
 * keyboard and hands the whole text to doSearch. Nothing is attached until init is called, and
 * each call adds another text watcher.
 */
package com.allator.ui.components;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.allator.R;
import com.allator.Utils;

/**
 * The search field of the list screens. searchRoot holds editTextSearch; each edit is passed to
 * afterTextChange, and the keyboard's search action passes the text to doSearch and hides the
 * keyboard.
 */
public abstract class SearchComponent {
    private final Context context;
    private final EditText editTextSearch;

    public SearchComponent(Context context, View searchRoot) {
        this.context = context;
        // The root must contain editTextSearch; otherwise this field is null and init throws.
        editTextSearch = searchRoot.findViewById(R.id.editTextSearch);
    }

    public abstract void doSearch(String searchText);

    public abstract void afterTextChange(Editable editable);

    public void init() {
        editTextSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                afterTextChange(s);
            }
        });
        editTextSearch.setOnEditorActionListener((v, actionId, event) -> {
            // event is null for soft keyboard actions, so it is checked first; only the key-down
            // of Enter counts, so one press searches once.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                Utils.hideKeyboardFrom(context, editTextSearch);
                doSearch(editTextSearch.getText().toString());
                // Returning true consumes the action.
                return true;
            }
            return false;
        });
    }
}
