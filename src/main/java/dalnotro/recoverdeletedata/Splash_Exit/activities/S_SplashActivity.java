/*
 * Runs the full-screen start screen. On Android 6.0 and later it asks for storage and contact
 * permissions, and it fills a three-column grid with the MORE_APP_SPLASH list read through
 * S_ExitActivity.readApps. Clicks on the menu button open a popup, and the start layout opens
 * MainActivity. Back opens S_ExitActivity with request code 3, and onActivityResult finishes this
 * screen when that activity returns RESULT_OK. An interstitial is requested on each resume, and a
 * connectivity receiver is registered in onResume and unregistered in onPause.
 */
package dalnotro.recoverdeletedata.Splash_Exit.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.appstore.AppSplashAdapter;

import app.splash.AdManager;

import dalnotro.recoverdeletedata.AppContent.MainActivity;
import dalnotro.recoverdeletedata.R;
import dalnotro.recoverdeletedata.Splash_Exit.parser.S_NetworkChangeReceiver;

public class S_SplashActivity extends Activity implements View.OnClickListener {
    public static final int defaultCode = 0;
    public ImageView menuButton;
    public RecyclerView appList;
    public RecyclerView.LayoutManager appLayoutManager;
    public AppSplashAdapter splashAdapter;
    public S_NetworkChangeReceiver networkReceiver;
    public LinearLayout startLayout,myCreationLayout;
    public Uri uri;
    

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The no-title feature must be requested before setContentView, which is why these window
        // calls come first.
        this.requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );
        setContentView( R.layout.s_activity_splash1 );

        // Runtime permission checks exist only from API 23, and older versions skip this block.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                List<String> permission = new ArrayList<>();
                List<String> permissionsNeeded = new ArrayList<>();
                // checkPermission adds each permission that is not granted to permission.
                // permissionsNeeded only collects labels, and the request uses permission alone.
                if ( !checkPermission( permission , Manifest.permission.READ_EXTERNAL_STORAGE ) )
                    permissionsNeeded.add( "Read Storage" );
                if ( !checkPermission( permission , Manifest.permission.WRITE_EXTERNAL_STORAGE ) )
                    permissionsNeeded.add( "Read Storage" );
                if ( !checkPermission( permission , Manifest.permission.READ_CONTACTS ) )
                    permissionsNeeded.add( "Read Contact" );
                if ( !checkPermission( permission , Manifest.permission.WRITE_CONTACTS ) )
                    permissionsNeeded.add( "Read Contact" );

                if ( permission.size() > 0 ) {
                    // Request code 111 is matched in onRequestPermissionsResult, which closes the
                    // screen if any of the four is denied.
                    requestPermissions( permission.toArray( new String[ permission.size() ] ) , 111 );
                }
            }
        }


       
        appList = findViewById( R.id.rv_splash_apps );
        menuButton = findViewById( R.id.menu );
        menuButton.setOnClickListener( this );

        startLayout=findViewById( R.id.ll_Start);
        startLayout.setOnClickListener( this  );

        myCreationLayout=findViewById( R.id.ll_Mycreation );
        myCreationLayout.setOnClickListener( this  );

        appList.setHasFixedSize( true );
        // Three columns, scrolling vertically, in normal order.
        appLayoutManager = new GridLayoutManager( this , 3 , GridLayoutManager.VERTICAL , false );
        appList.setLayoutManager( appLayoutManager );
        // Runs after the layout manager is set, so the adapter attaches to a configured list.
        loadApps();

    }

    @Override
    public void onBackPressed() {

        // interstitial stays null until an ad is available, so it is shown only when present,
        // after the exit screen is started.
        AdManager o = AdManager.getInstance(this);

        Intent intent = new Intent( this, S_ExitActivity.class );
        // Request code 3 is the one onActivityResult checks before finishing this screen.
        startActivityForResult( intent, 3 );

        if ( o.interstitial != null )
            o.interstitial.show( this );

    }

    // Fills the app grid from the MORE_APP_SPLASH list the settings response stored.
    public void loadApps() {
        // readApps leaves out this app's own package and returns an empty list when nothing is
        // stored, which leaves the grid empty.
        splashAdapter = new AppSplashAdapter( this , S_ExitActivity.readApps( this , "MORE_APP_SPLASH" ) );
        appList.setAdapter( splashAdapter );
    }

    @Override
    public void onClick( View v ) {
        // The menu button and both layouts share this listener, and ids without a case are
        // ignored.
        switch ( v.getId() ) {
            case R.id.menu:
                showPopup( v );
                break;

            case R.id.ll_Start:

                AdManager o = AdManager.getInstance(this);
                Intent intent = new Intent( S_SplashActivity.this, MainActivity.class );
                startActivity(intent);

                if ( o.interstitial != null )
                    o.interstitial.show( this );
                break;
        }
    }


    public void showPopup( View v ) {
        PopupMenu popup = new PopupMenu( this , v );
        new MenuInflater( this ).inflate( R.menu.splash_menu , popup.getMenu() );


        try {
            Field field = Class.forName( popup.getClass().getName() ).getDeclaredField( "mPopup" );
            field.setAccessible( true );
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        Menu menu1 = popup.getMenu();
        for ( int idx = 0 ; idx < menu1.size() ; idx++ ) {
            MenuItem item = menu1.getItem( idx );
            SubMenu subMenu = item.getSubMenu();
            if ( subMenu != null && subMenu.size() > 0 ) {
                for ( int idx1 = 0 ; idx1 < subMenu.size() ; idx1++ ) {
                    MenuItem subMenuItem = subMenu.getItem( idx1 );
                }
            }
        }

        popup.setOnMenuItemClickListener( new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick( MenuItem item ) {
                // Only the privacy policy item is handled. Returning false for any other item
                // leaves it to the default handling.
                if ( item.getItemId() == R.id.privacy_policy ) {
                    startActivity( new Intent( S_SplashActivity.this , S_WebActivity.class ) );
                    return true;
                }
                return false;
            }
        } );
        popup.show();
    }


    /**
     * Below API 23 it returns true and adds nothing. Otherwise a permission that is not granted is
     * always added to the list, and the method returns false only when no rationale should be
     * shown; Android reports that on the first request and after the user chose not to be asked
     * again.
     */
    public final boolean checkPermission( List<String> permission , String permissionName ) {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            if ( checkSelfPermission( permissionName ) != PackageManager.PERMISSION_GRANTED ) {
                permission.add( permissionName );
                if ( !shouldShowRequestPermissionRationale( permissionName ) )
                    return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult( int requestCode , int resultCode , Intent data ) {
        super.onActivityResult( requestCode , resultCode , data );
        if ( resultCode == Activity.RESULT_OK && requestCode == 3 ) {
            finish();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver( networkReceiver );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests an interstitial on each resume. The listener ignores close and failure, and
        // both click paths check interstitial for null before showing it.
        AdManager.getInstance( this ).loadInterstitial( this , new AdManager.AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed() {
            }
        } );
        networkReceiver = new S_NetworkChangeReceiver( this );
        registerReceiver( networkReceiver , new IntentFilter( ConnectivityManager.CONNECTIVITY_ACTION ) );
    }

    @TargetApi( Build.VERSION_CODES.M )
    @Override
    public void onRequestPermissionsResult( int requestCode , String[] permissions , int[] grantResults ) {
        switch ( requestCode ) {
            case 111: {
                // All four start as granted, so a permission left out of this request because it
                // was already granted passes the check. The loop then overwrites the requested
                // ones with their results.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put( Manifest.permission.WRITE_EXTERNAL_STORAGE , PackageManager.PERMISSION_GRANTED );
                perms.put( Manifest.permission.READ_EXTERNAL_STORAGE , PackageManager.PERMISSION_GRANTED );
                perms.put( Manifest.permission.READ_CONTACTS , PackageManager.PERMISSION_GRANTED );
                perms.put( Manifest.permission.WRITE_CONTACTS , PackageManager.PERMISSION_GRANTED );

                // Fill with results
                for ( int i = 0 ; i < permissions.length ; i++ )
                    perms.put( permissions[ i ] , grantResults[ i ] );
                // All four must be granted, otherwise a long toast is shown and the screen
                // finishes.
                if ( perms.get( Manifest.permission.READ_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED
                        && perms.get( Manifest.permission.WRITE_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED
                        && perms.get( Manifest.permission.READ_CONTACTS ) == PackageManager.PERMISSION_GRANTED
                        && perms.get( Manifest.permission.WRITE_CONTACTS ) == PackageManager.PERMISSION_GRANTED ) {
                } else {
                    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                        Toast.makeText( getApplicationContext() , "My App cannot run without Storage, Contact Permissions.\nRelaunch My App or allow permissions in Applications Settings" , Toast.LENGTH_LONG ).show();
                        finish();
                    }
                }
            }
            break;
            default: {
                // Any other request code goes to the default handling.
                super.onRequestPermissionsResult( requestCode , permissions , grantResults );
            }
            break;
        }
    }

}
