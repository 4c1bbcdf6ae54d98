/*
 * Shows a list of income dynamics, each row with a mobile number, a creation time and a
 * description. Rows are inflated from item_income_dynamic using the Context passed to the
 * constructor. The list is kept by reference, so its current size decides the row count.
 */
package com.welrilio.shangfei.shanfeishop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrilio.shangfei.shanfeishop.R;
import com.welrilio.shangfei.shanfeishop.bean.NewIncomeBean;

import java.util.List;

public class DynamicMsgAdapter extends RecyclerView.Adapter<DynamicMsgAdapter.DynamicHolderView>{

    private   Context context;
    List<NewIncomeBean.NewIncomeBeanData.NewIncomeBeanDataDynamic> dataDynamics;

    public DynamicMsgAdapter(Context context, List<NewIncomeBean.NewIncomeBeanData.NewIncomeBeanDataDynamic> dataDynamics) {
        this.context = context;
        this.dataDynamics = dataDynamics;
    }


    @Override
    public DynamicHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DynamicHolderView(LayoutInflater.from(context).inflate(R.layout.item_income_dynamic,parent,false));
    }

    @Override
    public void onBindViewHolder(DynamicHolderView holder, int position) {
        NewIncomeBean.NewIncomeBeanData.NewIncomeBeanDataDynamic  d = dataDynamics.get(position);

        String mobile = d.getMobile();
        // A null mobile becomes an empty string. Without this, the concatenation below would print
        // the text "null".
        if(mobile == null){
            mobile = "";
        }
        holder.mobile.setText("" + mobile);
        // Time and description go to setText unchanged, and a null value there leaves the view
        // empty.
        holder.updatTime.setText(d.getCreate_time());
        holder.describle.setText(d.getDesc());
    }

    @Override
    public int getItemCount() {
        return dataDynamics.size();
    }

    /**
     * The text views are public fields, so code holding a DynamicHolderView can reach them
     * directly.
     */
    public class DynamicHolderView extends RecyclerView.ViewHolder {
        public   TextView mobile,describle,updatTime;
        public DynamicHolderView(View itemView) {
            super(itemView);
            mobile = itemView.findViewById(R.id.dynamic_mobile);
            describle = itemView.findViewById(R.id.dynamic_describle);
            updatTime = itemView.findViewById(R.id.dynamic_updatTime);

        }
    }
}
