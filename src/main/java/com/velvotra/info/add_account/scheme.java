/*
 * Groups the billing-day spinner and cable TV radio buttons so that listeners and the create
 * action share them.
 */
package com.velvotra.info.add_account;

import android.widget.RadioButton;
import android.widget.Spinner;

public class scheme {

    public static class SchemeViews {
        public Spinner spDay;
        public RadioButton rbTvYes, rbTvNo;
    }

}
