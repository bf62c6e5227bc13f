/*
 * Adapter that binds a list of Assignment objects into rows inflated from activity_fee_adapter,
 * filling the title, description and date text views from each item's getters. Each holder hides
 * the row's CLICK view when Gvariables.btn_hide is "1".
 */
package com.valbevan.thirumalaparentapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Fee_adapter extends RecyclerView.Adapter<Fee_adapter.MyViewHolder> {

    public TextView title, des, date;
    /**
     * Held by reference, so changes the caller makes to the list show after a notify call.
     */
    private List<Assignment> assignmentList;


    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public TextView title, des, date;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            des = (TextView) view.findViewById(R.id.des);
            date = (TextView) view.findViewById(R.id.date);
            TextView btn = (TextView) view.findViewById(R.id.CLICK);
            // Putting the literal first means a null btn_hide is simply false instead of throwing;
            // the check runs only when a holder is created, so recycled holders keep the
            // visibility chosen then.
            if("1".equals(Gvariables.btn_hide))
            {
                btn.setVisibility(View.GONE);
            }


        }





    }


    public Fee_adapter(List<Assignment> assignmentList) {
        this.assignmentList = assignmentList;
    }

    public Fee_adapter() {

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_fee_adapter, parent, false);

        return new Fee_adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Fee_adapter.MyViewHolder holder, int position) {
        // The position indexes straight into the list, so the list must not shrink without
        // notifying the adapter.
        Assignment receipt = assignmentList.get(position);
        holder.title.setText(receipt.gettitle());
        holder.des.setText(receipt.getDes());
        holder.date.setText(receipt.getdate());


    }

    @Override
    public int getItemCount() {
        // Row count tracks the list size at the moment the RecyclerView asks.
        return assignmentList.size();
    }
}
