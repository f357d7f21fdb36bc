/*
 * Main screen: after checking for an active network, it shows a WebFragment in the frame container
 * under a toolbar, with a navigation drawer leading to PatternLock, ChangeLanguage and About.
 * onCreate wires the toolbar, drawer toggle and NavigationView, and registers this activity as the
 * item listener. onNavigationItemSelected then starts the chosen screen on top of this one.
 * onBackPressed closes an open drawer before letting the default back run.
 */
package com.lanvedor.whatscanforwhatsweb;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Toast;

public class FirstPage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    /**
     * True only when there is an active network and it reports connected; a null from
     * getActiveNetworkInfo, meaning no active network, counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public boolean onNavigationItemSelected (MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();


        if (id == R.id.nav_camera) {
            // No action for this item
        } else if (id == R.id.nav_gallery) {
            // Started without flags, on top of this screen, so this activity stays in the back
            // stack beneath it.
            Intent intent = new Intent(FirstPage.this, PatternLock.class);

            startActivity(intent);

        } else if (id == R.id.nav_slideshow) {
            Intent intent = new Intent(FirstPage.this, ChangeLanguage.class);
            intent.putExtra("status", "update");

            startActivity(intent);
        } else if (id == R.id.nav_manage) {
            Intent intent = new Intent(FirstPage.this, About.class);
            intent.putExtra("status", "update");

            startActivity(intent);

        }

        // Every item, including an unhandled id, ends with drawer.closeDrawer on the start edge and
        // returns true.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back is first spent on drawer.closeDrawer when drawer.isDrawerOpen holds for the start
        // edge. Only otherwise does the activity's default back run.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_page);
        // permitAll lifts StrictMode checks for this thread, so disk or network work on the main
        // thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // With no network a toast shows and finish is requested, but onCreate keeps running below,
        // so the toolbar, fragment and drawer are still set up before the activity closes.
        if (!isNetworkAvailable()) {
            Toast.makeText(this, "No Internet is available", Toast.LENGTH_LONG).show();
            finish();
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // replace swaps out whatever is in the frame container; commit only schedules the
        // transaction, so the fragment attaches after onCreate returns.
        WebFragment webFragment = new WebFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame, webFragment);
        // FLAG_SHOW_WHEN_LOCKED is cleared, so this window never appears over the keyguard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        transaction.commit();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation button to the drawer; the two strings are the
        // accessibility descriptions for the open and closed states.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.setDrawerListener(toggle);
        // syncState sets the toggle icon to match whether the drawer is currently open.
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // A null tint list leaves the menu icons in their own colors instead of applying the
        // default tint.
        navigationView.setItemIconTintList(null);

        navigationView.setNavigationItemSelectedListener(this);

    }

}
