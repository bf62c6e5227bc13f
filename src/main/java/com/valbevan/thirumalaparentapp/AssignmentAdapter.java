/*
 * Feeds a RecyclerView from a list of Assignment objects. It inflates assignment_list_row for each
 * row and fills that row's title, des and date views. The date view receives the year value
 * through getdate().
 */
package com.valbevan.thirumalaparentapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AssignmentAdapter extends RecyclerView.Adapter<AssignmentAdapter.MyViewHolder> {
    private List<Assignment> assignmentList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, date, des;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            des = (TextView) view.findViewById(R.id.des);
            date = (TextView) view.findViewById(R.id.date);
            TextView more = (TextView) view.findViewById(R.id.CLICK);
            {
                // Runs once, when the holder is built. A later change to Gvariables.btn_hide
                // affects only holders created after it, and recycled holders keep the visibility
                // they were given.
                if (Gvariables.btn_hide =="1"){
                    more.setVisibility(View.GONE);
                }
            }

        }
    }


    public AssignmentAdapter(List<Assignment> assignmentList) {
        // Keeps the caller's list itself, not a copy. Changes the caller makes later show up once
        // RecyclerView rebinds.
        this.assignmentList = assignmentList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.assignment_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // RecyclerView passes a position from 0 to getItemCount() - 1 here.
        Assignment assign = assignmentList.get(position);
        holder.title.setText(assign.gettitle());
        holder.des.setText(assign.getDes());
        holder.date.setText(assign.getdate());
    }

    @Override
    public int getItemCount() {
        return assignmentList.size();
    }
}
