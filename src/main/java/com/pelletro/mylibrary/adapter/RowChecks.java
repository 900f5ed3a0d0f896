package com.pelletro.mylibrary.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * The check boxes of an adapter's rows: whether they show, and which positions are checked, kept
 * here so recycled rows show the right state.
 */
class RowChecks {
    interface OnCheck {
        void changed(boolean isChecked, int position);
    }

    boolean shown;
    final Set<Integer> checked = new HashSet<>();

    /** Shows or hides the checks, none checked, or all `size` rows with allChecked. */
    void set(boolean show, boolean allChecked, int size) {
        shown = show;
        checked.clear();
        if (show && allChecked) {
            for (int i = 0; i < size; i++) {
                checked.add(i);
            }
        }
    }

    /** Binds the box of the row at position; a change by the user is kept and reported. */
    void bind(CheckBox box, RecyclerView.ViewHolder holder, int position, OnCheck onCheck) {
        // Set the state before the listener so binding does not report a check change.
        box.setOnCheckedChangeListener(null);
        box.setVisibility(shown ? View.VISIBLE : View.GONE);
        box.setChecked(checked.contains(position));
        box.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (isChecked) {
                checked.add(pos);
            } else {
                checked.remove(pos);
            }
            onCheck.changed(isChecked, pos);
        });
    }
}
