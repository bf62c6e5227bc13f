/*
 * A RecyclerView adapter that draws each Assignment as a row with title, description and date text
 * views. It keeps the caller's list rather than a copy, so the owner adds items and then calls
 * notifyDataSetChanged to refresh the rows.
 */
package com.valbevan.thirumalaparentapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Answer_frg_Adapter1 extends RecyclerView.Adapter<Answer_frg_Adapter1.MyViewHolder> {

    /**
     * The same list object the caller passed to the constructor.
     */
    private List<Assignment> assignmentList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, des, date;


        /**
         * Looks up the three text views once per inflated row, so binding only has to set their
         * text.
         */
        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            des = (TextView) view.findViewById(R.id.des);
            date = (TextView) view.findViewById(R.id.date);

        }
    }

    public Answer_frg_Adapter1(List<Assignment> assignmentList) {
        this.assignmentList = assignmentList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ans_frag_1_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Assignment assignment = assignmentList.get(position);
        holder.title.setText(assignment.gettitle());
        holder.des.setText(assignment.getDes());
        holder.date.setText(assignment.getdate());


    }

    @Override
    public int getItemCount() {
        // Follows the shared list's current size, so rows the owner adds are counted once it
        // notifies the adapter.
        return assignmentList.size();
    }
}
