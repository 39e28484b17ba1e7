/*
 * Shows a reorderable list of type entries in a RecyclerView. Each row has a name from listes and
 * the image dianImgs[ids.get(i)]. listes and ids are parallel lists, and AddList, DelList and
 * itemMove change them together. changelist renames a row without touching its image index. All of
 * these edit the lists passed to the constructor in place and then notify the RecyclerView.
 * getItemViewType splits rows by their name's position in listes_Y, but onCreateViewHolder ignores
 * the type and always inflates type_item.
 */
package com.example.wgjc.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wgjc.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TripType_Adapter extends RecyclerView.Adapter<TripType_Adapter.myViewHolder> {
    private Context context;
    private List<String> listes;
    /**
     * Per row, an index into dianImgs, kept parallel to listes.
     */
    private ArrayList<Integer> ids;
    /**
     * Reference list of names that getItemViewType uses to classify rows.
     */
    private List<String> listes_Y;
    private int[] dianImgs;
    private onItemClick onItemClick;

    public TripType_Adapter(Context context, List<String> listes, int[] dianImgs, ArrayList<Integer> ids, List<String> listes_Y) {
        this.context = context;
        this.listes = listes;
        this.dianImgs = dianImgs;
        this.ids = ids;
        this.listes_Y=listes_Y;
    }

    @NonNull
    @Override
    public TripType_Adapter.myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with no parent means the layout params declared on the item's root view are
        // ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.type_item, null);
        myViewHolder viewHolder = new myViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final TripType_Adapter.myViewHolder holder, final int position) {
        // ids picks the image for each row. For example, ids [2, 0] shows dianImgs[2] and then
        // dianImgs[0].
        Picasso.with(context).load(dianImgs[ids.get(position)]).into(holder.img_type);
        holder.te_type.setText(listes.get(position));
        // Only the name text is clickable. The listener is not null-checked, so it must be set
        // first. The position is read at click time, so a row moved by itemMove reports where it
        // is now.
        holder.te_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(v,holder.getAdapterPosition());
            }
        });
        Log.i("sdflsgt5gsf665",  "onBindViewHolder: " + listes.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        String type = listes.get(position);
        // indexOf compares with equals and returns the first match. A name at index 8 or later in
        // listes_Y gives type 1. A name at index 0 to 7, or one not found (-1), gives type 0.
        if(listes_Y.indexOf(type)>7){
            return 1;
        }else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        if(listes.size() >= 0)
        {
            return listes.size();
        }
        else
        {
            return 0;
        }
    }

    /**
     * Only the name changes. ids stays as it was, so the row keeps its image.
     */
    public void changelist(int i,String name){
        listes.set(i,name);
        notifyDataSetChanged();
    }

    //添加
    public void AddList(String name,int iLocImage)
    {
        // Appends to both lists so they stay the same length. iLocImage is an index into dianImgs.
        listes.add(name);
        ids.add(iLocImage);
        this.notifyDataSetChanged();
    }
    //移除
    public void DelList(int iPos)
    {
        // iPos is a primitive int, so ids.remove removes by position, not by the Integer value,
        // which keeps ids aligned with listes.
        listes.remove(iPos);
        ids.remove(iPos);
        this.notifyDataSetChanged();
    }

    //获取指定位置的信息
    public String GetItemInfo(int iPos)
    {
        // Returns only the name. The row's image index is not included.
        return listes.get(iPos);
    }

    /**
     * Swaps the two entries in both lists, then reports a move instead of a full refresh so the
     * row animates. For example, itemMove(1, 2) turns [A, B, C] into [A, C, B].
     */
    public void itemMove(int fromPos,int toPos){
        String form = listes.get(fromPos);
        listes.set(fromPos,listes.get(toPos));
        listes.set(toPos,form);

        // The id is unboxed into a local before fromPos is overwritten, so it is still available
        // for the second set.
        int from_id = ids.get(fromPos);
        ids.set(fromPos,ids.get(toPos));
        ids.set(toPos,from_id);
        this.notifyItemMoved(fromPos,toPos);
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        ImageView img_type;
        TextView te_type;

        public myViewHolder(View holder) {
            super(holder);
            img_type = holder.findViewById(R.id.img_type);
            te_type=holder.findViewById(R.id.tet_typeName);
        }
    }

    /**
     * Callback for a tap on a row's name. It receives the view and the row's current adapter
     * position.
     */
    public interface onItemClick {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(TripType_Adapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

}
