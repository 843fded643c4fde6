/*
 * Shows Business records as cards in a RecyclerView and lets the user search them. Each card shows
 * the name, the record date, the date of birth and the nature wrapped in tildes. Its View button
 * opens a dialog with the full details and an image loaded from the record's signature. Searching
 * scans mBookingsAll and swaps the matches into mBookings, the list that onBindViewHolder and
 * getItemCount read, and notifyDataSetChanged then redraws.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.draledor.e_bookingapp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.ViewHolder>{

    Uri imageuri = null;
    String formattedDatee;
    private Context mContext;
    /**
     * The list on screen; bind positions index it, and each published search result replaces it.
     */
    private List<Business> mBookings;
    /**
     * Every record a search scans; assigned only in the constructor.
     */
    private List<Business> mBookingsAll;
    private boolean isfragment;

    /**
     * The list is held by reference as every record. A search shows its matches in a new list and
     * leaves the caller's list whole.
     */
    public BusinessAdapter(Context mContext, List<Business> mBookings) {
        this.mContext = mContext;
        this.mBookings = mBookings;
        this.mBookingsAll = mBookings;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i){
        @SuppressLint("LayoutInflater") View view = LayoutInflater.from(mContext).inflate(R.layout.item_card, viewGroup,false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Position i refers to mBookings, so after a search it indexes the matches, not the full
        // list.
        final Business post = mBookings.get(i);

        viewHolder.uname.setVisibility(View.VISIBLE);
        viewHolder.uname.setText(post.getName());


        viewHolder.udate.setVisibility(View.VISIBLE);
        viewHolder.udate.setText(post.getDate());

        viewHolder.ucategory.setVisibility(View.VISIBLE);
        viewHolder.ucategory.setText(post.getDateOfBirth());

        // A nature of "Retail" shows as "~ Retail ~".
        viewHolder.utype.setText("~ "+post.getNature()+" ~");

        viewHolder.btnCall.setText("View");
        viewHolder.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("more Info ( "+post.getDate()+" )");
                builder.setIcon(R.drawable.ic_about);
                // Ten fields are joined by blank lines with no labels, so they can be told apart
                // only by order: name, nature, residence, place of business, date of birth,
                // occupation, tin number, ghana card ID, email, postal address.
                builder.setMessage(post.getName() + "\n\n"
                +post.getNature() + "\n\n"
                +post.getResidence() + "\n\n"
                +post.getPlaceOfBusiness() + "\n\n"
                +post.getDateOfBirth() + "\n\n"
                +post.getOccupation() + "\n\n"
                +post.getTinNumber() + "\n\n"
                +post.getGhanaCardID() + "\n\n"
                +post.getEmail() + "\n\n"
                + post.getPostalAddress());

                // This image view becomes the dialog's custom view; Picasso loads the signature
                // asynchronously and fills the view when the image arrives, so the dialog can
                // appear before the image does.
                ImageView imageView = new ImageView(mContext);
                imageView.setMaxHeight(100);
                imageView.setMaxWidth(100);
                Picasso.get().load(post.getSignature()).into(imageView);
                builder.setView(imageView);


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
            List<Business> filteredList = new ArrayList<>();
            // A null or empty query shows the caller's list again, every item.
            if (constraint == null || constraint.length() == 0) {
                filteredList = mBookingsAll;
            } else {
                // A query of "  SHOP " becomes "shop"; each field is lowercased before contains,
                // so the match ignores case.
                String filterpattern = constraint.toString().toLowerCase().trim();

                // Matches on name, place of business, date, date of birth or nature, checked in
                // that order; continue stops at the first hit so a record is never added twice,
                // and each of these getters must return non-null because toLowerCase is called on
                // it.
                for (Business item : mBookingsAll) {
                    //this filter will work on 5 different search criteria search
                    if (item.getName().toLowerCase().contains(filterpattern)) {
                        filteredList.add(item);
                        continue;} else
                        if (item.getPlaceOfBusiness().toLowerCase().contains(filterpattern)) {
                            filteredList.add(item);
                            continue;} else
                            if (item.getDate().toLowerCase().contains(filterpattern)) {
                                filteredList.add(item);
                                continue;} else
                                if (item.getDateOfBirth().toLowerCase().contains(filterpattern)) {
                                    filteredList.add(item);
                                    continue;} else
                                    if (item.getNature().toLowerCase().contains(filterpattern)) {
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
            // Replacing the reference rather than the list contents keeps mBookingsAll whole;
            // notifyDataSetChanged then rebinds every row.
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
     * Looks up the card's five views once per inflated layout; btnCall is a TextView used as the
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
