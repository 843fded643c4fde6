/*
 * Shows one category of bookings from the Firebase Realtime Database to an admin, chosen by the
 * "type" intent extra set by AdminActivity. onCreate picks a loader that subscribes to
 * Bookings/<Category>, builds a fresh list and adapter, and attaches them to the shared
 * RecyclerView, and each database change rebuilds that list in place. Only the adapter for the
 * loaded type is non-null, and the search box relies on that when it filters. The refresh menu
 * item reruns the same loader.
 */
package com.draledor.e_bookingapp;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.draledor.e_bookingapp.Adapt.Birth;
import com.draledor.e_bookingapp.Adapt.BirthAdapter;
import com.draledor.e_bookingapp.Adapt.Business;
import com.draledor.e_bookingapp.Adapt.BusinessAdapter;
import com.draledor.e_bookingapp.Adapt.Passport;
import com.draledor.e_bookingapp.Adapt.PassportAdapter;

import java.util.ArrayList;
import java.util.List;

public class DisplayAdminActivity extends AppCompatActivity {

    ImageView imageView, options, sync;
    /**
     * Category key from the intent, one of passport, business, birth or travel when opened from
     * AdminActivity, and read again by the refresh item.
     */
    String typeSub;

    /**
     * Travel bookings use the generic Bookings model with FormAdapter, while the other three
     * categories each have their own model and adapter pair.
     */
    private FormAdapter postAdapter;
    private List<Bookings> postList;

    private PassportAdapter passportAdapter;
    private List<Passport> passportList;

    private BusinessAdapter businessAdapter;
    private List<Business> businessList;

    private BirthAdapter birthAdapter;
    private List<Birth> birthList;

    private RecyclerView recyclerView;

    private List<String> followingList;

    ProgressBar progressBar;

    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_admin);

        Bundle extras = getIntent().getExtras();
        // Assumes the launching intent carries a "type" extra, and no fallback value is used.
        typeSub = extras.get("type").toString();


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // With type "birth" the title reads "Admin Bookings Forum (birth)".
        getSupportActionBar().setTitle("Admin Bookings Forum ("+typeSub+")");

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // reversed layout so the newest bookings appear at the top
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        // An unrecognised type calls no loader, so no adapter is attached and the progress bar is
        // never hidden.
        switch(typeSub){

            case "passport":
                loadPassport();
                break;
            case "business":
                loadBusiness();
                break;
            case "birth":
                loadBirth();
                break;
            case "travel":
                loadTravel();
                break;
            default:
                break;
        }

        // Runtime permission prompts exist only from API 23, and FormAdapter's call button does
        // nothing unless CALL_PHONE is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            ActivityCompat.requestPermissions( this, new String[] {  android.Manifest.permission.CALL_PHONE  },1);
        }



        // Assigned after the loaders start. This is still in time because the callbacks that hide
        // it are delivered on the main thread only after onCreate returns.
        progressBar = findViewById(R.id.progress_circular);

        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        // The keyboard shows Done, and filtering is driven by text changes rather than by submit.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // each list has a searchable adapter; only the one shown is set
                if (postAdapter != null) {
                    postAdapter.getFilter().filter(newText);
                }
                if (passportAdapter != null) passportAdapter.getFilter().filter(newText);
                if (businessAdapter != null) businessAdapter.getFilter().filter(newText);
                if (birthAdapter != null) birthAdapter.getFilter().filter(newText);
                return false;
            }
        });


        // Refresh reruns the current loader, which registers another listener and replaces the
        // list and adapter, so any active search filter is dropped.
        MenuItem menuItem = menu.findItem(R.id.action_refresh);
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                switch(typeSub){

                    case "passport":
                        loadPassport();
                        break;
                    case "business":
                        loadBusiness();
                        break;
                    case "birth":
                        loadBirth();
                        break;
                    case "travel":
                        loadTravel();
                        break;
                    default:
                        break;
                }
                return true;
            }


        });

        return true;
    }


    /**
     * Subscribes to Bookings/Passport and keeps the passport list in step with it. The other three
     * loaders follow the same pattern with their own node, model and adapter.
     */
    private void loadPassport() {
        DatabaseReference passportRef = FirebaseDatabase.getInstance().getReference("Bookings").child("Passport");
        // addValueEventListener keeps firing on every later change under the node, not just once.
        // Its callbacks come on the main thread after this method returns, so the list and adapter
        // created below already exist when onDataChange first runs.
        passportRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Each snapshot holds the whole node, so the list is cleared and rebuilt from
                // every child rather than patched, and a node with no children leaves it empty.
                passportList.clear();

                for(DataSnapshot postSnapshot : snapshot.getChildren()){
                    // Each child is mapped onto Passport by the database client's field mapping,
                    // and the child's key is not kept.
                    Passport passport = postSnapshot.getValue(Passport.class);

                    passportList.add(passport);
                }
                passportAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On a failed or denied read the spinner is still hidden, so the screen does not
                // stay in a loading state.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(DisplayAdminActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

        // The adapter holds this same list object, so the clear and add calls in the callback
        // change what it shows once it is notified.
        passportList = new ArrayList<>();
        passportAdapter = new PassportAdapter(this, passportList);
        recyclerView.setAdapter(passportAdapter);
    }


    /**
     * Same flow as loadPassport, for Bookings/Business with the Business model.
     */
    private void loadBusiness() {
        DatabaseReference businessRef = FirebaseDatabase.getInstance().getReference("Bookings").child("Business");
        businessRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                businessList.clear();

                for(DataSnapshot postSnapshot : snapshot.getChildren()){
                    Business business = postSnapshot.getValue(Business.class);

                    businessList.add(business);
                }
                businessAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(DisplayAdminActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

        businessList = new ArrayList<>();
        businessAdapter = new BusinessAdapter(this, businessList);
        recyclerView.setAdapter(businessAdapter);
    }


    /**
     * Same flow as loadPassport, for Bookings/Birth with the Birth model.
     */
    private void loadBirth() {
        DatabaseReference birthRef = FirebaseDatabase.getInstance().getReference("Bookings").child("Birth");
        birthRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                birthList.clear();

                for(DataSnapshot postSnapshot : snapshot.getChildren()){
                    Birth birth = postSnapshot.getValue(Birth.class);

                    birthList.add(birth);
                }
                birthAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(DisplayAdminActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

        birthList = new ArrayList<>();
        birthAdapter = new BirthAdapter(this, birthList);
        recyclerView.setAdapter(birthAdapter);
    }


    /**
     * Same flow for Bookings/Travel, but items are read as the generic Bookings type and shown
     * through FormAdapter.
     */
    private void loadTravel() {
        DatabaseReference travelRef = FirebaseDatabase.getInstance().getReference("Bookings").child("Travel");
        travelRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                postList.clear();

                for(DataSnapshot postSnapshot : snapshot.getChildren()){
                    Bookings booking = postSnapshot.getValue(Bookings.class);

                    postList.add(booking);
                }
                postAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(DisplayAdminActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });

        // FormAdapter keeps this list as its unfiltered source, so rebuilding it in the callback
        // also changes what the search runs over.
        postList = new ArrayList<>();
        postAdapter = new FormAdapter(this, postList);
        recyclerView.setAdapter(postAdapter);
    }
}
