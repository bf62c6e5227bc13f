/*
 * Binds a list of Assignment objects to timetable rows, one row per list entry, showing each
 * entry's time, subject and teacher in views looked up once per holder.
 */
package com.valbevan.thirumalaparentapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class RegularTimeTable_Adapter extends RecyclerView.Adapter<RegularTimeTable_Adapter.MyViewHolder> {

    private List<Assignment> assignmentList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView time, subject,teacher,date,ref,allow;

        public MyViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.time);
            subject = (TextView) view.findViewById(R.id.sub);
            teacher = (TextView) view.findViewById(R.id.teacher);

        }
    }


    public RegularTimeTable_Adapter(List<Assignment> assignmentList) {
        // Keeps the caller's list itself, so size and items are read live; a change to it shows
        // once the adapter is notified.
        this.assignmentList = assignmentList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.regular_timetable_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // position indexes the list directly, so it must lie between 0 and size minus 1 as
        // reported by getItemCount.
        Assignment assignment = assignmentList.get(position);
        holder.subject.setText(assignment.getSubject());
        holder.time.setText(assignment.getTime());
        holder.teacher.setText(assignment.getTeacher());

    }

    @Override
    public int getItemCount() {
        return assignmentList.size();
    }
}
