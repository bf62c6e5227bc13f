/*
 * Binds a list of Assignment objects to rows inflated from student_list_row. Each row shows title,
 * des and the year value through getdate(). The holder looks up its three views once, and binding
 * only sets their text.
 */
package com.valbevan.thirumalaparentapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AssignmentAdapter1 extends RecyclerView.Adapter<AssignmentAdapter1.MyViewHolder> {

    private List<Assignment> assignmentList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title1, date, des1;

        public MyViewHolder(View view) {
            super(view);
            title1 = (TextView) view.findViewById(R.id.title);
            des1 = (TextView) view.findViewById(R.id.des);
            date = (TextView) view.findViewById(R.id.date);
        }
    }


    public AssignmentAdapter1(List<Assignment> assignmentList) {
        // Stores the caller's list by reference, so getItemCount() and binding always see its
        // current contents.
        this.assignmentList = assignmentList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.student_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Assignment assignment = assignmentList.get(position);
        // The holder fields are named title1 and des1, but they point to the title and des views
        // of the row layout.
        holder.title1.setText(assignment.gettitle());
        holder.des1.setText(assignment.getDes());
        holder.date.setText(assignment.getdate());
    }

    @Override
    public int getItemCount() {
        return assignmentList.size();
    }

}
