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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 表头下面的子列表
 * */
public class GetZdtjItem_Adapter extends RecyclerView.Adapter<GetZdtjItem_Adapter.myViewHolder> {

    //上下文
    private Context context;

    //当前某一天列表
    private JSONArray value;

    /**
     * Replaced in the constructor, which makes this empty default visible only until then.
     */
    private String m_strDqId = "";

    private onRecyclerLisoner onRecyclerLisoners;


    public GetZdtjItem_Adapter(Context context, JSONArray jsonArray, String NowDqId) {

        this.context = context;
        this.value = jsonArray;
        m_strDqId = NowDqId;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_zd, null);
        myViewHolder holder = new myViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder myViewHolder, int i) {

        try {
            //列表时间
            String strMillis = String.valueOf(Long.parseLong(value.getJSONObject(i).getString("creat_time")) * 1000);
            // "creat_time" is in seconds and is scaled to milliseconds for the date helper, so
            // "60" becomes 60000. A non-numeric value throws NumberFormatException, which the
            // JSONException catch does not handle.
            String strtime = DateUitls.getDateToStringX(Long.parseLong(strMillis));
            // Drops the first 11 characters of the formatted date. A string shorter than 11
            // characters throws StringIndexOutOfBoundsException.
            String resulttime = strtime.substring(11, strtime.length());

            //列表时间
            myViewHolder.tet_endT.setText(resulttime);

            //类型
            myViewHolder.tet_jzlx.setText(getTypeName(i, value.getJSONObject(i).getString("TYPE")));

            //金额
            String amoney = "  " + value.getJSONObject(i).getString("money");
            // The two leading spaces pad the amount away from the column before it.
            myViewHolder.tet_money.setText(amoney);

            //备注
            String bz = value.getJSONObject(i).getString("title");

            // An empty note shows a single space. A non-empty note gets two spaces of padding.
            if (TextUtils.isEmpty(bz)) {
                myViewHolder.tet_beizhu.setText(" ");
            } else {
                myViewHolder.tet_beizhu.setText("  " + bz);
            }

        } catch (JSONException e) {
        }
    }

    /*
     * 类型名称: 先查当前ID的单独配置,没有则使用默认配置,编号从101开始
     * */
    private String getTypeName(int index, String lx) {


        // Returns "" when no table has the code, and also when a JSONException occurs.
        JSONArray jzmodi = null;
        String strTypeName = "";

        try {

            String nowDqId = m_strDqId;

            JSONObject myTypesData = MyApplication.myTypesJsonObj.getJSONObject("data");
            String jzModifity = myTypesData.getString("jzmodi");

            // Strings of 15 characters or fewer count as no per-ID table and are never parsed, so
            // "[]" is skipped.
            if (jzModifity.length() > 15) {
                jzmodi = new JSONArray(jzModifity);

            } else {
                jzmodi = null;
            }

            if (jzmodi != null) {

                for (int i = 0, a = jzmodi.length(); i < a; i++) {

                    JSONObject checkItem = jzmodi.getJSONObject(i);

                    if (checkItem != null) {

                        //当前条目是否配置了相应的ID
                        if (!nowDqId.equals(checkItem.getString("entertainers_id"))) {
                            // Entries for other IDs are skipped. Only the first entry matching
                            // m_strDqId is ever used.
                            continue;
                        }

                        String strJezhi = checkItem.getString("jztype_parameter");

                        // A short parameter string ends the per-ID search and falls through to the
                        // defaults.
                        if (strJezhi.length() < 15) {
                            //表示没有配置具体参数值,使用默认的即可
                            break;
                        }

                        //引用具体值的方案
                        JSONObject mModiJzTable = new JSONObject(strJezhi);

                        if (mModiJzTable != null) {

                            //获取条目数,确定需要循环的次数
                            int nModiCount = mModiJzTable.length();
                            // Keys must be consecutive from "101". With 3 keys only 101 to 103 are
                            // tried, so "105" in a 3-key table is never found.
                            int nMaxJzTarget = 101 + nModiCount;

                            for (int c = 101; c < nMaxJzTarget; c++) {

                                String strTarget = String.valueOf(c);
                                if (strTarget.equals(lx)) {
                                    // If the matching key is absent, the JSONException skips the
                                    // default lookup as well, and the method returns "".
                                    strTypeName = mModiJzTable.getString(strTarget);
                                    break;
                                }
                            }
                        }
                        // The search ends at the first matching ID whether or not a name was
                        // found.
                        break;
                    }
                }
            }

            //如果没有单独配置具体参数的话,就使用默认预设值
            if (strTypeName.equals("")) {

                //1 获取默认方案
                JSONObject mCreateJzTable = MyApplication.myTypesJsonObj.getJSONObject("data").getJSONObject("jzmoren");

                //获取条目数,确定需要循环的次数
                int nMorenCount = mCreateJzTable.length();
                // The defaults follow the same consecutive-from-101 rule. A match returns at once.
                int nMaxJzTarget = 101 + nMorenCount;

                for (int i = 101; i < nMaxJzTarget; i++) {

                    String strTarget = String.valueOf(i);
                    if (strTarget.equals(lx)) {
                        return mCreateJzTable.getString(strTarget);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return strTypeName;
    }

    /*
     * 功能 -- 具体的移除
     * */
    public void deleItem(int a) {
        // Removes from the array given to the constructor, which is the same array as the group's
        // "value" in the head adapter.
        value.remove(a);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        if (value != null) {
            return value.length();
        } else {
            return 0;
        }
    }

    public void setOnRecyclerLisoners(onRecyclerLisoner onRecyclerLisoner) {
        this.onRecyclerLisoners = onRecyclerLisoner;
    }

    //封装Holder
    public class myViewHolder extends RecyclerView.ViewHolder {

        /*  -- 列表中的时间  --*/
        TextView tet_endT;

        //类型
        TextView tet_jzlx;

        //备注
        TextView tet_beizhu;

        //金额
        TextView tet_money;

        //背景
        LinearLayout lin_backg;
        //整个条目的背景
        LinearLayout lin_tv_items;


        public myViewHolder(@NonNull View itemView) {

            super(itemView);

            //列表中的时间
            tet_endT = itemView.findViewById(R.id.te_endTime);
            tet_jzlx = itemView.findViewById(R.id.te_jzlx);
            tet_beizhu = itemView.findViewById(R.id.te_bz);

            //获取金额
            tet_money = itemView.findViewById(R.id.te_money);

            //获取背景  -加入点击监听
            lin_backg = itemView.findViewById(R.id.lin_backG);
            lin_tv_items = itemView.findViewById(R.id.tv_items);

            lin_backg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener is optional. Taps with none set are ignored.
                    if (onRecyclerLisoners != null) {
                        onRecyclerLisoners.onRecylerOnclick(getPosition());
                    }

                }
            });

        }
    }

    public interface onRecyclerLisoner {

        public void onRecylerOnclick(int position);
    }

}
