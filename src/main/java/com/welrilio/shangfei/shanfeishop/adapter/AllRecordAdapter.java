package com.welrilio.shangfei.shanfeishop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.AllRecordBean;

import java.util.List;

/**
 * Shows wallet records: the caller's label (e.g. "提现成功", "充值记录"), the amount and the time.
 */
public class AllRecordAdapter extends RecyclerView.Adapter<AllRecordAdapter.MyViewHolder> {

    private List<AllRecordBean.BeanData> beanData;
    private Context context;
    private String label;

    public AllRecordAdapter(List<AllRecordBean.BeanData> beanData, Context context, String label) {
        this.beanData = beanData;
        this.context = context;
        this.label = label;
    }

    @Override
    public AllRecordAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_record, parent, false);
        return new AllRecordAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AllRecordAdapter.MyViewHolder holder, int position) {
        holder.label.setText(label);
        holder.money.setText("¥" + beanData.get(position).getMoney());
        holder.time.setText(beanData.get(position).getCreate_time());
    }

    @Override
    public int getItemCount() {
        // The callers pass the answer's data without checking its status: no data, no rows.
        return beanData == null ? 0 : beanData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView label, money, time;

        public MyViewHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.item_record_label);
            money = itemView.findViewById(R.id.item_record_money);
            time = itemView.findViewById(R.id.item_record_time);
        }
    }
}
