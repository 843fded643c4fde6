/*
 * RecyclerView adapter for generic Bookings rows, where each row shows name, date, category and
 * flow and has a button that dials the booking's contact number. It keeps two list references, the
 * full list passed by the caller and the one currently shown. Its Filter swaps the shown list for
 * a search result without touching the full one.
 */
package com.draledor.e_bookingapp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FormAdapter extends RecyclerView.Adapter<FormAdapter.ViewHolder> {


    private boolean isfragment;
    private Context mContext;
    /**
     * Rows actually displayed. The filter replaces this with its result, and it is the full list
     * itself when the query is empty.
     */
    private List<Bookings> mBookings;
    /**
     * Starts as the very list object the caller passed, so the filter searches whatever the caller
     * has added or cleared.
     */
    private List<Bookings> mBookingsAll;


    String formattedDatee;
    Uri imageuri = null;


    public FormAdapter(Context mContext, List<Bookings> mBookings){
        this.mBookings = mBookings;
        this.mBookingsAll = mBookings;
        this.mContext = mContext;

    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_card, viewGroup, false);
        return new FormAdapter.ViewHolder(view);
    }


    //bind the view
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final Bookings post = mBookings.get(i);

        viewHolder.uname.setVisibility(View.VISIBLE);
        viewHolder.uname.setText(post.getName());

        viewHolder.udate.setVisibility(View.VISIBLE);
        viewHolder.udate.setText(post.getDate());

        viewHolder.ucategory.setVisibility(View.VISIBLE);
        viewHolder.ucategory.setText(post.getCategory());


        // The flow value is wrapped in fixed text, so "North" shows as "from: (~North~)".
        viewHolder.utype.setText("from: (~"+post.getFlow()+"~)");



        // A new listener is set on every bind, so a recycled row dials the contact of the booking
        // now bound to it.
        viewHolder.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:"+post.getContact()));
                // Without CALL_PHONE granted the tap does nothing, since starting ACTION_CALL
                // without it throws a SecurityException.
                if(ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){

                    return;
                }

                mContext.startActivity(intent);

            }
        });



    }

    private Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Bookings> filteredList = new ArrayList<>();

            if (charSequence == null || charSequence.length() == 0) {
                filteredList = mBookingsAll;
            } else {
                String filterPattern = charSequence.toString().toLowerCase().trim();

                // The else-if chain tests name, category, date, flow and contact in that order and
                // stops at the first hit, so each booking is added at most once.
                for (Bookings item : mBookingsAll) {
                    if (item.getName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }else if(item.getCategory().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }else if(item.getDate().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }else if(item.getFlow().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }else if(item.getContact().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the main thread, after which getItemCount and onBindViewHolder read the
            // filtered list.
            mBookings = (List) filterResults.values;
            notifyDataSetChanged();
        }
    };

    public Filter getFilter() {
        return searchFilter;
    }






    @Override
    public int getItemCount(){
        // Counts the shown list, so the count shrinks while a search is active.
        return mBookings.size();
    }


    /**
     * Looks up the row's views once per holder, so binding only has to set text and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView uname;
        public TextView utype;
        public TextView ucategory;
        public TextView udate;
        public TextView btnCall;


        public ViewHolder(View itemView){
            super(itemView);

            uname = itemView.findViewById(R.id.username);
            utype = itemView.findViewById(R.id.flow);
            ucategory = itemView.findViewById(R.id.category);
            udate = itemView.findViewById(R.id.date);
            btnCall = itemView.findViewById(R.id.btn_call);
        }
    }
}
