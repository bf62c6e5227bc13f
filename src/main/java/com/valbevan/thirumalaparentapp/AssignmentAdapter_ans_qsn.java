/*
 * Binds Assignment entries to rows inflated from qsn_answer_list_row. Each row shows title, des
 * and the year value from getdate(). The holder looks up its three views once, when it is created.
 */
package com.valbevan.thirumalaparentapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AssignmentAdapter_ans_qsn extends RecyclerView.Adapter<AssignmentAdapter_ans_qsn.MyViewHolder> {

    private List<Assignment> assignmentList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, date, des;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            des = (TextView) view.findViewById(R.id.des);
            date = (TextView) view.findViewById(R.id.date);
        }
    }


    public AssignmentAdapter_ans_qsn(List<Assignment> assignmentList) {
        // Holds the caller's list by reference. The row count is read from it on every
        // getItemCount() call.
        this.assignmentList = assignmentList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.qsn_answer_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Assignment assign = assignmentList.get(position);
        // Every bind overwrites all three views, so text from a recycled row never carries over.
        holder.title.setText(assign.gettitle());
        holder.des.setText(assign.getDes());
        holder.date.setText(assign.getdate());
    }

    @Override
    public int getItemCount() {
        return assignmentList.size();
    }
}
