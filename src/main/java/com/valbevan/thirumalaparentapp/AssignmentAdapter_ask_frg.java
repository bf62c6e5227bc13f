/*
 * Binds Assignment entries to rows inflated from ask_frg_list_row, showing title, des and the year
 * value. Each row also has a "more" view. Whether that view is shown depends on a static flag in
 * Gvariables, read when the holder is created.
 */
package com.valbevan.thirumalaparentapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AssignmentAdapter_ask_frg extends RecyclerView.Adapter<AssignmentAdapter_ask_frg.MyViewHolder> {
    private List<Assignment> assignmentList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, date, des,more;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            des = (TextView) view.findViewById(R.id.des);
            date = (TextView) view.findViewById(R.id.date);
            more= (TextView)view.findViewById(R.id.more);

            {
                // The value "0" hides the view and any other value shows it. The flag is checked
                // only when the holder is built, not on each bind.
                if (Gvariables.more_visibility=="0"){
                    more.setVisibility(View.GONE);
                }else {
                    more.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    public AssignmentAdapter_ask_frg(List<Assignment> assignmentList) {
        // Stores the caller's list by reference, with no copy, so its current size drives
        // getItemCount().
        this.assignmentList = assignmentList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ask_frg_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Assignment assign = assignmentList.get(position);
        // Binding sets only title, des and date. The more view keeps the visibility it was given
        // when the holder was created.
        holder.title.setText(assign.gettitle());
        holder.des.setText(assign.getDes());
        holder.date.setText(assign.getdate());
    }

    @Override
    public int getItemCount() {
        return assignmentList.size();
    }

}
