/*
 * Reformats the whole text after every edit. A TextWatcher strips all spaces, regroups the rest in
 * fours and writes the result back only when it differs. The formatting flag keeps that rewrite
 * from re-entering the watcher.
 */
package com.almerio.baselib.widget.bandcardedittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Bank card number input that keeps what is typed in groups of four digits split by a space, e.g.
 * "6222 0202 0000 1234". Readers strip the spaces.
 */
public class BandCardEditText extends AppCompatEditText {

    private boolean formatting;

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.replace below fires afterTextChanged again, and this returns at once for that
                // nested call.
                if (formatting) {
                    return;
                }
                // Only spaces are removed. Any other character is kept and counted in the groups.
                String digits = s.toString().replaceAll(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // Example: typing the fifth digit of "12345" puts a space before index 4,
                    // giving "1234 5". Deleting the 5 leaves "1234 ", which is rewritten to
                    // "1234".
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // Text already in grouped form is left alone, which avoids a needless replace.
                if (!grouped.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }
}
