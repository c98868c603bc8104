/*
 * Shows an exit screen that lists promoted apps in three expandable grids, using a JSON list
 * stored in the "ad_pref" preferences. onCreate binds the views, hides the titles and the app
 * area, wires the buttons and then calls loadApps. loadApps passes the list parsed by readApps to
 * showApps, which sets the recommendCount and awesomeCount fields. showAppGrids then fills the
 * shared lists recommendedApps, awesomeApps and likeApps from those counts. Each grid's click
 * handler reads the same list its adapter shows, so a tapped position matches the entry on screen,
 * and a connectivity receiver is registered in onResume and removed in onPause.
 */
package dalnotro.recoverdeletedata.Splash_Exit.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import listeners.ReloadClickListener;
import listeners.RateClickListener;
import listeners.YesClickListener;
import listeners.NoClickListener;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.splash.AdManager;
import app.splash.AppInfo;
import app.splash.AppHelper;

import dalnotro.recoverdeletedata.R;
import dalnotro.recoverdeletedata.Splash_Exit.parser.S_NetworkChangeReceiver;
import dalnotro.recoverdeletedata.Splash_Exit.view.S_ExpandableGridView;

import app.appstore.AppListAdapter;
import app.appstore.AppExitAdapter;
import app.appstore.AppRatingAdapter;

public class S_ExitActivity extends Activity {

    public TextView btnYes,btnNo,btnRate,recommendTitle,awesomeTitle,likeTitle;
    public S_ExpandableGridView appGridView,appGridView1,appGridView2;
    public LinearLayout noInternetLayout,appsLayout;
    /**
     * The three lists are created once in onCreate. showApps clears them and showAppGrids refills
     * them, and the grid click handlers read them by position.
     */
    public ArrayList<AppInfo> recommendedApps,awesomeApps,likeApps;
    /**
     * recommendCount is the exclusive end index of the first grid's slice. awesomeCount is the
     * exclusive end of the second grid's slice, which starts at 6, and it is only read when the
     * second grid is enabled.
     */
    public int recommendCount,awesomeCount;
    /**
     * A new receiver is assigned on each resume and unregistered on pause, so onResume must have
     * run before onPause.
     */
    public BroadcastReceiver networkReceiver ;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.s_activity_exit );

        noInternetLayout=findViewById( R.id.no_internet );

        btnNo = findViewById( R.id.btnNo );
        btnYes = findViewById( R.id.btnYes );
        btnRate = findViewById( R.id.btnRate );

        appGridView = findViewById( R.id.gvAppList );
        appGridView.setExpanded( true );
        appGridView1 = findViewById( R.id.gvAppList1 );
        appGridView1.setExpanded( true );
        appGridView2 = findViewById( R.id.gvAppList2 );
        appGridView2.setExpanded( true );

        recommendTitle=findViewById( R.id.tv_recomm_app );
        awesomeTitle=findViewById( R.id.tv_awsm_app );
        likeTitle=findViewById( R.id.tv_like_app );


        // The titles and the app area start hidden. showAppGrids reveals the ones that receive
        // apps, and an empty list leaves them hidden while the no-internet layout is shown.
        recommendTitle.setVisibility( View.GONE );
        awesomeTitle.setVisibility( View.GONE );
        likeTitle.setVisibility( View.GONE );

        appsLayout=findViewById( R.id.loutApps );

        appsLayout.setVisibility( View.GONE );

        // The lists must exist before loadApps runs, because showApps clears them before filling.
        recommendedApps=new ArrayList<AppInfo>();
        awesomeApps=new ArrayList<AppInfo>();
        likeApps=new ArrayList<AppInfo>();

        findViewById( R.id.reload ).setOnClickListener( new ReloadClickListener( this ) );
        btnRate.setOnClickListener( new RateClickListener( this ) );
        btnYes.setOnClickListener( new YesClickListener( this ) );
        btnNo.setOnClickListener( new NoClickListener( this ) );

        // Reads the stored list synchronously on the main thread, so the grids have their adapters
        // before onCreate returns.
        loadApps();


        appGridView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent , View view , int position , long id ) {
                // Taps are refused with a toast when isNetworkAvailable is false, since every
                // branch below opens a URI, a launch intent or a store page.
                if ( !isNetworkAvailable( S_ExitActivity.this ) ) {
                    Toast.makeText( S_ExitActivity.this , "No internet connection" , Toast.LENGTH_SHORT ).show();
                } else {
                    // extra is split on commas, and when it has a second part that part is opened
                    // as a URI, so an extra of the form "a,b" opens b. With one part, the app is
                    // launched if it is installed, or else its store page from
                    // AppHelper.getStoreUrl is opened.
                    String[] arrExtra = recommendedApps.get( position ).extra.split( "," );
                    if ( arrExtra.length > 1 ) {
                        startActivity( new Intent( Intent.ACTION_VIEW ,
                                Uri.parse( recommendedApps.get( position ).extra.split( "," )[ 1 ] ) ) );
                    } else {
                        if ( AppHelper.isAppInstalled( S_ExitActivity.this , recommendedApps.get( position ).packageName ) ) {
                            Intent launchIntent =
                                    getPackageManager().getLaunchIntentForPackage( recommendedApps.get( position ).packageName );
                            // getLaunchIntentForPackage returns null for a package that has no
                            // launcher activity, and then the tap has no effect.
                            if( launchIntent!= null )
                                startActivity( launchIntent );
                        } else
                            startActivity( new Intent( Intent.ACTION_VIEW ,
                                    Uri.parse( AppHelper.getStoreUrl( recommendedApps.get( position ).packageName ) ) ) );
                    }
                }
            }
        } );

        appGridView1.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent , View view , int position , long id ) {
                // Same routing as the first grid, applied to awesomeApps.
                if ( !isNetworkAvailable( S_ExitActivity.this ) ) {
                    Toast.makeText( S_ExitActivity.this , "No internet connection" , Toast.LENGTH_SHORT ).show();
                } else {
                    String[] arrExtra = awesomeApps.get( position ).extra.split( "," );
                    if ( arrExtra.length > 1 ) {
                        startActivity( new Intent( Intent.ACTION_VIEW ,
                                Uri.parse( awesomeApps.get( position ).extra.split( "," )[ 1 ] ) ) );
                    } else {
                        if ( AppHelper.isAppInstalled( S_ExitActivity.this , awesomeApps.get( position ).packageName ) ) {
                            Intent launchIntent =
                                    getPackageManager().getLaunchIntentForPackage( awesomeApps.get( position ).packageName );
                            if( launchIntent!= null )
                                startActivity( launchIntent );
                        } else
                            startActivity( new Intent( Intent.ACTION_VIEW ,
                                    Uri.parse( AppHelper.getStoreUrl( awesomeApps.get( position ).packageName ) ) ) );
                    }
                }
            }
        } );

        appGridView2.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent , View view , int position , long id ) {
                // Same routing as the first grid, applied to likeApps.
                if ( !isNetworkAvailable( S_ExitActivity.this ) ) {
                    Toast.makeText( S_ExitActivity.this , "No internet connection" , Toast.LENGTH_SHORT ).show();
                } else {

                    String[] arrExtra = likeApps.get( position ).extra.split( "," );
                    if ( arrExtra.length > 1 ) {
                        startActivity( new Intent( Intent.ACTION_VIEW ,
                                Uri.parse( likeApps.get( position ).extra.split( "," )[ 1 ] ) ) );
                    } else {
                        if ( AppHelper.isAppInstalled( S_ExitActivity.this , likeApps.get( position ).packageName ) ) {
                            Intent launchIntent =
                                    getPackageManager().getLaunchIntentForPackage( likeApps.get( position ).packageName );
                            if( launchIntent!= null )
                                startActivity( launchIntent );
                        } else
                            startActivity( new Intent( Intent.ACTION_VIEW ,
                                    Uri.parse( AppHelper.getStoreUrl( likeApps.get( position ).packageName ) ) ) );
                    }
                }
            }
        } );

    }

    /**
     * Returns true only when the active network is connected or connecting and the Wi-Fi or the
     * mobile network also reports connected or connecting. For example, an active network of
     * another type with both of those down gives false, and a null NetworkInfo for a type the
     * device lacks counts as not connected.
     */
    public static boolean isNetworkAvailable( S_ExitActivity activity ) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(
                Context.CONNECTIVITY_SERVICE );
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if ( activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() ) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_WIFI );
            NetworkInfo mNetworkInfo = connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );
            // && binds tighter than ||, so this reads as mobile up or Wi-Fi up.
            if ( mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting() || ( networkInfo != null && networkInfo.isConnectedOrConnecting() ) ) {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    public void loadApps() {
        // Uses the MORE_APP_EXIT key, while the splash screen calls readApps with MORE_APP_SPLASH
        // for its own list.
        showApps( readApps( this , "MORE_APP_EXIT" ) );
    }

    /**
     * Reads the app list stored under key in "ad_pref", leaving out this app's own package. An
     * empty or missing value fails to parse and gives an empty list.
     */
    public static ArrayList<AppInfo> readApps( Activity activity , String key ) {
        // Called before AdManager.currentActivity is read below. The preferences and package
        // lookups go through that static field, not through the activity argument.
        AdManager.getInstance( activity );
        final ArrayList<AppInfo> arrayList = new ArrayList<AppInfo>();

        SharedPreferences sharedPreferences = AdManager.currentActivity.getSharedPreferences( "ad_pref" , Context.MODE_PRIVATE );
        try {
            // A stored value that is not a JSON array throws JSONException, which is caught at the
            // bottom, and the list built so far is returned.
            JSONArray jsonArray = new JSONArray( sharedPreferences.getString( key , "" ) );
            for ( int i = 0; i < jsonArray.length() ; i++ ) {
                JSONObject jsonObject = jsonArray.getJSONObject( i );
                // Entries for this app's own package are skipped. getString throws JSONException
                // when a field is missing, which ends the loop but keeps the entries already
                // added.
                if ( !jsonObject.getString( "app_packageName" ).equals(
                        AdManager.currentActivity.getPackageName() ) ) {
                    String appId = jsonObject.getString( "app_id" );
                    String appName = jsonObject.getString( "app_name" );
                    String packageName = jsonObject.getString( "app_packageName" );
                    String appLogo = jsonObject.getString( "app_logo" );
                    String status = jsonObject.getString( "app_status" );

                    // Random rating and size shown for each listed app
                    String appRating=(""+( 4.3f+( Math.random()*0.79f ))).substring( 0,3 );
                    // Size is 4.3 plus up to 7.79, to one decimal. For example, 4.3 + 3.1 = 7.4
                    // gives "7.4 MB", and 4.3 + 6.2 gives "10.5 MB".
                    String appSize=String.format( Locale.ROOT , "%.1f" , 4.3f+( Math.random()*7.79f ) )+" MB";
                    String installedPackage = jsonObject.getString( "app_packageName" );
                    boolean isInstalled = false;
                    try {
                        // getApplicationInfo throws NameNotFoundException for a package that is
                        // not on the device, so reaching the next line means the package is
                        // installed.
                        AdManager.currentActivity.getPackageManager().getApplicationInfo( installedPackage , 0 );
                        isInstalled = true;
                    } catch ( PackageManager.NameNotFoundException e ) {
                        // not installed
                    }
                    // Entries keep the JSON array order, and showApps slices the grids by that
                    // order.
                    arrayList.add( new AppInfo(appId, appName, packageName, appLogo, status, appRating, appSize, isInstalled ) );
                }
            }
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        return arrayList;
    }

    // Splits the list across the three grids, or shows the no-internet layout when it is empty.
    public void showApps( final ArrayList<AppInfo> arrayList ) {

        // Clearing first stops a reload from appending to lists filled by an earlier call, since
        // showAppGrids only adds.
        recommendedApps.clear();
        awesomeApps.clear();
        likeApps.clear();

        if ( arrayList.size() > 0 ) {
            noInternetLayout.setVisibility( View.GONE );

            // With fewer than 6 apps, for example 4, recommendCount is 4 and only the first grid
            // shows, holding indices 0 to 3.
            if( arrayList.size() < 6 ) {
                recommendCount=arrayList.size();
                showAppGrids(true,false,false,arrayList);
            }

            else {
                // From 6 apps on, the first grid takes indices 0 to 5.
                recommendCount=6;

                // With 6 to 10 apps, for example 8, awesomeCount is 8 and the second grid takes
                // indices 6 and 7. With exactly 6, the second grid is enabled but gets an empty
                // list.
                if( arrayList.size() <= 10 ) {
                    awesomeCount=arrayList.size();
                    showAppGrids(true,true,false,arrayList);
                }

                else {
                    // Above 10 apps, for example 15, the second grid takes indices 6 to 9 and the
                    // third grid takes indices 10 to 14.
                    awesomeCount=10;

                    if ( arrayList.size() <= 30 )
                        showAppGrids(true,true,true,arrayList);

                    else
                        showAppGrids(true,true,true,arrayList);
                }
            }


        }
        else {
            // An empty list, whether nothing was stored or parsing failed at the first entry,
            // shows this layout and leaves the grids and titles as they were.
            noInternetLayout.setVisibility( View.VISIBLE );
        }
    }

    /**
     * Appends slices of arrayList to the three lists using the counts set by showApps. It builds
     * an adapter for each enabled grid and shows that grid with its title, and hides the disabled
     * ones. The counts must already fit arrayList's size, or get throws.
     */
    public final void showAppGrids( boolean isRecommendedEnabled , boolean isAwesomeEnabled, boolean isLikeEnabled , ArrayList<AppInfo> arrayList ) {
        final AppListAdapter adapterRec1;
        final AppExitAdapter adapterRec2;
        final AppRatingAdapter adapterRec3;

        if( isRecommendedEnabled  )
        {
            // appsLayout is made visible only here, so it stays hidden unless the first grid is
            // enabled.
            appsLayout.setVisibility( View.VISIBLE );
            for ( int i = 0 ; i < recommendCount ; i++ ) {
                recommendedApps.add( arrayList.get( i ) );
            }

            adapterRec1 = new AppListAdapter( this, recommendedApps );

            // When this is called on the main thread, as it is from onCreate, runOnUiThread runs
            // the Runnable at once.
            runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    appGridView.setAdapter( adapterRec1 );
                }
            } );

            appGridView.setVisibility( View.VISIBLE );
            recommendTitle.setVisibility( View.VISIBLE );
        }
        else
        {
            appGridView.setVisibility( View.GONE );
            recommendTitle.setVisibility( View.GONE );
        }

        if( isAwesomeEnabled  )
        {

            // Starts at 6 because the first six entries went to the first grid.
            for ( int i = 6 ; i < awesomeCount ; i++ ) {
                awesomeApps.add( arrayList.get( i ) );
            }

            adapterRec2 = new AppExitAdapter( this, awesomeApps );

            runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    appGridView1.setAdapter( adapterRec2 );
                }
            } );

            appGridView1.setVisibility( View.VISIBLE );
            awesomeTitle.setVisibility( View.VISIBLE );
        }
        else
        {
            appGridView1.setVisibility( View.GONE );
            awesomeTitle.setVisibility( View.GONE );
        }

        if( isLikeEnabled  )
        {
            // Takes every remaining entry from index 10 to the end, with no upper limit.
            for ( int i = 10 ; i < arrayList.size() ; i++ ) {
                likeApps.add( arrayList.get( i ) );
            }

            adapterRec3 = new AppRatingAdapter( this, likeApps );

            runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    appGridView2.setAdapter( adapterRec3 );
                }
            } );

            appGridView2.setVisibility( View.VISIBLE );
            likeTitle.setVisibility( View.VISIBLE );
        }
        else
        {
            appGridView2.setVisibility( View.GONE );
            likeTitle.setVisibility( View.GONE );
        }

    }

    /**
     * The override is empty and does not call super, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the receiver created in the matching onResume.
        unregisterReceiver( networkReceiver );
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver, given this activity, is created on every resume.
        networkReceiver = new S_NetworkChangeReceiver( this );
        registerReceiver( networkReceiver , new IntentFilter( ConnectivityManager.CONNECTIVITY_ACTION ) );
    }

}
