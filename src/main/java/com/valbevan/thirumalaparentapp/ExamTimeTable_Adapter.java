/*
 * Shows exam timetable entries, one exam_timetable_list row per Assignment with subject, start
 * time, end time and date. The list is kept by reference, so FA1_Exam_Fragment can fill it after
 * creating the adapter and then call notifyDataSetChanged.
 */
package com.valbevan.thirumalaparentapp;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ExamTimeTable_Adapter extends RecyclerView.Adapter<ExamTimeTable_Adapter.MyViewHolder> {

    private List<Assignment> assignmentList;

    /**
     * Looks up the four text views once per row view, so binding only sets text.
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView subject, ftime, ttime, date,allow,ref;

        public MyViewHolder(View view) {
            super(view);
            subject = (TextView) view.findViewById(R.id.sub);
            ftime = (TextView) view.findViewById(R.id.ftime);
            ttime = (TextView) view.findViewById(R.id.ttime);
            date = (TextView) view.findViewById(R.id.date);




        }
    }


    public ExamTimeTable_Adapter(List<Assignment> assignmentList) {
        this.assignmentList = assignmentList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exam_timetable_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // position comes from RecyclerView and is below getItemCount, which is the list's current
        // size.
        final Assignment assignment = assignmentList.get(position);

        holder.subject.setText(assignment.getSubject());
        holder.ftime.setText(assignment.getFtime());
        holder.ttime.setText(assignment.getTtime());
        holder.date.setText(assignment.getDate());



    }

    @Override
    public int getItemCount() {
        return assignmentList.size();
    }
}
