/*
 * Shows Passport records as cards in a RecyclerView, with a search filter and a chain of detail
 * dialogs. Each card shows the name, record date, date of birth and place of birth. Its View
 * button opens a personal-details dialog whose "View Next" button opens the parents' details, and
 * that dialog's own "View Next" opens the grandparent and guarantor details. Searching scans
 * mBookingsAll and swaps the matches into mBookings, which binding and getItemCount read, and
 * notifyDataSetChanged then redraws.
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

public class PassportAdapter extends RecyclerView.Adapter<PassportAdapter.ViewHolder>{

    Uri imageuri = null;
    String formattedDatee;
    private Context mContext;
    /**
     * The list on screen; bind positions index it, and each published search result replaces it.
     */
    private List<Passport> mBookings;
    /**
     * All the records a search scans; set only in the constructor.
     */
    private List<Passport> mBookingsAll;
    private boolean isfragment;

    /**
     * The list is held by reference as every record; filtering shows its matches in a new list, so
     * the caller's list stays whole.
     */
    public PassportAdapter(Context mContext, List<Passport> mBookings) {
        this.mContext = mContext;
        this.mBookings = mBookings;
        this.mBookingsAll = mBookings;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i){
        // attachToRoot is false because RecyclerView attaches the card itself.
        @SuppressLint("LayoutInflater") View view = LayoutInflater.from(mContext).inflate(R.layout.item_card, viewGroup,false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // After a search, i indexes the matches in mBookings, not the full list.
        final Passport post = mBookings.get(i);

        viewHolder.uname.setVisibility(View.VISIBLE);
        viewHolder.uname.setText(post.getName());


        viewHolder.udate.setVisibility(View.VISIBLE);
        viewHolder.udate.setText(post.getDate());

        viewHolder.ucategory.setVisibility(View.VISIBLE);
        viewHolder.ucategory.setText(post.getDateOfBirth());

        // A place of "Tema" shows as "born at: (~Tema~)".
        viewHolder.utype.setText("born at: (~"+post.getPlaceOfBirth()+"~)");

        viewHolder.btnCall.setText("View");
        // Set on every bind so a reused holder opens dialogs for the record now at this position.
        viewHolder.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("more Info ( "+post.getDate()+" )");
                builder.setIcon(R.drawable.ic_about);
                // Year started and year ended are joined by "~~", so 2010 and 2014 show as
                // "2010~~2014"; the other fields are separated by blank lines in a fixed order
                // with no labels.
                builder.setMessage(post.getName() + "\n\n"
                +post.getDateOfBirth() + "\n\n"
                +post.getPlaceOfBirth() + "\n\n"
                +post.getResidence() + "\n\n"
                        +post.getTelephone() + "\n\n"
                        +post.getEmail() + "\n\n"
                        +post.getLastSchool() + "\n\n"
                        +post.getYearStarted() + "~~"
                        +post.getYearEnded() + "\n\n"
                        +post.getOccupation());


                // AlertDialog closes itself when any of its buttons is pressed, so this first
                // dialog is gone before the parents' dialog appears; the inner builder shadows the
                // outer one and reads the same captured post.
                builder.setPositiveButton("View Next", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("Parents Details");
                        builder.setIcon(R.drawable.ic_about);
                        // The father's name, hometown, occupation and contact come first, then a
                        // "~Mothers Details~" divider and the same four fields for the mother.
                        builder.setMessage(post.getFathersName() + "\n\n"
                                        +post.getFathersHometown() + "\n\n"
                                        +post.getFathersOccupation() + "\n\n"
                                        +post.getFathersContact() + "\n\n"
                        + "~Mothers Details~" + "\n\n"
                        +post.getMothersName() + "\n\n"
                        +post.getMothersHometown() + "\n\n"
                        +post.getMothersOccupation() + "\n\n"
                        + post.getMothersContact());



                        // Opens the third and last dialog; Cancel here ends the chain without it.
                        builder.setPositiveButton("View Next", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setTitle("Additional Details");
                                builder.setIcon(R.drawable.ic_about);
                                // Grandparent name, hometown and contact come first, then a
                                // "~Other Details~" divider and both guarantors.
                                builder.setMessage(post.getGrandParentName() + "\n\n"
                                                +post.getGrandParentHometown() + "\n\n"
                                                +post.getGrandParentContact() + "\n\n~Other Details~\n\n"
                                                +post.getGuarantorOne() + "\n\n"
                                                + post.getGuarantorTwo()
                                        );



                                // The last dialog offers only this button, so the chain ends here.
                                builder.setPositiveButton("I'M Done", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                });



                                builder.show();



                            }
                        });

                        // Cancel is a neutral button, so it sits apart from View Next and ends the
                        // chain at the parents' dialog.
                        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });



                        builder.show();

                    }
                });

                // Closes the first dialog without opening the next one.
                builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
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
            List<Passport> filteredList = new ArrayList<>();
            // A null or empty query shows the caller's list again, every item.
            if (constraint == null || constraint.length() == 0) {
                filteredList = mBookingsAll;
            } else {
                // A query of "  Tema " becomes "tema"; fields are lowercased before contains, so
                // case is ignored on both sides.
                String filterpattern = constraint.toString().toLowerCase().trim();

                // Tries name, place of birth, date, date of birth, then residence; continue stops
                // at the first match so a record is added only once, and each of these getters
                // must be non-null because toLowerCase is called on it.
                for (Passport item : mBookingsAll) {
                    //this filter will work on 5 different search criteria search
                    if (item.getName().toLowerCase().contains(filterpattern)) {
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
                                    if (item.getResidence().toLowerCase().contains(filterpattern)) {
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
            // Reassigns only the reference, so mBookingsAll keeps every record;
            // notifyDataSetChanged rebinds all rows and getItemCount reports the new size.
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

    /**
     * Finds the card's five views once per inflated layout; btnCall is a TextView acting as the
     * View button.
     */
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
