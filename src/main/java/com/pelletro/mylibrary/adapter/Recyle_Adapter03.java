/*
 * Binds Recyle01 cells, each an icon, a title and a check box, into layout recyle_dialog01. Check
 * visibility and checked positions come from a RowChecks that setData resets. Every title uses one
 * colour that setColor changes, and setColor and setData rebind all rows. Clicks, long presses and
 * box changes go to the listener, if one is set.
 */
package com.pelletro.mylibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.Enity.Recyle01;
import com.pelletro.mylibrary.R;

import java.util.List;

/**
 * Cells of layout recyle_dialog01: an icon and a title, optionally a check box.
 */
public class Recyle_Adapter03 extends RecyclerView.Adapter<Recyle_Adapter03.ViewHolder> {
    private final Context context;
    private List<Recyle01> list;
    private final boolean showImage;
    private final int itemBackground;
    /**
     * Applied to every title on each bind; black until setColor is called.
     */
    private int color = Color.BLACK;
    private final RowChecks checks = new RowChecks();
    private onRecyle01Listner listner;

    public interface onRecyle01Listner {
        void click(int position);

        void longclick();

        void checkclick(boolean isChecked, int position);
    }

    public Recyle_Adapter03(Context context, List<Recyle01> list, boolean showImage, int itemBackground) {
        this.context = context;
        this.list = list;
        this.showImage = showImage;
        this.itemBackground = itemBackground;
    }

    /** Sets the title text colour. */
    public void setColor(int color) {
        this.color = color;
        // Rebinds every row so existing titles take the new colour.
        notifyDataSetChanged();
    }

    public void setClick(onRecyle01Listner listner) {
        this.listner = listner;
    }

    /** Replaces the rows and sets the check mode. */
    public void setData(List<Recyle01> list, boolean showChecks, boolean allChecked) {
        this.list = list;
        // With allChecked, positions 0 to size - 1 start checked; showChecks false hides the boxes
        // and clears all checks.
        checks.set(showChecks, allChecked, list.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyle_dialog01, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Recyle01 item = list.get(position);
        holder.lin1.setBackgroundResource(itemBackground);
        holder.avatar.setVisibility(showImage ? View.VISIBLE : View.GONE);
        // Set even when the icon is hidden; a resource id of 0 is passed through unchanged.
        holder.avatar.setImageResource(item.getImageRes());
        holder.name.setText(item.getTitle());
        holder.name.setTextColor(color);
        // The box state comes from the shared checked set, so recycled cells show their own
        // position's state.
        checks.bind(holder.check, holder, position, (isChecked, pos) -> {
            if (listner != null) {
                listner.checkclick(isChecked, pos);
            }
        });
        holder.lin1.setOnClickListener(v -> {
            // The position is read when the click happens, since items may have moved since
            // binding.
            int pos = holder.getAdapterPosition();
            if (listner != null && pos != RecyclerView.NO_POSITION) {
                listner.click(pos);
            }
        });
        // Unlike Chu_Recyle_Adapter01, a long press here does not change the check mode; it only
        // notifies the listener.
        holder.lin1.setOnLongClickListener(v -> {
            if (listner != null) {
                listner.longclick();
            }
            // true consumes the long press, so no click is delivered after it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout lin1;
        final ImageView avatar;
        final TextView name;
        final CheckBox check;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            lin1 = itemView.findViewById(R.id.recyle_dialog01_lin1);
            avatar = itemView.findViewById(R.id.recyle_dialog01_avatar);
            name = itemView.findViewById(R.id.recyle_dialog01_name);
            check = itemView.findViewById(R.id.recyle_dialog01_check01);
        }
    }
}
