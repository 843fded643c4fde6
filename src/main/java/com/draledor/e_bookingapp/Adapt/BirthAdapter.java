/*
 * Shows Birth records as cards in a RecyclerView and lets the user search them. Each card shows
 * the child's name, the record date, the date of birth and the place, and its View button opens a
 * dialog listing every detail of that record. The search filter builds a list of matches from
 * mBookingsAll and swaps it into mBookings, which both onBindViewHolder and getItemCount read. The
 * list on screen changes only after notifyDataSetChanged. Android's Filter runs performFiltering
 * off the main thread and publishResults on it.
 */
package com.draledor.e_bookingapp.Adapt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.draledor.e_bookingapp.R;

import java.util.ArrayList;
import java.util.List;

public class BirthAdapter  extends RecyclerView.Adapter<BirthAdapter.ViewHolder>{

    Uri imageuri = null;
    String formattedDatee;
    private Context mContext;
    /**
     * The list currently shown; positions passed to onBindViewHolder index this list, and each
     * published search result replaces it.
     */
    private List<Birth> mBookings;
    /**
     * The whole set that every search scans; only the constructor assigns it.
     */
    private List<Birth> mBookingsAll;
    private boolean isfragment;

    /**
     * The list is kept, not copied, as every record; a search shows its matches in a new list and
     * leaves the caller's list whole.
     */
    public BirthAdapter(Context mContext, List<Birth> mBookings) {
        this.mContext = mContext;
        this.mBookings = mBookings;
        this.mBookingsAll = mBookings;
    }

    @Override
    public BirthAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i){
        // attachToRoot is false because RecyclerView adds the card itself; the parent is passed
        // only so the layout's root params are resolved against it.
        @SuppressLint("LayoutInflater") View view = LayoutInflater.from(mContext).inflate(R.layout.item_card, viewGroup,false);
        return new BirthAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        final Birth post = mBookings.get(i);

        viewHolder.uname.setVisibility(View.VISIBLE);
        viewHolder.uname.setText(post.getChildName());


        viewHolder.udate.setVisibility(View.VISIBLE);
        viewHolder.udate.setText(post.getDate());

        viewHolder.ucategory.setVisibility(View.VISIBLE);
        viewHolder.ucategory.setText(post.getDateOfBirth());

        // The place is wrapped in a fixed label, so a place of "Tema" shows as "born at:
        // (~Tema~)".
        viewHolder.utype.setText("born at: (~"+post.getPlaceOfBirth()+"~)");

        viewHolder.btnCall.setText("View");
        // Set again on each bind so a reused holder opens the dialog for the record now at this
        // position, which is captured as post.
        viewHolder.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("more Info ( "+post.getDate()+" )");
                builder.setIcon(R.drawable.ic_about);
                // Fields are joined by blank lines, with a "Parents Details" heading before the
                // father fields; a null field appears as the text "null" through string
                // concatenation.
                builder.setMessage(post.getChildName() + "\n\n"
                +post.getDateOfBirth() + "\n\n"
                +post.getPlaceOfBirth() + "\n\n"
                + "Parents Details" + "\n"
                        +post.getFathersName() + "\n\n"
                        +post.getFathersOccupation() + "\n\n"
                        +post.getFathersReligion() + "\n\n"
                        +post.getMaidenName() + "\n\n"
                        +post.getInformant());
                builder.setPositiveButton("I'M Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });



                builder.show();


            }
        });


    }

    //  filter logic
    private Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Birth> filteredList = new ArrayList<>();
            // A null or empty query shows the caller's list again, every item.
            if (constraint == null || constraint.length() == 0) {
                filteredList = mBookingsAll;
            } else {
                // Only the query is lowercased and trimmed, and each field is lowercased before
                // contains, so "  ACC " becomes "acc" and matches a place of "Accra".
                String filterpattern = constraint.toString().toLowerCase().trim();

                // The continue after each match skips the later checks, so a record is added at
                // most once even when several fields match; fields are tried in the order child
                // name, place, date, date of birth, informant.
                for (Birth item : mBookingsAll) {
                    //this filter will work on 5 different search criteria search
                    if (item.getChildName().toLowerCase().contains(filterpattern)) {
                        filteredList.add(item);
                        continue;} else
                        if (item.getPlaceOfBirth().toLowerCase().contains(filterpattern)) {
                            filteredList.add(item);
                            continue;} else
                            if (item.getDate().toLowerCase().contains(filterpattern)) {
                                filteredList.add(item);
                                continue;} else
                                if (item.getDateOfBirth().toLowerCase().contains(filterpattern)) {
                                    filteredList.add(item);
                                    continue;} else
                                    if (item.getInformant().toLowerCase().contains(filterpattern)) {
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
            // Swaps in the result list and redraws every row; getItemCount then reports the new
            // size.
            mBookings = (List) filterResults.values;
            notifyDataSetChanged();

        }
    };

    public Filter getFilter() {
        return searchFilter;
    }


    @Override
    public int getItemCount() {
        return mBookings.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView uname;
        public TextView utype;
        public TextView ucategory;
        public TextView udate;
        public TextView btnCall;


        public ViewHolder(View itemView) {
            super(itemView);
            uname = itemView.findViewById(R.id.username);
            utype = itemView.findViewById(R.id.flow);
            ucategory = itemView.findViewById(R.id.category);
            udate = itemView.findViewById(R.id.date);
            btnCall = itemView.findViewById(R.id.btn_call);
        }
    }
}
