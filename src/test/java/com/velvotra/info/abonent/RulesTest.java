/*
 * Exercises the static helpers behind the card and the search directly: date normalising, the
 * division-code mask, and matching a street name against the cached street list.
 */
package com.velvotra.info.abonent;

import static org.junit.Assert.assertEquals;

import com.velvotra.info.abonent.contract.ui;
import com.velvotra.info.abonent.passport.mask;
import com.velvotra.info.abonent.search.filter;
import com.velvotra.info.abonent.search.loader;
import com.velvotra.info.abonent.search.prefill;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void datesCodesAndStreetNamesAreReadAsTheCardAndSearchNeed() throws Exception {
        // A zero date becomes empty, and an ISO date becomes day.month.year.
        assertEquals("", ui.normalizeDate("0000-00-00 00:00:00"));
        assertEquals("01.06.2026", ui.normalizeDate("2026-06-01"));
        // With four digits, the template fills the remaining places with underscores.
        assertEquals("430-0__", mask.applyTemplate(mask.extractDigits("4300")));
        // Digits beyond the sixth are dropped.
        assertEquals("430001", mask.extractDigits("430-0017"));
        loader.apply(new JSONObject("{\"streets\":[{\"id\":\"4\",\"name\":\"ул. Профсоюзная\"}]}"));
        filter.selectedStreet = "";
        assertEquals("ул. Нет", prefill.resolveStreet("ул. Нет"));
        // A known street is matched regardless of case and surrounding spaces. Its id goes into
        // the filter and an empty string is returned, while an unknown name is returned unchanged.
        assertEquals("", prefill.resolveStreet(" УЛ. ПРОФСОЮЗНАЯ "));
        assertEquals("4", filter.selectedStreet);
        // This resets the static filter and the street cache so that later tests start without
        // them.
        filter.selectedStreet = "";
        loader.cachedStreets = null;
    }
}
