/*
 * Binds a list of AppInfo entries to card rows inflated from s_list_appstore_exit1 for an
 * AdapterView. getView reuses a recycled row through the ExitRowHolder kept in its tag, then fills
 * in the name, an action label and a logo loaded by Glide. An entry's name can hold a second part
 * after a comma. Both the label and the card's click action use that part, or whether the app is
 * installed, to choose one of three actions: open a web link, launch the app, or open its store
 * page.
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

public class AppExitAdapter extends BaseAdapter {

    /**
     * The constructor keeps the caller's list itself, so getCount and getView read whatever that
     * list holds when they are called.
     */
    public ArrayList<AppInfo> items=new ArrayList<>();
    public Activity activity;
    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the boxed position rather than the AppInfo, so code that needs the entry
        // must index items itself.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }
    public AppExitAdapter(Activity activity, ArrayList<AppInfo> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ExitRowHolder holder;
        // A null convertView means there is no row to recycle, so a row is inflated and its child
        // views are looked up once; later binds take them from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.s_list_appstore_exit1, parent, false);

            holder = new ExitRowHolder();
            holder.cardView = (CardView) convertView.findViewById(R.id.card_view1);
            holder.logoView = (ImageView) convertView.findViewById(R.id.imglogo);
            holder.nameView = (TextView) convertView.findViewById(R.id.txtname);

            holder.installView = (TextView) convertView.findViewById(R.id.txtInstall);
            // The blink animation is attached only when the row is created, so a recycled row
            // keeps the animation it already has.
            holder.installView.setAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.s_blink));
            convertView.setTag(holder);
        } else {
            holder = (ExitRowHolder) convertView.getTag();
        }

        // Only the text before the first comma is shown: "Foo,x" displays "Foo", and a name with
        // no comma is shown whole.
        holder.nameView.setText(this.items.get(position).name.split(",")[0]);

        // A second comma part labels the row "Visit"; otherwise the install check picks "Open" or
        // "Install". String.split drops trailing empty parts, so "Foo," has length 1 and is
        // handled like a plain package entry.
        if (this.items.get(position).name.split(",").length > 1) {
            holder.installView.setText("Visit");

        } else if (AppHelper.isAppInstalled(this.activity, this.items.get(position).packageName)) {
            holder.installView.setText("Open");

        } else {
            holder.installView.setText("Install");

        }


        Glide.with(this.activity).load(this.items.get(position).logoUrl).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher)).into(holder.logoView);
        // Each bind sets a new listener in place of the old one, so a recycled row acts on its
        // current position; its branches match the label chosen above.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (items.get(position).name.split(",").length > 1) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).name.split(",")[1])));
                    } else if (AppHelper.isAppInstalled(activity, items.get(position).packageName)) {
                        // The launch intent is null when the package has no launchable activity,
                        // and the click then does nothing.
                        Intent mIntent = activity.getPackageManager().getLaunchIntentForPackage(items.get(position).packageName);
                        if (mIntent != null) {
                            activity.startActivity(mIntent);
                        }
                    } else {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppHelper.getStoreUrl(items.get(position).packageName))));
                    }

                } catch (ActivityNotFoundException e) {
                    // Any branch lands here if no activity can handle its intent, including a web
                    // link with no browser, not only the store page.
                    Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });


        System.gc();
        return convertView;
    }


    public static class ExitRowHolder {
        public CardView cardView;
        public TextView installView;
        public ImageView logoView;
        public TextView nameView;

        public ExitRowHolder() {
        }
    }


}
