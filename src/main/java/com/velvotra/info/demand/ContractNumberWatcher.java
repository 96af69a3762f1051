/*
 * Runs the fetch task whenever the edited text, after trimming, is exactly five characters long;
 * any other length clears slot 0 of the shared one-element array. The fetch runs synchronously
 * inside afterTextChanged.
 */
package com.velvotra.info.demand;

import android.text.Editable;
import android.text.TextWatcher;

import unnamed.ContractAutofillRunnable;

// При ровно 5 символах запускает загрузку, иначе сбрасывает последнее загруженное значение.
class ContractNumberWatcher implements TextWatcher {
        final Runnable fetch;
        final String[] lastFetched;
        public ContractNumberWatcher(ContractAutofillRunnable fetch, String[] lastFetched) { this.fetch = fetch; this.lastFetched = lastFetched; }
        @Override public void beforeTextChanged(CharSequence s, int st, int c, int a) {}
        @Override public void onTextChanged(CharSequence s, int st, int b, int c) {}
        @Override public void afterTextChanged(Editable s) {
            String code = s.toString().trim();
            // Trimming means " 1234 " counts as four characters, and typing a sixth character
            // clears the slot instead of fetching again.
            if (code.length() == 5) {
                fetch.run();
            } else {
                // Значение неполное — сбрасываем, чтобы не оставить устаревшее.
                lastFetched[0] = "";
            }
        }
    }
