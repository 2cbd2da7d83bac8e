package com.garratra.auction.widght;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps password fields to printable ASCII: spaces and other characters are dropped as typed.
 */
public class TimiEditChangedPwdListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String kept = text.replaceAll("[^!-~]", "");
        if (!kept.equals(text)) {
            s.replace(0, s.length(), kept);
        }
    }
}
