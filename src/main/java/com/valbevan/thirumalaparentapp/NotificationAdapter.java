/*
 * Binds a list of Assignment items to notification_list_row views in a RecyclerView, filling in
 * title, description and date and picking an icon from each item's type. The list is held by
 * reference, so a caller's later changes appear once the adapter is notified.
 */
package com.valbevan.thirumalaparentapp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    private List<Assignment> assignmentList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title,des,date;
        public ImageView img;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            des = (TextView) view.findViewById(R.id.des);
            date = (TextView) view.findViewById(R.id.date);
            img = (ImageView) view.findViewById(R.id.notification_img) ;
        }
    }


    public NotificationAdapter(List<Assignment> assignmentList) {
        this.assignmentList = assignmentList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The holder's view references were looked up once in MyViewHolder, so binding only sets
        // values.
        Assignment assignment = assignmentList.get(position);
        holder.title.setText(assignment.gettitle());
        holder.des.setText(assignment.getDes());
        holder.date.setText(assignment.getdate());

        // The match is case-sensitive. "Notification" gets fnotification, while "Album", "Home
        // Work" and "Study Material" all get public_chat. Any other type sets no image, so a
        // recycled holder keeps the icon from the row it showed before.
        if(assignment.getntype().equals("Notification")){
            holder.img.setImageResource(R.drawable.fnotification);
        }
        else if(assignment.getntype().equals("Album")){
            holder.img.setImageResource(R.drawable.public_chat);
        }
        else if(assignment.getntype().equals("Home Work")){
            holder.img.setImageResource(R.drawable.public_chat);
        }
        else if(assignment.getntype().equals("Study Material")){
            holder.img.setImageResource(R.drawable.public_chat);

        }


    }


    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so it matches whatever the caller has
        // added.
        return assignmentList.size();
    }
}
