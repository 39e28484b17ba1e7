/*
 * Shows a list of names taken from JSON objects and highlights one selected position. A tap only
 * reports its position through onClickLisoner and does not move the selection itself. The caller
 * must call setSel for the highlight to move.
 */
package com.example.wgjc.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wgjc.R;

import org.json.JSONArray;
import org.json.JSONException;

public class dfwlx_Adapter extends RecyclerView.Adapter<dfwlx_Adapter.myViewHodler> {
    private Context context;
    private JSONArray dataArray;
    private onClickLisoner onClickLisoner;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until setSel
     * is called. A value that matches no row, such as -1, highlights none.
     */
    private int m_iSel=0;

    public dfwlx_Adapter(Context context, JSONArray dataArray) {
        this.context = context;
        this.dataArray = dataArray;
    }

    @NonNull
    @Override
    public myViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.dfwlx_item,null);
        final myViewHodler viewHodler=new myViewHodler(view);

        return viewHodler;
    }

    @Override
    public void onBindViewHolder(@NonNull final myViewHodler myViewHodler, final int i) {

        try {
            String szName = dataArray.getJSONObject(i).getString("name");
            myViewHodler.tet_rname.setText(szName);

            // The selected row uses 0xffe54f4f and the others 0xff333333. Both branches set the
            // color, so a recycled holder never keeps the previous row's highlight.
            if(m_iSel==i){
                myViewHodler.tet_rname.setTextColor(0xffe54f4f);
                myViewHodler.tet_rname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
            else {
                myViewHodler.tet_rname.setTextColor(0xff333333);
                myViewHodler.tet_rname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebinds every row, so the old highlight is cleared and the new one drawn in one pass.
     */
    public void setSel(int sel){
        m_iSel=sel;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }

    public class myViewHodler extends RecyclerView.ViewHolder{
        TextView tet_rname;
        public myViewHodler(View itemView) {
            super(itemView);

            tet_rname=itemView.findViewById(R.id.tet_name);
            // Only the name text is tappable, and the listener must be set before the first tap.
            tet_rname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLisoner.onMyClick(v,getPosition());
                }
            });
        }
    }

    public interface onClickLisoner{
        void onMyClick(View v,int pos);
    }

    public void setOnClickLisoner(onClickLisoner onClickLisoner){
        this.onClickLisoner=onClickLisoner;
    }
}
