/*
 * Binds a JSON array of posts to feed cards. Each card is either a picture post (type 0) or a
 * video post (type 1). onBindViewHolder copies each JSONObject's fields into a myViewHolder.
 * Picture posts get a nested XyqPic_Adapter grid, and video posts are driven by an "isplay" value
 * stored in the item itself, which UpdateVideo writes and the bind reads and sometimes resets.
 * DelItem and UpdateItems edit dataArray in place, clearData swaps in an empty array, and each
 * then rebinds every row. Taps reach the caller only through the listener given to
 * setOnItemClickListener, which must be set before a card is tapped.
 */
package com.example.wgjc.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wgjc.Home_Activity.Xyq_fb_Activity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.DateUitls;
import com.example.wgjc.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tcking.github.com.giraffeplayer2.VideoInfo;
import tcking.github.com.giraffeplayer2.VideoView;

public class XyqMyList_Adapter extends RecyclerView.Adapter<XyqMyList_Adapter.myViewHolder>
{
    private Context context;
    /**
     * Held by reference, not copied: DelItem, UpdateItems and the isplay writes change the
     * caller's array until clearData swaps in a new one.
     */
    private JSONArray dataArray;
    /**
     * Replaced on every bind of a picture post, so it points only at the grid adapter of the row
     * bound last.
     */
    private XyqPic_Adapter m_picList_adapter;
    private onItemClick onItemClick;
    /**
     * When false, each bound card hides its delete control; when true, the control keeps the
     * visibility its layout or an earlier bind left.
     */
    private boolean m_isMy=false;

    public XyqMyList_Adapter(Context context, JSONArray dataArray, boolean isMe) {
        this.context = context;
        this.dataArray = dataArray;
        m_isMy=isMe;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        // Inflated without a parent, so the root layout params in the XML are not applied to the
        // card.
        view = LayoutInflater.from(context).inflate(R.layout.xyq_item_fb, null);
        final myViewHolder viewHolder = new myViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final myViewHolder viewHolder, int i) {
        try {
            // crea_time is a numeric string scaled by 1000 before both formats, e.g. "1600000000"
            // becomes 1600000000000. A non-numeric value throws NumberFormatException, which is
            // not a JSONException and so leaves this method.
            String curTimes=dataArray.getJSONObject(i).getString("crea_time");
            String szT1=DateUitls.getDateToStringL(Long.parseLong(curTimes)*1000);
            // The long form gets a fixed suffix appended; te_time2 shows the other DateUitls
            // format of the same instant.
            viewHolder.te_time1.setText(szT1+" 发布");
            String szT2=DateUitls.getDateToStringM(Long.parseLong(curTimes)*1000);
            viewHolder.te_time2.setText(szT2);

            if(!m_isMy)
            {
                viewHolder.te_del.setVisibility(View.GONE);
            }

            // Any missing key throws JSONException and skips every later step of this bind, so the
            // recycled holder keeps the rest of its previous content.
            viewHolder.te_mc.setText(dataArray.getJSONObject(i).getString("title"));
            viewHolder.te_flow_num.setText(dataArray.getJSONObject(i).getString("flow_num"));
            viewHolder.te_pl_num.setText(dataArray.getJSONObject(i).getString("dianp_num"));
            viewHolder.te_zf_num.setText(dataArray.getJSONObject(i).getString("zuanf_num"));

            // Type 0 is a picture post and 1 a video post; any other value sets only the time,
            // title and counters.
            int iType=dataArray.getJSONObject(i).getInt("type");
            if(iType==0) {

                final  JSONArray jsonArray = new JSONArray();
                JSONObject item=new JSONObject();
                // Collects up to nine paths from pics_1 to pics_9, skipping empty strings and the
                // text "null". Each kept path is wrapped as {"image": path} because XyqPic_Adapter
                // reads that key. E.g. pics_1="a.jpg" with all the rest empty or "null" gives one
                // entry.
                for (int j = 1; j <= 9; j++) {
                    String szPic=dataArray.getJSONObject(i).getString("pics_" + j);
                            if(szPic.equals("")||szPic.equals("null")){
                                continue;
                            }
                            JSONObject item2=new JSONObject();
                            item2.put("image",szPic);
                            jsonArray.put(item2);

                }

                m_picList_adapter = new XyqPic_Adapter(context, jsonArray);
                int iLen = jsonArray.length();

                // Two to nine pictures use a three-column grid, and anything else (zero or one)
                // uses a single column. XyqPic_Adapter uses the same length thresholds to pick its
                // cell layout.
                if (iLen > 1 && iLen <= 4) {
                    viewHolder.recl_list.setLayoutManager(new GridLayoutManager(context, 3));
                } else if (iLen > 4 && iLen <= 9) {
                    viewHolder.recl_list.setLayoutManager(new GridLayoutManager(context, 3));
                } else {
                    viewHolder.recl_list.setLayoutManager(new GridLayoutManager(context, 1));
                }
                // A tap on any picture hands the whole picture array to the host. This needs
                // context to be an Xyq_fb_Activity; a failed cast is caught and printed by the
                // catch below.
                m_picList_adapter.setOnItemClickListener(new XyqPic_Adapter.onItemClick() {
                    @Override
                    public void onItemClick(int pos) {
                        try {
                            final String szUrl = MyApplication.ALLSTHING + jsonArray.getJSONObject(pos).getString("image");

                        ((Xyq_fb_Activity)context).onImgsClickPopwindow(jsonArray);

                        }catch(Exception ex){ex.printStackTrace();}
                    }
                });

                // Picture posts show the grid and hide the player and its container; the video
                // branch does the reverse at its end.
                viewHolder.recl_list.setAdapter(m_picList_adapter);
                viewHolder.videoXh1.setVisibility(View.GONE);
                viewHolder.recl_list.setVisibility(View.VISIBLE);
                viewHolder.rl_video.setVisibility(View.GONE);

            }
            else if(iType==1){

                viewHolder.img_vfm.setBackgroundColor(Color.TRANSPARENT);

                // The cover state comes from "isplay". Missing or 0 shows the pics_1 cover, 1
                // plays, 2 stops and shows the cover, and 3 toggles full screen.
                if(dataArray.getJSONObject(i).has("isplay")==false) {
                    Picasso.with(context).load(MyApplication.ALLSTHING+dataArray.getJSONObject(i).getString("pics_1")).error(R.mipmap.xiang).into(viewHolder.img_vfm);
                    viewHolder.img_vfm.setVisibility(View.VISIBLE);
                    viewHolder.rl_fm.setVisibility(View.VISIBLE);
                }
                else{
                    int iSPlay=dataArray.getJSONObject(i).getInt("isplay");
                    if(iSPlay==1){
                        //显示播放
                        MyApplication.m_iCurPlayVideo=i;
                        viewHolder.videoXh1.setVisibility(View.VISIBLE);
                        viewHolder.recl_list.setVisibility(View.GONE);
                        String szVFm = MyApplication.ALLSTHING+dataArray.getJSONObject(i).getString("video");
                        // Sets up the player (fit-parent aspect, top bar hidden, full screen
                        // toggled, muted), then starts it only if it is not already playing. Any
                        // exception here is dropped, and the cover is hidden anyway.
                        viewHolder.videoXh1.getVideoInfo().setPortraitWhenFullScreen(false);
                        try {
                            viewHolder.videoXh1.setVideoPath(szVFm);
                            viewHolder.videoXh1.getPlayer().aspectRatio(VideoInfo.AR_ASPECT_FIT_PARENT);
                            viewHolder.videoXh1.setFullScreen();
                            viewHolder.videoXh1.getPlayer().getVideoInfo().setShowTopBar(false);
                            viewHolder.videoXh1.getPlayer().toggleFullScreen();
                            viewHolder.videoXh1.getPlayer().setMute(true);
                            if (!viewHolder.videoXh1.getPlayer().isPlaying())
                                viewHolder.videoXh1.getPlayer().start();

                        }catch(Exception ex){}

                        viewHolder.img_vfm.setVisibility(View.GONE);
                        viewHolder.rl_fm.setVisibility(View.GONE);
                    }
                    else if(iSPlay==2){
                        //停播放
                        Picasso.with(context).load(MyApplication.ALLSTHING+dataArray.getJSONObject(i).getString("pics_1")).error(R.mipmap.xiang).into(viewHolder.img_vfm);
                        viewHolder.img_vfm.setVisibility(View.VISIBLE);
                        viewHolder.rl_fm.setVisibility(View.VISIBLE);

                        viewHolder.videoXh1.setVisibility(View.GONE);
                        // Stops the player only if a video path was set on it earlier, e.g. by an
                        // isplay 1 bind of this holder.
                        if(viewHolder.videoXh1.getVideoInfo().getUri()!=null)
                            viewHolder.videoXh1.getPlayer().stop();
                        // Writes 0 back so the stop runs once; the next bind of this row only
                        // shows the cover.
                        dataArray.getJSONObject(i).put("isplay",0);
                    }
                    else if(iSPlay==0){
                        //停播放
                        Picasso.with(context).load(MyApplication.ALLSTHING+dataArray.getJSONObject(i).getString("pics_1")).error(R.mipmap.xiang).into(viewHolder.img_vfm);
                        viewHolder.img_vfm.setVisibility(View.VISIBLE);
                        viewHolder.rl_fm.setVisibility(View.VISIBLE);

                    }
                    else if(iSPlay==3){
                        //播放全屏
                        if(viewHolder.videoXh1.getVideoInfo().getUri()!=null) {
                            viewHolder.videoXh1.getPlayer().toggleFullScreen();
                            viewHolder.videoXh1.getPlayer().setMute(false);
                        }
                    }
                }

                // Runs after every isplay case, so a type 1 card always shows the video container
                // and hides the picture grid.
                viewHolder.rl_video.setVisibility(View.VISIBLE);
                viewHolder.recl_list.setVisibility(View.GONE);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores isplay 1 on one row, then rebinds all rows so onBindViewHolder starts that player;
     * other rows keep their own values. An out-of-range pos is caught and printed, and no refresh
     * happens.
     */
    public void UpdateVideo(int pos){
        try {
            dataArray.getJSONObject(pos).put("isplay",1);
            notifyDataSetChanged();
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }

    /**
     * Returns the stored object itself, so writes to it (such as a new isplay) appear on the next
     * bind. Returns null when pos is out of range or the entry is not an object.
     */
    public JSONObject GetItemInfo(int pos){
        JSONObject item=null;
        try {
            item = dataArray.getJSONObject(pos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Removes in place; later rows move up one position and every row is rebound.
     */
    public void DelItem(int pos){
        dataArray.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Appends the objects of jItems in order. The first entry that is not a JSONObject stops the
     * loop, the entries before it stay, and the full refresh runs regardless.
     */
    public  void  UpdateItems(JSONArray jItems)
    {
        int iLen = jItems.length();
        for(int i=0;i<iLen;i++){
            try {
                dataArray.put(jItems.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new empty array instead of emptying the old one, so the caller's array keeps its
     * items and later calls act on the new array.
     */
    public void clearData()
    {
        dataArray=new JSONArray();
        notifyDataSetChanged();
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_video;
        RelativeLayout rl_fm;
        VideoView videoXh1;
        ImageView img_vfm;
        TextView te_time1;
        TextView te_time2;
        TextView te_mc;
        ImageView img_pl;
        TextView te_flow_num;
        TextView te_pl_num;
        TextView te_zf_num;
        RecyclerView recl_list;
        TextView te_del;

        public myViewHolder(View view) {

            super(view);
            rl_video = (RelativeLayout) itemView.findViewById(R.id.rl_video);
            rl_fm = (RelativeLayout) itemView.findViewById(R.id.rl_fm);

            videoXh1 = itemView.findViewById(R.id.vv_xh1);
            img_vfm = itemView.findViewById(R.id.img_xh1);
            te_time1 = (TextView) itemView.findViewById(R.id.tet_time1);
            te_time2 = (TextView) itemView.findViewById(R.id.tet_time2);
            te_mc = (TextView) itemView.findViewById(R.id.tet_title);
            img_pl = (ImageView) itemView.findViewById(R.id.img_pinglun);
            te_flow_num = (TextView) itemView.findViewById(R.id.tet_flow_num);
            te_pl_num = (TextView) itemView.findViewById(R.id.tet_dpll_num);
            te_zf_num = (TextView) itemView.findViewById(R.id.tet_zf_num);
            recl_list=(RecyclerView) itemView.findViewById(R.id.recl_xyqlist);
            te_del=(TextView)itemView.findViewById(R.id.tet_del);

            // The delete text, the video cover and the comment icon each report getPosition() to
            // the listener, which must already be set.
            te_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.OnDelClick(getPosition());
                }
            });
            img_vfm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.OnVFmClick((getPosition()));
                }
            });
            img_pl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onItemClick(getPosition());
                }
            });
        }
    }

    public interface onItemClick{
        void onItemClick(int pos);
        void OnVFmClick(int pos);
        void OnDelClick(int pos);
    }

    public void setOnItemClickListener(onItemClick onItemClick){
        this.onItemClick=onItemClick;
    }

    /**
     * Always 1, so picture and video cards share one holder pool; each bind must therefore reset
     * the visibilities it relies on.
     */
    @Override
    public int getItemViewType(int position) {

        return 1;
    }
}
