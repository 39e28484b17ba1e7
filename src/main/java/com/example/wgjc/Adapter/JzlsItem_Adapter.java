/*
 * Binds records from a JSONArray into rows showing date, time with weekday, a type name, money and
 * a note. getTypeName resolves the type code through MyApplication.myTypesJsonObj. It first checks
 * the "jzmodi" list for an entry whose "entertainers_id" matches the record's, then falls back to
 * the "jzmoren" object. deleItem removes index i from both value and JzTypelistes so the two stay
 * aligned. Row-background taps report the holder's current position to the optional
 * onRecyclerLisoners.
 */
package com.example.wgjc.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wgjc.R;
import com.example.wgjc.Utils.DateUitls;
import com.example.wgjc.Utils.MyApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows records holding "creat_time" in seconds, a "type" code, "money" and "content". Each bind
 * puts the resolved type name into JzTypelistes at the record's position.
 */
public class JzlsItem_Adapter extends
        RecyclerView.Adapter<JzlsItem_Adapter.myViewHolder> {
    private Context context;
    public List<String> JzTypelistes;
    private JSONArray value = null;
    public JzlsItem_Adapter(Context context, JSONArray value) {
        this.context = context;
        this.value = value;
        JzTypelistes = new ArrayList<>();
    }


    @NonNull
    @Override
    public JzlsItem_Adapter.myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ls, null);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JzlsItem_Adapter.myViewHolder holder, int position) {
        try {
            String creattime = value.getJSONObject(position).getString("creat_time");

            // "creat_time" holds seconds, so it is multiplied by 1000 to give the milliseconds the
            // date helpers take; for example "60" becomes 60000. A value that is not a number
            // throws NumberFormatException, which the JSONException catch below does not handle.
            String dates = DateUitls.getDateToString(Long.parseLong(creattime) * 1000L);
            holder.tet_beginT.setText(dates);
            String times = DateUitls.getDateToStringX(Long.parseLong(creattime) * 1000L);
            // Keeps everything from index 11 onward of the formatted string, so the string needs
            // more than 11 characters.
            times = times.substring(11, times.length());
            long lcc_time = Long.valueOf( Long.parseLong(creattime) *1000L);
            Calendar cal = Calendar.getInstance();
            // Calendar.getInstance uses the device's default time zone and locale for the weekday.
            cal.setTime(new Date(lcc_time));
            String[] titls = {"日", "一", "二", "三", "四", "五", "六"};
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and subtracting 1 indexes titls
            // from 0 to 6. For example, Wednesday is 4 and picks titls[3].
            times = times + (" - 星期" + titls[cal.get(Calendar.DAY_OF_WEEK) - 1]);
            holder.tet_endT.setText(times);

            // Rebinding the same row replaces its entry in JzTypelistes.
            String typeM = getTypeName(position,value.getJSONObject(position).getString("type"));
            holder.tet_jzlx.setText(typeM);
            holder.tet_money.setText("  "+value.getJSONObject(position).getString("money"));
            String content = value.getJSONObject(position).getString("content");
            // An empty note shows a fixed placeholder instead of blank space.
            if (TextUtils.isEmpty(content)){
                holder.tet_beizhu.setText("  暂无备注");
            }else {
                holder.tet_beizhu.setText("  "+content+"");
            }
        } catch (JSONException e) {
        }

    }

    /**
     * Returns "" when no name is found. Either way it stores the result at this position in
     * JzTypelistes.
     */
    private String getTypeName(int position,String typeids) {
        String typeM = "";
        try {
            // A record without "entertainers_id" throws at once, leaving typeM empty and skipping
            // both lookups.
            String uuids = value.getJSONObject(position).getString("entertainers_id");
            String selvalue = MyApplication.myTypesJsonObj.getJSONObject("data").getString("jzmodi");
            JSONArray jarray = null;
            // The override list is parsed only when its string is longer than 15 characters;
            // shorter values, such as an empty string, go straight to the defaults.
            if (selvalue.length()>15){
                jarray = new JSONArray(selvalue);
            }
                if (jarray != null) {
                    for (int J = 0, len=jarray.length(); J < len; J++) {
                        JSONObject jobs = jarray.getJSONObject(J);
                        if (jobs != null) {
                            String the_id = jobs.getString("entertainers_id");
                            // Only the first entry whose id matches is used. Both breaks below
                            // then end the outer loop.
                            if (uuids.equals(the_id)) {
                                //存在自定义数据
                                String ssptData = jobs.getString("jztype_parameter");
                                // A parameter string shorter than 15 characters counts as no
                                // override, and typeM stays empty for the default lookup.
                                if (ssptData.length()<15){
                                    break;
                                }
                                JSONObject jsonObject = new JSONObject(ssptData);
                                if (jsonObject!=null){
                                    // Keys probed are "101" up to 100 plus the object's length, so
                                    // the code matches only inside that range. For example, with
                                    // three keys "103" can match but "104" cannot.
                                    for (int L = 101, len_l=jsonObject.length()+101;L<len_l;L++){
                                        String kks = String.valueOf(L);
                                        if (kks.equals(typeids)){
                                            typeM = jsonObject.getString(kks);
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                }

                // Also reached when the override entry exists but yields no name or an empty
                // string.
                if (typeM.equals("")){
                    JSONObject jsonObject = MyApplication.myTypesJsonObj.getJSONObject("data").getJSONObject("jzmoren");
                    // Same key scan as the override: "101" through 100 plus the number of default
                    // entries.
                    for (int L = 101, len_l = jsonObject.length() + 101; L < len_l; L++) {
                        String kks = String.valueOf(L);
                        if (kks.equals(typeids)) {
                            typeM = jsonObject.getString(kks);
                            break;
                        }

                    }
                }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The name is stored at the position, even when it is empty or when a JSON error cut the
        // lookup short, so JzTypelistes lines up with value however often rows are bound.
        while (JzTypelistes.size() <= position) {
            JzTypelistes.add("");
        }
        JzTypelistes.set(position, typeM);
        return  typeM;
    }

    public void deleItem(int i){
        // Requires i to be below JzTypelistes.size(), which only grows as rows are bound.
        // Otherwise the second remove throws after value has already lost its entry.
        value.remove(i);
        JzTypelistes.remove(i);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // A null array shows no rows.
        return  value !=null? value.length():0;
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView tet_beginT;
        TextView tet_endT;
        TextView tet_jzlx;
        TextView tet_beizhu;
        TextView tet_money;
        LinearLayout lin_backg;
        LinearLayout lin_tv_items;
        LinearLayout lin_getMoney;
        public myViewHolder(View view) {
            super(view);
            tet_beginT = view.findViewById(R.id.te_beginTime);
            tet_endT = view.findViewById(R.id.te_endTime);
            tet_jzlx = view.findViewById(R.id.te_jzlx);
            tet_beizhu = view.findViewById(R.id.te_bz);
            tet_money = view.findViewById(R.id.te_money);
            lin_backg = view.findViewById(R.id.lin_backG);
            lin_tv_items = view.findViewById(R.id.tv_items);

            // Attached once per holder. The listener may be unset, and getPosition is read at tap
            // time.
            lin_backg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRecyclerLisoners!=null){
                        onRecyclerLisoners.onRecylerOnclick(getPosition());
                    }
                }
            });

        }
    }
    private JzlsItem_Adapter.onRecyclerLisoner  onRecyclerLisoners;

    public void setOnRecyclerLisoners(JzlsItem_Adapter.onRecyclerLisoner onRecyclerLisoners) {
        this.onRecyclerLisoners = onRecyclerLisoners;
    }

    public interface onRecyclerLisoner {
        public void onRecylerOnclick(int i);
    }

}
