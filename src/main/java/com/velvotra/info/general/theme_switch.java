/*
 * Supplies small static helpers that apply theme_palette colors to views built elsewhere: a
 * spinner adapter whose collapsed and dropdown rows are recolored every time a row is bound, a
 * setter for the window's decor-view background, and a hidden zero-size placeholder view. Nothing
 * is stored between calls. Colors are read from theme_palette at the moment each view is produced,
 * so rows bound after a theme change pick up the new colors.
 */
package com.velvotra.info.general;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class theme_switch {
    // ====================================================================================================
    // ЕДИНЫЙ СТАЙЛИНГ СПИННЕРА
    // ====================================================================================================
    public static ArrayAdapter createThemedAdapter(final Context context, List items) {
        // The anonymous subclass re-applies colors on every bind, including recycled convertViews,
        // which would otherwise keep the color they were last given; items is the adapter's
        // backing list.
        ArrayAdapter adapter = new ArrayAdapter<Object>(context, android.R.layout.simple_spinner_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The guard skips recoloring if the row layout ever yields a non-TextView, instead
                // of throwing ClassCastException.
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(theme_palette.getTextMainColor(context));
                }
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                // Only dropdown rows get the card background; the collapsed view keeps its default
                // one.
                view.setBackgroundColor(theme_palette.getCardColor(context));
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(theme_palette.getTextMainColor(context));
                }
                return view;
            }
        };
        // getDropDownView inflates its rows from this layout, not from simple_spinner_item.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    // ====================================================================================================
    // ОБЕРТКА ОКНА
    // Устанавливает фон декорации окна.
    // ====================================================================================================
    public static void applyWindowBackground(AppCompatActivity activity) {
        // When getWindow() returns null the call does nothing.
        if (activity.getWindow() != null) {
            activity.getWindow().getDecorView().setBackgroundColor(theme_palette.getMainColor(activity));
        }
    }

    // ====================================================================================================
    // СКРЫТЫЙ ИНФО-ВЬЮ
    // Создаёт скрытую View-заглушку нулевого размера.
    // ====================================================================================================
    public static View createHiddenView(AppCompatActivity activity) {
        View view = new View(activity);
        view.setVisibility(View.GONE);
        // GONE together with 0×0 params keeps the view from taking any space or drawing in
        // whatever parent receives it.
        view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        return view;
    }
}
