/*
 * Shows a list of categories, each row holding a label and a nested two-column grid of items fed
 * by a GetFltjSType_Adapter. Each bind reads the row's JSON object, maps key "1" or "2" to a
 * label, builds a new nested adapter over the row's "value" array and hooks its item taps to start
 * a video activity chosen by the item's is3d flag. A separate tap on the row's tet_findall view is
 * reported through onRecyclerLisoner with the row position.
 */
package com.example.wgjc.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wgjc.Home_Activity.Play2DVideoS_Activity;
import com.example.wgjc.Home_Activity.PlayVRVideoS_Activity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.MyApplication;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFltjMType_Adapter  extends RecyclerView.Adapter<GetFltjMType_Adapter.myViewHolder>{

    private Context context;
    private JSONArray FlArray;
    /**
     * Overwritten on each bind with that row's new nested adapter, so it only refers to the most
     * recently bound row.
     */
    private GetFltjSType_Adapter getFltjSType_adapter;
     private onRecyclerLisoner onRecyclerLisoners;
    public GetFltjMType_Adapter(Context context, JSONArray Array) {
        this.context = context;
        this.FlArray = Array;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params on the XML root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.fl_sub_item,null);
        myViewHolder viewHolder = new myViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {

        // Any JSONException, such as a missing key or value, is swallowed silently and ends the
        // bind at that step, leaving later views as the recycled holder had them.
        try {
            JSONObject jsonObject = FlArray.getJSONObject(position);
            String names = jsonObject.getString("key");
            // A key other than "1" or "2" gives an empty label.
            String classfiMName = "";
            if (names.equals("1")){//好戏推荐
                classfiMName = "好戏推荐";
            }else if (names.equals("2")){//名人馆
                classfiMName = "名人馆";
            }
            holder.tetMType.setText(classfiMName);
            JSONArray value = jsonObject.getJSONArray("value");

            // A fresh nested adapter is made on every bind, so a recycled row shows the new row's
            // items.
            getFltjSType_adapter = new GetFltjSType_Adapter(context,value);

            holder.recltrip.setLayoutManager(new GridLayoutManager(context,2));
            int spanCount = 2;
            int spacing = MyApplication.dip2px(context,10);
            boolean includeEdge = true;
            // The decoration is added once, on the row view's first bind; a recycled row keeps it.
            if (holder.recltrip.getItemDecorationCount() == 0) {
                holder.recltrip.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
            }
            holder.recltrip.setAdapter(getFltjSType_adapter);

            // Inside this listener, position is the tapped item's index in value, not the outer
            // row's position, which it shadows.
            getFltjSType_adapter.setOnRecyclerLisoners(new GetFltjSType_Adapter.onRecyclerLisoner() {
                @Override
                public void onRecylerOnclick(int position) {
                    try {
                        // All fields are read before an activity is chosen, so a missing one makes
                        // the JSONException catch drop the tap with no activity started.
                        int vodId = Integer.valueOf( value.getJSONObject(position).getString("id"));
                        String mUrl = value.getJSONObject(position).getString("url");
                        String m_url = value.getJSONObject(position).getString("ggurl");
                        String yc_url = value.getJSONObject(position).getString("yc_url");
                        String jc_url = value.getJSONObject(position).getString("jc_url");
                        String jianj = value.getJSONObject(position).getString("jianj");
                        int is3d = value.getJSONObject(position).getInt("is3d");
                        // is3d 1 opens the VR player with the cover image img added; 0 opens the
                        // 2D player without it; any other value does nothing.
                        if (is3d == 1){//判断是不是3D的视频 是3D的先拿出封面
                            String fmUrl = value.getJSONObject(position).getString("img");
                            Intent intent = new Intent(context, PlayVRVideoS_Activity.class);
                            intent.putExtra("id",vodId);
                            intent.putExtra("fmurl",fmUrl);
                            intent.putExtra("url",mUrl);
                            intent.putExtra("ggurl",m_url);
                            intent.putExtra("yc_url",yc_url);
                            intent.putExtra("jc_url",jc_url);
                            intent.putExtra("jianj",jianj);
                            context.startActivity(intent);
                        }else if (is3d == 0){
                            Intent intent = new Intent(context, Play2DVideoS_Activity.class);
                            intent.putExtra("id",vodId);
                            intent.putExtra("url",mUrl);
                            intent.putExtra("ggurl",m_url);
                            intent.putExtra("yc_url",yc_url);
                            intent.putExtra("jc_url",jc_url);
                            intent.putExtra("jianj",jianj);
                            context.startActivity(intent);
                        }

                    } catch (JSONException e) {
                    }

                }
            });



        } catch (JSONException e) {
        }

    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows.
        if (FlArray != null) {
            return FlArray.length();
        } else {
            return 0;
        }
    }

    /**
     * Finds the label and grid once per inflated view; the tet_findall tap reports getPosition()
     * to the listener current at tap time.
     */
    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView tetMType,tetFindAll,tetMTypeBg;
        boolean bSj = false;
        RecyclerView recltrip;
        public myViewHolder(View itemView) {
            super(itemView);
            tetMType = itemView.findViewById(R.id.tv_flname);
            recltrip = itemView.findViewById(R.id.recl_subItem);
            tetFindAll = itemView.findViewById(R.id.tet_findall);

            tetFindAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onRecyclerLisoners != null){
                        onRecyclerLisoners.onRecylerOnclick(getPosition());
                    }
                }
            });
        }
    }





    /**
     * Replaces the row listener; null turns the tet_findall taps off.
     */
    public void setOnRecyclerLisoners(onRecyclerLisoner onRecyclerLisoners) {
        this.onRecyclerLisoners = onRecyclerLisoners;
    }

    public interface onRecyclerLisoner {
        void onRecylerOnclick(int position);
    }
}
