/*
 * Fills a RecyclerView with the settings rows, one per Set_Enity constant in declaration order,
 * binding each row's icon and text from its constant. A tap is turned into an EventBus post, so
 * the adapter holds no reference to whatever reacts to it. Set_Notice needs a constant at every
 * index the list can show, in the same order as Set_Enity.
 */
package com.pelletro.photo_stop.Tools.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.photo_stop.Enity.Custom_Enums;
import com.pelletro.photo_stop.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows of the settings drawer: one per Custom_Enums.Set_Enity. Tapping row i posts
 * Custom_Enums.Set_Notice.values()[i] on the default EventBus (MainActivity.onGetMessage handles it).
 */
public class Set_Adapter extends RecyclerView.Adapter<Set_Adapter.ViewHolder> {
    private final Context mContext;
    /**
     * Read once here so every bind and getItemCount use the same array.
     */
    private final Custom_Enums.Set_Enity[] mItems = Custom_Enums.Set_Enity.values();

    public Set_Adapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with parent but not attached, so the row gets the parent's layout params while
        // RecyclerView does the attaching itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.set_dialog01, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Custom_Enums.Set_Enity item = mItems[position];
        holder.img1.setImageResource(item.getImgs());
        holder.t1.setText(item.getT1());
        // The same drawable is used for every row and comes from the library module's resources,
        // not this app's R.
        holder.img2.setImageResource(com.pelletro.mylibrary.R.drawable.set_go);
        // A new listener replaces the old one on each bind, so a recycled row never keeps a
        // previous row's handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured from position, so the notice
                // matches where the row sits when it is tapped.
                EventBus.getDefault().post(Custom_Enums.Set_Notice.values()[holder.getAdapterPosition()]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img1;
        TextView t1;
        ImageView img2;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            img1 = itemView.findViewById(R.id.Set_img1);
            t1 = itemView.findViewById(R.id.Set_t1);
            img2 = itemView.findViewById(R.id.Set_img2);
        }
    }
}
