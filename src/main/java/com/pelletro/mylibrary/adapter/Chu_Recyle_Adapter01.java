/*
 * Binds Chu_Recyle01 rows, each with a picture, a title, a time and a check box, into layout
 * chu_recyle01. Which boxes show and which positions are checked live in one RowChecks, so
 * recycled rows redraw the right state. setData and a long press change that state and then call
 * notifyDataSetChanged to rebind every row. Row clicks, box changes and long presses go to the
 * listener, if one is set.
 */
package com.pelletro.mylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.R;

import java.util.List;

/**
 * Rows of layout chu_recyle01: a picture, a title, a time and a check box shown in selection
 * mode. A long press enters selection mode.
 */
public class Chu_Recyle_Adapter01 extends RecyclerView.Adapter<Chu_Recyle_Adapter01.ViewHolder> {
    private final Context context;
    /**
     * A null list gives a count of 0, but setData reads list.size(), so setData needs a non-null
     * list.
     */
    private List<Chu_Recyle01> list;
    private final boolean showImage;
    /**
     * A drawable resource id, set as the background of every row.
     */
    private final int itemBackground;
    /**
     * Shared by every bound row and changed by setData and the long-press handler.
     */
    private final RowChecks checks = new RowChecks();
    private onChu_Recyle01Listner listner;

    public interface onChu_Recyle01Listner {
        void click(int i);

        void checkclick(boolean isChecked, int position);

        void longclick();
    }

    public Chu_Recyle_Adapter01(Context context, List<Chu_Recyle01> list, boolean showImage, int itemBackground) {
        this.context = context;
        this.list = list;
        this.showImage = showImage;
        this.itemBackground = itemBackground;
    }

    public void setClick(onChu_Recyle01Listner listner) {
        this.listner = listner;
    }

    /**
     * Replaces the rows and sets the mode: (true, true) all shown checked, (true, false) shown
     * none checked, (false, false) no checks.
     */
    public void setData(List<Chu_Recyle01> list, boolean showChecks, boolean allChecked) {
        this.list = list;
        // With allChecked, positions 0 to size - 1 are all marked; with showChecks false, the set
        // is emptied.
        checks.set(showChecks, allChecked, list.size());
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows, keeping the current mode and the checked positions that still exist.
     */
    public void setData(List<Chu_Recyle01> list, String s) {
        this.list = list;
        // The String is not used. For example, checked {1, 4} with a new list of 3 rows leaves
        // {1}, and checks.shown is unchanged.
        checks.checked.removeIf(p -> p >= list.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.chu_recyle01, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Chu_Recyle01 item = list.get(position);
        holder.lin1.setBackgroundResource(itemBackground);
        // The image is set even when hidden, so it is correct if showImage rows are reused.
        holder.img1.setVisibility(showImage ? View.VISIBLE : View.GONE);
        // A bitmap wins over imageRes, and 0 means no resource; clearing the image stops a
        // recycled row from keeping the previous picture.
        if (item.getBitmap() != null) {
            holder.img1.setImageBitmap(item.getBitmap());
        } else if (item.getImageRes() != 0) {
            holder.img1.setImageResource(item.getImageRes());
        } else {
            holder.img1.setImageDrawable(null);
        }
        holder.t1.setText(item.getTitle());
        holder.t2.setText(item.getTime());
        // Rebinding sets the box from the checked set and reports only changes made by the user.
        checks.bind(holder.check, holder, position, (isChecked, pos) -> {
            if (listner != null) {
                listner.checkclick(isChecked, pos);
            }
        });
        holder.lin1.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, because rows
            // can move after binding.
            int pos = holder.getAdapterPosition();
            if (listner != null && pos != RecyclerView.NO_POSITION) {
                listner.click(pos);
            }
        });
        holder.lin1.setOnLongClickListener(v -> {
            // Entering selection mode shows the checks, all unchecked; a long press while
            // already selecting keeps the current checks.
            if (!checks.shown) {
                // Size 0 does not matter when allChecked is false; the checked set is simply
                // cleared.
                checks.set(true, false, 0);
                // Rebinds every row so that their boxes become visible.
                notifyDataSetChanged();
            }
            if (listner != null) {
                listner.longclick();
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout lin1;
        final ImageView img1;
        final TextView t1;
        final TextView t2;
        final CheckBox check;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            lin1 = itemView.findViewById(R.id.chu_recyle01_lin1);
            img1 = itemView.findViewById(R.id.chu_recyle01_img1);
            t1 = itemView.findViewById(R.id.chu_recyle01_t1);
            t2 = itemView.findViewById(R.id.chu_recyle01_t2);
            check = itemView.findViewById(R.id.chu_recyle01_check01);
        }
    }
}
