/*
 * Lists names from a JSONArray of objects in a RecyclerView, showing each element's "name" string
 * in a single text view. Taps on that text report the holder's current position to an optional
 * onRecyclerLisoner. The array is held by reference and is never changed here.
 */
package com.example.wgjc.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wgjc.R;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchCity_Adapter extends RecyclerView.Adapter<SearchCity_Adapter.myViewHolder> {
    private JSONArray value;
    private Context context;
    private onRecyclerLisoner onRecyclerLisoners;
    public SearchCity_Adapter(Context context, JSONArray value) {
        this.context = context;
        this.value = value;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with no parent means the layout params declared on the item's root view are
        // ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.search_clist_item, null);
        myViewHolder viewHolder = new myViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        // Starting from null means an element without a "name" string shows an empty row, not a
        // name left over from a recycled holder.
        String rquestName=null;
        try {
            rquestName = value.getJSONObject(position).getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        holder.tet_rname.setText(rquestName);
    }

    @Override
    public int getItemCount() {
        // A null array is treated as an empty list, with zero rows.
        return value != null ? value.length() : 0;
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView tet_rname;

        public myViewHolder(View holder) {
            super(holder);
            tet_rname = holder.findViewById(R.id.search_item_title);
            // The click handler is attached once per holder, not on every bind. It reads the
            // position at tap time, so a recycled holder reports the row it shows now. While no
            // listener is set, taps are ignored.
            tet_rname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerLisoners != null) {
                        onRecyclerLisoners.onRecylerOnclick(getPosition());
                    }
                }
            });
        }
    }

    /**
     * Callback that receives the position of the tapped name.
     */
    public interface onRecyclerLisoner {
        void onRecylerOnclick(int position);
    }

    public void setOnRecyclerLisoners(onRecyclerLisoner onRecyclerLisoners) {
        this.onRecyclerLisoners = onRecyclerLisoners;
    }
}
