/*
 * Shows a List<String>, one text row per entry, and forwards taps on the text to the listener set
 * by setOnItemClickListener together with the index from bind time. changelist and deleItem edit
 * the caller's list in place and then rebind all rows. getItemViewType puts the first four
 * positions in type 0 and later ones in type 1, while onCreateViewHolder inflates the same layout
 * for both types.
 */
package com.example.wgjc.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wgjc.R;

import java.util.List;

public class JzType_Adapter extends RecyclerView.Adapter<JzType_Adapter.myViewHolder>{
    private Context context;
    /**
     * Shared with the caller, so its changes and this adapter's edits affect the same list.
     */
    private List<String> listes;
    public JzType_Adapter(Context context,List<String> lists) {
        this.context = context;
        this.listes = lists;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.type_item_jz, null);
        myViewHolder holder = new myViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder myViewHolder, final int i) {
        myViewHolder.te_type.setText(listes.get(i));
        // Attached again on each bind, capturing index i; the full notify after an edit refreshes
        // it.
        myViewHolder.te_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onItemClick.onItemClick(v,i);
            }
        });
        Log.i("sdflsgt5gsf665","onBindViewHolder: "+listes.get(i));
    }

    @Override
    public int getItemCount() {
        if (listes.size()>=0){
            return listes.size();
        }else {
            return 0;
        }

    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView te_type;
        View view1;
        View view2;
        public myViewHolder(@NonNull View view) {
            super(view);
            // Requires the root of type_item_jz to be a ViewGroup, or the cast throws
            // ClassCastException. getChildAt returns null when the root has fewer than three or
            // five children.
            ViewGroup linearLayout = (ViewGroup) view;
            int k = linearLayout.getChildCount();
            view1 = linearLayout.getChildAt(2);
            view2 = linearLayout.getChildAt(4);

            te_type = view.findViewById(R.id.tet_typeName);

        }
    }

    public void changelist(int i,String content){
        // List.set throws IndexOutOfBoundsException unless 0 <= i < size.
        listes.set(i, content);
        notifyDataSetChanged();

    }

    public void deleItem(int i){
        // With an int argument this is remove-by-index, and later entries shift down one.
        listes.remove(i);
        notifyDataSetChanged();

    }

    public void setOnItemClickListener(JzType_Adapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private onItemClick onItemClick;

    public interface onItemClick {
        void onItemClick(View v, int pos);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: positions 0 to 3 return 0 and position 4 onward returns 1, so holders are
        // pooled separately by type.
        if (position>3){
            return 1;
        }else {
            return 0;
        }
    }
}
