/*
 * Binds a list of GetTeamMsg_JavaBean.DataBean.ListBean into rows with start and end time, the
 * title shown in two views, a note, a city and a visibility label from getLock. Start and end
 * values are epoch seconds held as strings; they are turned into milliseconds, formatted by
 * DateUitls.getDateToStringX, and cut to the part from index 11 onward. Row taps go to a listener
 * of type GetCanlendarItem_Adapter.onRecyclerLisoner, and setOnRecyclerLisoneres takes that type
 * rather than the interface declared at the bottom of this class.
 */
package com.example.wgjc.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wgjc.JavaBean.GetTeamMsg_JavaBean;
import com.example.wgjc.R;
import com.example.wgjc.Utils.DateUitls;

import java.util.List;

public class NearTimeTrip_Adapter extends
        RecyclerView.Adapter<NearTimeTrip_Adapter.myViewHolder> {
    private Context context;
    /**
     * The caller's list, read directly on each bind; this adapter never edits it.
     */
    private List<GetTeamMsg_JavaBean.DataBean.ListBean> list;
    public NearTimeTrip_Adapter(Context context, List<GetTeamMsg_JavaBean.DataBean.ListBean> objects) {
        this.context = context;
        this.list = objects;

    }


    @NonNull
    @Override
    public NearTimeTrip_Adapter.myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_, null);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NearTimeTrip_Adapter.myViewHolder holder, int position) {

        // Seconds are multiplied by 1000 for the formatter. Long.parseLong throws
        // NumberFormatException when getStart_time is null or not a number, and nothing here
        // catches it.
        String startDate = DateUitls.getDateToStringX(Long.parseLong(list.get(position).getStart_time())*1000L);
        // Drops the first 11 characters of the formatted string and keeps the rest.
        String startTime = startDate.substring(11, startDate.length());
        String end_stime = DateUitls.getDateToStringX(Long.parseLong(list.get(position).getEnd_time())*1000L);
        end_stime = end_stime.substring(11, startDate.length());
        holder.tet_beginT.setText(startTime);
        holder.tet_endT.setText(end_stime);
        // The title fills both tet_rname and tet_titles; the second copy gets a two-space prefix
        // like the other detail fields.
        holder.tet_rname.setText(list.get(position).getTitle());
        holder.tet_titles.setText("  "+list.get(position).getTitle());

        String beizhu = list.get(position).getContent();
        // TextUtils.isEmpty treats both null and "" as empty, so either shows the fixed
        // placeholder.
        if (TextUtils.isEmpty(beizhu)){
            holder.tet_beizhu.setText("  暂无备注");
        }else {
            holder.tet_beizhu.setText("  "+beizhu+"");
        }

        holder.tet_city.setText("  "+list.get(position).getCity_name());

        int visible = list.get(position).getLock();
        // Lock codes 1 to 4 each pick a fixed label. Any other value sets nothing, so the recycled
        // holder keeps its previous label.
        if (visible == 1) {
            holder.tet_gongk.setText("  公开");
        } else if (visible == 2) {
            holder.tet_gongk.setText("  仅自己");
        } else if (visible == 3) {
            holder.tet_gongk.setText("  团队所有成员");
        } else if (visible == 4) {
            holder.tet_gongk.setText("  指定团队成员");
        }

    }

    @Override
    public int getItemCount() {
        // The list must not be null, since size() is called on it directly.
        return list.size();
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView tet_beginT;//开始时间
        TextView tet_endT;//结束时间
        TextView tet_rname;//日程标题
        TextView tet_titles;
        TextView tet_beizhu;
        TextView tet_city;
        TextView tet_gongk;
        LinearLayout lin_backg;
        LinearLayout lin_tv_items;

        TextView tet_sum;
        TextView tet_Dmoney;
        TextView tet_Wmoney;
        ImageView img_Dmoney;
        ImageView img_Wmoney;
        LinearLayout lin_getMoney;
        public myViewHolder(View view) {
            super(view);
            tet_beginT = (TextView) view.findViewById(R.id.te_beginTime);
            tet_endT = (TextView) view.findViewById(R.id.te_endTime);
            tet_rname = (TextView) view.findViewById(R.id.te_names);
            tet_titles = (TextView) view.findViewById(R.id.tet_title);
            tet_beizhu = (TextView) view.findViewById(R.id.te_Beizhu);
            tet_city = (TextView) view.findViewById(R.id.te_city);
            tet_gongk = (TextView) view.findViewById(R.id.te_gongKai);
            lin_backg = (LinearLayout) view.findViewById(R.id.lin_backG);
            lin_tv_items = view.findViewById(R.id.tv_items);

            tet_sum = view.findViewById(R.id.tet_sum);
            tet_Dmoney = view.findViewById(R.id.tet_Dmoney);
            tet_Wmoney = view.findViewById(R.id.tet_Wmoney);
            img_Dmoney = view.findViewById(R.id.img_getD);
            img_Wmoney = view.findViewById(R.id.img_getM);
            lin_getMoney = view.findViewById(R.id.lin_getMoney);

            // Attached once per holder. getPosition is read when the tap happens, and the tap is
            // ignored when no listener is set.
            lin_backg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerLisoneres != null) {
                        onRecyclerLisoneres.onRecylerOnclick(getPosition());
                    }
                }
            });


        }
    }
    /**
     * Typed with GetCanlendarItem_Adapter's interface, so callers pass an implementation of that
     * interface.
     */
    private GetCanlendarItem_Adapter.onRecyclerLisoner onRecyclerLisoneres;

    public void setOnRecyclerLisoneres(GetCanlendarItem_Adapter.onRecyclerLisoner onRecyclerLisoneres) {
        this.onRecyclerLisoneres = onRecyclerLisoneres;
    }

    /**
     * Declared here but not used by setOnRecyclerLisoneres, which takes
     * GetCanlendarItem_Adapter.onRecyclerLisoner.
     */
    public interface onRecyclerLisoner {
        public void onRecylerOnclick(int i);
    }
}
