/*
 * Shows a list of event Assignment items in event_list_row rows, putting each item's title,
 * description and date into three text views. It reads the list it was given directly, so changes
 * to that list appear after a notify or when a new adapter is attached.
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

public class Eventadapter extends RecyclerView.Adapter<Eventadapter.MyViewHolder> {



    private List<Assignment> assignmentList;

    public  class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, des, date,id;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            des = (TextView) view.findViewById(R.id.des);
            date = (TextView) view.findViewById(R.id.date);




        }
    }


    /**
     * Keeps the caller's list object itself; Event_Fragment clears and refills that same list.
     */
    public Eventadapter(List<Assignment> assignmentList) {
        this.assignmentList = assignmentList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.event_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(Eventadapter.MyViewHolder holder, final int position) {
        final Assignment assignment = assignmentList.get(position);

        // Marks each holder as not reusable, so RecyclerView inflates new rows instead of
        // recycling old ones.
        holder.setIsRecyclable(false);
        holder.title.setText(assignment.gettitle());
        holder.des.setText(assignment.getDes());
        holder.date.setText(assignment.getdate());

    }

    @Override
    public int getItemCount() {
        return assignmentList.size();
    }
}
