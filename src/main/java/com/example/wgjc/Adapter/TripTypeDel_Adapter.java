/*
 * Shows type entries in a RecyclerView, each with a name from listes, an image from dianImgs and a
 * selection mark. For each row, listesPos holds the index into dianImgs as a decimal string, and
 * listesHide holds a 0/1 selection flag. Tapping a row only reports its position to
 * onRecyclerLisoner. The caller flips the mark with SetItemSel and reads it with GetItemSel, and
 * each flip redraws the list.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wgjc.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TripTypeDel_Adapter extends RecyclerView.Adapter<TripTypeDel_Adapter.myViewHolder> {
    private Context context;
    private List<String> listes;
    /**
     * One decimal string per row, giving that row's index into dianImgs.
     */
    private List<String> listesPos;
    /**
     * One selection flag per row, where 0 means unmarked and 1 means marked.
     */
    private List<Integer> listesHide;
    private int[] dianImgs;
    private onRecyclerLisoner onRecyclerLisoneres;

    public TripTypeDel_Adapter(Context context, List<String> listes, int[] dianImgs, List<String> listesPos) {
        this.context = context;
        this.listes = listes;
        this.dianImgs = dianImgs;
        this.listesPos = listesPos;
        // All flags start at 0, so no row is marked at first. Binding indexes listesPos and
        // listesHide by every position below listes.size(), so listesPos must be at least as long
        // as listes.
        listesHide=new ArrayList<>();
        int size = listesPos.size();
        for (int i = 0;i < size;i++)
        {
            listesHide.add(0);
        }
    }

    @NonNull
    @Override
    public TripTypeDel_Adapter.myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the item's declared layout
        // params without adding the view yet.
        View view = LayoutInflater.from(context).inflate(R.layout.type_item_del, parent, false);
        myViewHolder viewHolder = new myViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TripTypeDel_Adapter.myViewHolder holder, int position) {
        // The row's string is parsed to pick the image. For example, a listesPos entry of "3"
        // loads dianImgs[3]. A string that is not a number throws NumberFormatException.
        Picasso.with(context).load(dianImgs[Integer.parseInt(listesPos.get(position))]).into(holder.img_type);
        holder.te_type.setText(listes.get(position));
        // Flag 0 hides the mark, and any other value shows it.
        if(listesHide.get(position)==0)
        {
            holder.img_seltype.setVisibility(View.GONE);
        }
        else
        {
            holder.img_seltype.setVisibility(View.VISIBLE);
        }
        Log.i("sdflsgt5gsf665",  "onBindViewHolder: " + listes.get(position));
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

    public class myViewHolder extends RecyclerView.ViewHolder {
        ImageView img_type;
        TextView te_type;
        RelativeLayout rl_type;
        ImageView img_seltype;
        public myViewHolder(View holder) {
            super(holder);
            img_type = holder.findViewById(R.id.img_type);
            te_type=holder.findViewById(R.id.tet_typeName);
            rl_type=holder.findViewById(R.id.rec_delType);
            img_seltype=holder.findViewById(R.id.img_typesel);

            // The handler is attached once per holder and reads the position at tap time, so a
            // recycled holder reports its current row. While no listener is set, taps are ignored.
            rl_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onRecyclerLisoneres!=null){
                        onRecyclerLisoneres.onRecylerOnclick(getPosition());
                    }
                }
            });
        }
    }

    public interface onRecyclerLisoner{
        void onRecylerOnclick(int pos);
    }
    public void setOnRecyclerLisoneres(TripTypeDel_Adapter.onRecyclerLisoner onRecyclerLisoneres){
        this.onRecyclerLisoneres=onRecyclerLisoneres;
    }

    /**
     * Toggles the flag: 0 becomes 1, and any other value becomes 0. The whole list is then redrawn
     * so the mark appears or disappears.
     */
    public void SetItemSel(int iPos)
    {
        int iType = 0;
        if(listesHide.get(iPos)==0)
        {
            iType = 1;
        }
        listesHide.set(iPos,iType);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the stored flag, 0 or 1 after any toggle.
     */
    public int GetItemSel(int iPos)
    {
        return  listesHide.get(iPos);
    }
}
