/*
 * Shows AppInfo entries as rating cards from s_list_appstore_exit22 in an AdapterView, recycling
 * rows through a RatingRowHolder kept in the view tag. Like the other list adapters, each bind
 * sets the name, the Glide logo and a Visit, Open or Install label. The same choice drives the
 * click action. Each bind also draws a random rating between minRating and maxRating and rounds it
 * to one decimal. It then shows that value with a matching star image. The rating is not stored
 * per entry, so a row can show a different value each time it is bound.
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
import java.util.Locale;
import java.util.Random;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.splash.AppHelper;
import app.splash.AppInfo;

import dalnotro.recoverdeletedata.R;

public class AppRatingAdapter extends BaseAdapter {
    /**
     * This holds the latest random draw. It is written on every pass of the loop in getView and
     * read only right after.
     */
    public double currentRating;
    public Activity activity;
    public ArrayList<AppInfo> items=new ArrayList<>();
    /**
     * Together with minRating this bounds the draw: nextDouble is in [0, 1), so currentRating lies
     * in [4.3, 4.9) at these defaults.
     */
    public double maxRating = 4.9d;
    public double minRating = 4.3d;

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    public AppRatingAdapter(Activity activity, ArrayList<AppInfo> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RatingRowHolder holder;
        // A new row needs all six child views looked up, including the star image and the rating
        // text that only this adapter uses.
        if (convertView == null) {

            convertView = LayoutInflater.from(this.activity).inflate(R.layout.s_list_appstore_exit22, parent, false);
            holder = new RatingRowHolder();
            holder.cardView = (CardView) convertView.findViewById(R.id.card_view1);
            holder.logoView = (ImageView) convertView.findViewById(R.id.imglogo);
            holder.starView = (ImageView) convertView.findViewById(R.id.ivStar);
            holder.nameView = (TextView) convertView.findViewById(R.id.txtname);
            holder.ratingView = (TextView) convertView.findViewById(R.id.txtRating);
            holder.installView = (TextView) convertView.findViewById(R.id.txtInstall);
            // The blink animation is attached once, when the row is first created.
            holder.installView.setAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.s_blink));
            convertView.setTag(holder);
        } else {
            holder = (RatingRowHolder) convertView.getTag();
        }
        // The text before the first comma is the title; a part after it makes the entry a link.
        holder.nameView.setText(this.items.get(position).name.split(",")[0]);

        // Same order as the click handler: link part first, then installed app, then store, so the
        // label always describes what a tap will do.
        if (this.items.get(position).name.split(",").length > 1) {
            holder.installView.setText("Visit");

        } else if (AppHelper.isAppInstalled(this.activity, this.items.get(position).packageName)) {
            holder.installView.setText("Open");

        } else {
            holder.installView.setText("Install");

        }
        Glide.with(this.activity).load(this.items.get(position).logoUrl).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher)).into(holder.logoView);

        // A new Random is made on every bind, so scrolling a row out and back in can change its
        // shown rating.
        Random random = new Random();
        // The loop runs once per list item, and each pass writes the same two views, so the final
        // pass decides what stays on screen.
        for (int i = 0; i < this.items.size(); i++) {
            this.currentRating = (random.nextDouble() * (this.maxRating - this.minRating)) + this.minRating;
            // Worked example: r = 0.5 gives 4.3 + 0.5 * 0.6 = 4.6, formatted as "4.6". Draws of
            // 4.85 or more show as 4.8, the highest star.
            String formatted = String.format(Locale.ROOT, "%.1f", Double.valueOf(Math.min(this.currentRating, 4.8d)));
            // At the default bounds the capped value formats to one of 4.3 through 4.8, so exactly
            // one branch sets both text and star. Locale.ROOT above keeps a dot as the decimal
            // mark; with a comma locale the text would be "4,8" and no branch would match.
            if (formatted.equals("4.8")) {

                holder.ratingView.setText("4.8");
                holder.starView.setImageResource(R.mipmap.s_fstar4_8);
            }

            else if (formatted.equals("4.7")) {

                holder.ratingView.setText("4.7");
                holder.starView.setImageResource(R.mipmap.s_fstar4_7);
            } else if (formatted.equals("4.6")) {

                holder.ratingView.setText("4.6");
                holder.starView.setImageResource(R.mipmap.s_fstar4_6);
            } else if (formatted.equals("4.5")) {

                holder.ratingView.setText("4.5");
                holder.starView.setImageResource(R.mipmap.s_fstar4_5);
            } else if (formatted.equals("4.4")) {

                holder.ratingView.setText("4.4");
                holder.starView.setImageResource(R.mipmap.s_fstar4_4);
            } else if (formatted.equals("4.3")) {

                holder.ratingView.setText("4.3");
                holder.starView.setImageResource(R.mipmap.s_fstar4_3);
            }
        }
        // The listener is replaced on each bind and captures the final position, so a recycled
        // card acts on the entry it now shows.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (AppRatingAdapter.this.items.get(position).name.split(",").length > 1) {
                        AppRatingAdapter.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppRatingAdapter.this.items.get(position).name.split(",")[1])));
                    } else if (AppHelper.isAppInstalled(AppRatingAdapter.this.activity, AppRatingAdapter.this.items.get(position).packageName)) {
                        // A null launch intent (no launchable activity) makes the tap do nothing.
                        Intent mIntent = AppRatingAdapter.this.activity.getPackageManager().getLaunchIntentForPackage(AppRatingAdapter.this.items.get(position).packageName);
                        if (mIntent != null) {
                            AppRatingAdapter.this.activity.startActivity(mIntent);
                        }
                    } else {
                        AppRatingAdapter.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppHelper.getStoreUrl(AppRatingAdapter.this.items.get(position).packageName))));
                    }
                } catch (ActivityNotFoundException e) {
                    // Reached when no activity resolves the intent from any branch, including a
                    // web link.
                    Toast.makeText(AppRatingAdapter.this.activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        System.gc();
        return convertView;
    }


    public static class RatingRowHolder {
        public CardView cardView;
        public TextView installView;
        public ImageView logoView;
        public TextView nameView;
        public TextView ratingView;
        public ImageView starView;

        public RatingRowHolder() {
        }
    }
}
