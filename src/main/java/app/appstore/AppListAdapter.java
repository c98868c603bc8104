/*
 * Fills card rows from s_list_appstore_exit with AppInfo entries for an AdapterView. It recycles
 * views through a ListRowHolder stored as the row's tag. Each bind shows the name, loads the logo
 * with Glide and sets a label and a click action from the same three-way choice. An entry whose
 * name has a comma-separated second part opens that part as a link. Otherwise the entry launches
 * the installed app, or opens the store page returned by AppHelper.getStoreUrl.
 */
package app.appstore;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.splash.AppHelper;
import app.splash.AppInfo;

import dalnotro.recoverdeletedata.R;

public class AppListAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list, so the adapter always reflects that
     * list's current contents.
     */
    public ArrayList<AppInfo> items=new ArrayList<>();
    public Activity activity;
    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the boxed position, not the AppInfo at that position.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    public AppListAdapter(Activity activity, ArrayList<AppInfo> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ListRowHolder holder;
        // Views are inflated and looked up only for new rows; recycled rows give back their holder
        // through getTag, which depends on setTag below having run when they were created.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.s_list_appstore_exit, parent, false);
            holder = new ListRowHolder();
            holder.cardView = (CardView) convertView.findViewById(R.id.card_view1);
            holder.logoView = (ImageView) convertView.findViewById(R.id.imglogo);
            holder.nameView = (TextView) convertView.findViewById(R.id.txtname);

            holder.installView = (TextView) convertView.findViewById(R.id.txtInstall);
            // The blink animation is loaded once per inflated row, not on each bind.
            holder.installView.setAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.s_blink));
            convertView.setTag(holder);
        } else {
            holder = (ListRowHolder) convertView.getTag();
        }

        // The name field can carry "display,link"; the part before the first comma is the visible
        // title.
        holder.nameView.setText(this.items.get(position).name.split(",")[0]);

        // The checks run in a fixed order: a link part wins even for an installed app, so "Foo,x"
        // shows "Visit" whatever is installed.
        if (this.items.get(position).name.split(",").length > 1) {
            holder.installView.setText("Visit");

        } else if (AppHelper.isAppInstalled(this.activity, this.items.get(position).packageName)) {
            holder.installView.setText("Open");

        } else {
            holder.installView.setText("Install");

        }


        Glide.with(this.activity).load(this.items.get(position).logoUrl).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher)).into(holder.logoView);
        // position is final so the listener captures it; setting a new listener on every bind
        // keeps a reused card tied to the entry now shown.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {


                    // This branch order mirrors the label logic above, so the tapped action always
                    // matches the text the row shows.
                    if (AppListAdapter.this.items.get(position).name.split(",").length > 1) {
                        AppListAdapter.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppListAdapter.this.items.get(position).name.split(",")[1])));
                    } else if (AppHelper.isAppInstalled(AppListAdapter.this.activity, AppListAdapter.this.items.get(position).packageName)) {
                        // getLaunchIntentForPackage returns null for a package with no launcher
                        // entry, in which case nothing starts.
                        Intent i = AppListAdapter.this.activity.getPackageManager().getLaunchIntentForPackage(AppListAdapter.this.items.get(position).packageName);
                        if (i != null) {
                            AppListAdapter.this.activity.startActivity(i);
                        }
                    } else {
                        AppListAdapter.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppHelper.getStoreUrl(AppListAdapter.this.items.get(position).packageName))));
                    }
                } catch (ActivityNotFoundException e) {
                    // This catch covers all three startActivity calls, so a link that no app can
                    // open also shows this store-related message.
                    Toast.makeText(AppListAdapter.this.activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });


        System.gc();
        return convertView;
    }


    public static class ListRowHolder {
        public CardView cardView;
        public TextView installView;
        public ImageView logoView;
        public TextView nameView;

        public ListRowHolder() {
        }
    }
}
