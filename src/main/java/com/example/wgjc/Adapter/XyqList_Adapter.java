/*
 * Binds a JSON array of feed posts to RecyclerView rows, each showing author, title, time,
 * counters and either a picture grid or one video. onBindViewHolder reads every field from the
 * row's JSONObject. Video rows are driven by an "isplay" key that UpdateVideo, FullVideo and
 * StopVideo write into the array before calling notifyDataSetChanged, so playback changes take
 * effect on the next bind. The index of the playing row is shared through
 * MyApplication.m_iCurPlayVideo, and taps in a row are forwarded to an onItemClick listener.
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

import com.example.wgjc.Home_Activity.My_Brow_Activity;
import com.example.wgjc.Home_Activity.Xyq_find_Activity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.DateUitls;
import com.example.wgjc.Utils.MyApplication;
import com.example.wgjc.Utils.ScreenUtils;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tcking.github.com.giraffeplayer2.VideoInfo;
import tcking.github.com.giraffeplayer2.VideoView;

public class XyqList_Adapter extends RecyclerView.Adapter<XyqList_Adapter.myViewHolder> {
    private Context context;

    /**
     * Backing list, held by reference: the video methods write "isplay" into its JSONObjects in
     * place, so a caller that passed this array sees those keys too.
     */
    private JSONArray dataArray;

    /**
     * Replaced on every bind of a picture row, so it only refers to the most recently bound
     * picture adapter; each row's inner RecyclerView keeps its own through setAdapter.
     */
    private XyqPic_Adapter m_picList_adapter;

    /**
     * Receives the taps wired in myViewHolder; the click handlers call it without a null check, so
     * it must be set through setOnItemClickListener before any row can be tapped.
     */
    private onItemClick onItemClick;

    /**
     * Chooses where a picture tap goes: 0 sends the post's picture list to
     * MyApplication.homeYyqFragment, and other values go to the hosting activity.
     */
    private int m_iLx = 0;

    public XyqList_Adapter(Context context, JSONArray pdatas, int iLx) {
        this.context = context;
        dataArray = pdatas;
        m_iLx = iLx;
    }


    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating without the parent means the root attributes of xyq_item are not applied as
        // layout params; RecyclerView gives the item default params instead.
        View root = LayoutInflater.from(context).inflate(R.layout.xyq_item, null);
        myViewHolder holder = new myViewHolder(root);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        // Any missing or mistyped key throws JSONException, which ends the bind early and leaves
        // the remaining views showing whatever the recycled holder last displayed.
        try {
            // crea_time is a string of seconds; it is multiplied by 1000 because DateUitls takes
            // milliseconds, so "60" becomes 60000.
            long m_iTimeQ = Long.parseLong(dataArray.getJSONObject(position).getString("crea_time"));

            String m_sTime = DateUitls.getDateToStringK(m_iTimeQ * 1000);
            holder.te_time.setText(m_sTime);

            holder.te_rname.setText(dataArray.getJSONObject(position).getString("rname"));
            holder.te_mc.setText(dataArray.getJSONObject(position).getString("title"));
            // The avatar field is a relative path joined to MyApplication.ALLSTHING; a failed load
            // shows the xiang placeholder.
            Picasso.with(context).load(MyApplication.ALLSTHING + dataArray.getJSONObject(position).getString("avatar")).
                    error(R.mipmap.xiang).into(holder.img_fm);//加载头像

            holder.te_flow_num.setText(dataArray.getJSONObject(position).getString("flow_num"));
            holder.te_pl_num.setText(dataArray.getJSONObject(position).getString("dianp_num"));
            holder.te_zf_num.setText(dataArray.getJSONObject(position).getString("zuanf_num"));

            // Any vip value other than 0 shows the badge.
            if (dataArray.getJSONObject(position).getInt("vip") == 0) {
                holder.img_vip.setVisibility(View.GONE);
            } else {
                holder.img_vip.setVisibility(View.VISIBLE);
            }

            // A post without a flag key is drawn as not liked, the same as flag 0.
            if (dataArray.getJSONObject(position).has("flag")) {
                int iFlag = dataArray.getJSONObject(position).getInt("flag");
                if (iFlag == 0) {   //未点赞
                    holder.img_dz.setImageResource(R.mipmap.wg_xiaoxin);
                } else if (iFlag == 1) { //已点赞
                    holder.img_dz.setImageResource(R.mipmap.wg_hxin);
                }
            } else {    //无标识 未点赞
                holder.img_dz.setImageResource(R.mipmap.wg_xiaoxin);
            }

            // type selects the media block: 0 is a picture grid and 1 is a video; each branch sets
            // visibility on both blocks because holders are reused across rows of either kind.
            int iLx = dataArray.getJSONObject(position).getInt("type");
            if (iLx == 0) { //图片
                JSONArray m_imgList = new JSONArray();
                JSONObject m_imgData = new JSONObject();
                // All nine keys pics_1 to pics_9 must exist, or getString throws; empty or "null"
                // values are skipped, so a post with pics_1 and pics_3 set yields a two-item list.
                for (int i = 1; i <= 9; i++) {
                    String m_stPic = dataArray.getJSONObject(position).getString("pics_" + i);
                    if (m_stPic.equals("") || m_stPic.equals("null")) {
                        continue;
                    }
                    JSONObject img_obj = new JSONObject();
                    img_obj.put("image", m_stPic);
                    m_imgList.put(img_obj);
                }
                m_picList_adapter = new XyqPic_Adapter(context, m_imgList);
                int m_iLength = m_imgList.length();
                // Both ranges use three columns, so only a list of zero or one picture gets a
                // single column: one picture fills the row width, while four pictures take two
                // rows of three and one.
                if (m_iLength > 1 && m_iLength <= 4) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                    holder.recl_list.setLayoutManager(gridLayoutManager);
                } else if (m_iLength > 4 && m_iLength <= 9) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                    holder.recl_list.setLayoutManager(gridLayoutManager);
                } else {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1);
                    holder.recl_list.setLayoutManager(gridLayoutManager);
                }
                // The position passed here is the index within m_imgList, not the row position; a
                // cast or JSON failure in the handler is caught and only printed.
                m_picList_adapter.setOnItemClickListener(new XyqPic_Adapter.onItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        try {
                            String img1 = MyApplication.ALLSTHING + m_imgList.getJSONObject(position).getString("image");
                            // With m_iLx 1 the context is My_Brow_Activity (the tapped picture) or
                            // Xyq_find_Activity (all the post's pictures).
                            if (m_iLx == 0) {//在显示页面上
                                MyApplication.homeYyqFragment.onImgsClickPopwindow(m_imgList);
                            } else if (context instanceof My_Brow_Activity) {
                                ((My_Brow_Activity) context).onImgClickPopwindow(img1);
                            } else if (m_iLx == 1) {//在详情页
                                ((Xyq_find_Activity) context).onImgsClickPopwindow(m_imgList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                holder.recl_list.setAdapter(m_picList_adapter);
                // Hides the video views because this holder may previously have been bound to a
                // video row.
                holder.videoXh1.setVisibility(View.GONE);
                holder.recl_list.setVisibility(View.VISIBLE);

                holder.rl_video.setVisibility(View.GONE);
            } else if (iLx == 1) { //视频
                holder.img_vfm.setBackgroundColor(Color.TRANSPARENT);
                // A row with no isplay key shows its cover from pics_1 scaled into 232 by 298 dp,
                // with the full-screen button hidden.
                if (!dataArray.getJSONObject(position).has("isplay")) {     //无标识  显示视频封面
                    Picasso.with(context).load(MyApplication.ALLSTHING + dataArray.getJSONObject(position).getString("pics_1"))
                            .resize(ScreenUtils.dp2px(232), ScreenUtils.dp2px(298)).centerInside().
                            error(R.mipmap.xiang).into(holder.img_vfm);

                    holder.img_vfm.setVisibility(View.VISIBLE);
                    holder.rl_fm.setVisibility(View.VISIBLE);
                    holder.videoXh1.setVisibility(View.GONE);
                    holder.te_full.setVisibility(View.GONE);
                } else {  //有标识  播放视频
                    int iVd = dataArray.getJSONObject(position).getInt("isplay");
                    if (iVd == 1) {     //播放视频
                        // Records this row as the one playing, so a later StopVideo knows which
                        // row to reset.
                        MyApplication.m_iCurPlayVideo = position;
                        holder.videoXh1.setVisibility(View.VISIBLE);
                        holder.recl_list.setVisibility(View.GONE);
                        holder.te_full.setVisibility(View.VISIBLE);

                        String url = MyApplication.ALLSTHING + dataArray.getJSONObject(position).getString("video");
                        // The player is set up muted and switched through its full-screen toggle;
                        // any exception from the player is swallowed, leaving the cover views as
                        // they were.
                        holder.videoXh1.getVideoInfo().setPortraitWhenFullScreen(false);

                        try {
                            holder.videoXh1.setVideoPath(url);
                            holder.videoXh1.getPlayer().aspectRatio(VideoInfo.AR_ASPECT_FIT_PARENT);
                            holder.videoXh1.setFullScreen();
                            holder.videoXh1.getPlayer().getVideoInfo().setShowTopBar(false);
                            holder.videoXh1.getPlayer().toggleFullScreen();
                            holder.videoXh1.getPlayer().setMute(true);    //设置静音
                            // Starting only when not already playing keeps a rebind of this row
                            // from restarting playback.
                            if(!holder.videoXh1.getPlayer().isPlaying()){
                                holder.videoXh1.getPlayer().start();
                            }
                        }catch(Exception e){

                        }


                        holder.img_vfm.setVisibility(View.GONE);
                        holder.rl_fm.setVisibility(View.GONE);
                    } else if (iVd == 2) {    //显示封面
                        Picasso.with(context).load(MyApplication.ALLSTHING + dataArray.getJSONObject(position).getString("pics_1"))
                                .resize(ScreenUtils.dp2px(232), ScreenUtils.dp2px(298)).centerInside().
                                error(R.mipmap.xiang).into(holder.img_vfm);
                        holder.img_vfm.setVisibility(View.VISIBLE);
                        holder.rl_fm.setVisibility(View.VISIBLE);
                        holder.videoXh1.setVisibility(View.GONE);
                        holder.te_full.setVisibility(View.VISIBLE);
                        if(holder.videoXh1.getVideoInfo().getUri() != null){
                            holder.videoXh1.getPlayer().stop();
                        }
                        // Moves the row to state 0, so later binds show the cover without the
                        // button and do not call stop again.
                        dataArray.getJSONObject(position).put("isplay", 0);
                    } else if (iVd == 0) {  //显示封面, 隐藏全屏按钮
                        Picasso.with(context).load(MyApplication.ALLSTHING + dataArray.getJSONObject(position).getString("pics_1"))
                                .resize(ScreenUtils.dp2px(232), ScreenUtils.dp2px(298)).centerInside().
                                error(R.mipmap.xiang).into(holder.img_vfm);
                        holder.img_vfm.setVisibility(View.VISIBLE);
                        holder.rl_fm.setVisibility(View.VISIBLE);
                        holder.te_full.setVisibility(View.GONE);
                    } else if (iVd == 3) {      //继续播放    全屏播放
                        // State 3, written by FullVideo, toggles full screen and unmutes; it only
                        // acts when the player already has a video, including a paused one.
                        if (holder.videoXh1.getVideoInfo().getUri() != null) {  //包括暂停时
                            holder.videoXh1.getPlayer().toggleFullScreen();
                            holder.videoXh1.getPlayer().setMute(false);
                        }
                    }

                }
                holder.rl_video.setVisibility(View.VISIBLE);
                holder.recl_list.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the current array, so after clearData it is 0.
        return dataArray.length();
    }

    /**
     * Replaces the whole list with the given array, held by reference, and redraws every row.
     */
    public void UpdateData(JSONArray jsonArray) {
        try {
            dataArray = jsonArray;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Example: with row 2 playing, UpdateVideo(5) makes StopVideo set row 2 to state 2 and then
     * sets row 5 to state 1; on rebind row 2 stops and shows its cover, row 5 plays, and
     * m_iCurPlayVideo becomes 5.
     */
    public void UpdateVideo(int index) {
        try {
            //先关闭正在播放的
            StopVideo();

            dataArray.getJSONObject(index).put("isplay", 1);//显示视频播放
            notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only marks the row; the fullscreen switch and unmute happen when onBindViewHolder sees state
     * 3.
     */
    public void FullVideo(int index) {
        try {
            dataArray.getJSONObject(index).put("isplay", 3);//显示全屏播放
            notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing while m_iCurPlayVideo is -1; otherwise it relies on that index still pointing
     * into this adapter's current array.
     */
    public void StopVideo() {
        try {
            if (MyApplication.m_iCurPlayVideo != -1) { //不等于-1 代表有正在播放的视频
                dataArray.getJSONObject(MyApplication.m_iCurPlayVideo).put("isplay", 2);//恢复未播放时的视图效果
                notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the row's live JSONObject, so changes to it show on the next bind, or null when the
     * index is out of range.
     */
    public JSONObject GetItemInfo(int index) {
        JSONObject jsonObject = null;
        try {
            jsonObject = dataArray.getJSONObject(index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Uses JSONArray.remove, which shifts later rows down by one, so indices held by callers move
     * with it.
     */
    public void DelItem(int index) {
        dataArray.remove(index);
        notifyDataSetChanged();
    }

    public void UpdateItems(JSONArray jsonArray) {
        dataArray = jsonArray;
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new empty array rather than emptying the old one, so an array passed in earlier
     * keeps its items.
     */
    public void clearData() {
        dataArray = new JSONArray();
        notifyDataSetChanged();
    }

    /**
     * Callbacks for the taps wired in myViewHolder, each given the row's adapter position: comment
     * icon to onItemClick, avatar to onHeadClick, like to OnDzClick, forward to OnZfClick, video
     * cover to OnVFmClick and full-screen text to OnFullClick.
     */
    public interface onItemClick {
        void onItemClick(int position);

        void onHeadClick(int position);

        void OnDzClick(int position);

        void OnZfClick(int position);

        void OnVFmClick(int position);

        void OnFullClick(int position);
    }

    public void setOnItemClickListener(onItemClick onitemclick) {
        this.onItemClick = onitemclick;
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_video;
        RelativeLayout rl_fm;
        ImageView img_fm;
        TextView te_rname;
        TextView te_mc;
        RecyclerView recl_list;
        TextView te_flow_num;
        ImageView img_zf;
        ImageView img_dz;
        ImageView img_pl;
        TextView te_pl_num;
        TextView te_zf_num;
        TextView te_time;
        ImageView img_vfm;
        TextView te_full;
        VideoView videoXh1;
        ImageView img_vip;

        /**
         * Looks up each view once and attaches its click listener here, so the listeners survive
         * recycling and read the row position only when tapped.
         */
        public myViewHolder(View itemView) {
            super(itemView);
            rl_video = (RelativeLayout) itemView.findViewById(R.id.rl_video);
            rl_fm = (RelativeLayout) itemView.findViewById(R.id.rl_fm);
            videoXh1 = (VideoView) itemView.findViewById(R.id.vv_xh1);
            img_vfm = (ImageView) itemView.findViewById(R.id.img_xh1);
            te_rname = itemView.findViewById(R.id.tet_rname);
            te_mc = itemView.findViewById(R.id.tet_title);
            img_fm = (ImageView) itemView.findViewById(R.id.img_head);
            img_pl = (ImageView) itemView.findViewById(R.id.img_pinglun);
            te_flow_num = itemView.findViewById(R.id.tet_flow_num);
            te_pl_num = itemView.findViewById(R.id.tet_dpll_num);
            te_zf_num = itemView.findViewById(R.id.tet_zf_num);
            te_time = itemView.findViewById(R.id.tet_time);
            recl_list = itemView.findViewById(R.id.recl_xyqlist);
            img_dz = (ImageView) itemView.findViewById(R.id.img_dz);
            img_zf = (ImageView) itemView.findViewById(R.id.img_zf);
            te_full = (TextView) itemView.findViewById(R.id.tet_quanp);
            img_vip = (ImageView) itemView.findViewById(R.id.img_grvip);
            img_dz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getPosition reports the holder's position at the moment of the tap, so
                    // rebinding the holder to another row redirects its taps.
                    onItemClick.OnDzClick(getPosition());
                }
            });
            img_zf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.OnZfClick(getPosition());
                }
            });
            img_fm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onHeadClick(getPosition());
                }
            });
            img_pl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(getPosition());
                }
            });
            img_vfm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.OnVFmClick(getPosition());
                }
            });
            te_full.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.OnFullClick(getPosition());
                }
            });
        }
    }

    /**
     * Every row uses the same layout, so a single constant view type is returned.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
