/*
 * Supplies AppInfo entries to a RecyclerView as cards from s_list_appstore_splash1, each showing a
 * title and a logo. onCreateViewHolder inflates a row and wraps it in a SplashHolder.
 * onBindViewHolder only sets the name and starts the Glide logo load. Click handling is set up
 * once per holder in its constructor. When tapped, it looks up the entry at the holder's current
 * adapter position. It then opens the link part of the name, launches the installed app or opens
 * the store page.
 */
package app.appstore;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.splash.AppHelper;
import app.splash.AppInfo;

import dalnotro.recoverdeletedata.R;

public class AppSplashAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The constructor stores the caller's list itself, so the item count and bound rows follow
     * that list.
     */
    public ArrayList<AppInfo> items=new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * This holds the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    public View inflatedView;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public AppSplashAdapter(Context context, ArrayList<AppInfo> items) {
        this.context = context;
        this.items = items;
        // The inflater is made once here from the context and reused for every row.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.inflatedView = this.inflater.inflate(R.layout.s_list_appstore_splash1, parent, false);
        return new SplashHolder(this.inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SplashHolder splashHolder = (SplashHolder) holder;
        // Only the part before the first comma is shown, so "Foo,x" displays "Foo".
        splashHolder.nameView.setText(this.items.get(i).name.split(",")[0]);
        // Load the logo as a bitmap
        Glide.with(this.context).asBitmap().load(this.items.get(i).logoUrl).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher)).into(splashHolder.logoView);
    }

    public class SplashHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView nameView;
        public ImageView logoView;

        /**
         * The listener is attached here, once per holder, not on each bind; it therefore reads the
         * position at click time through getAdapterPosition rather than capturing it.
         */
        public SplashHolder(View itemView) {
            super(itemView);


            this.nameView = (TextView) itemView.findViewById(R.id.txtName);
            // Marking the title selected lets it scroll as a marquee if the layout sets that
            // ellipsize mode.
            this.nameView.setSelected(true);
            this.logoView = (ImageView) itemView.findViewById(R.id.imgLogo);
            this.cardView = (CardView) itemView.findViewById(R.id.card_view);
            this.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // A name with a second comma part is treated as a web link and opened with
                        // ACTION_VIEW; the early return skips the install checks.
                        if (AppSplashAdapter.this.items.get(SplashHolder.this.getAdapterPosition()).name.split(",").length > 1) {
                            AppSplashAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppSplashAdapter.this.items.get(SplashHolder.this.getAdapterPosition()).name.split(",")[1])));
                            return;
                        }
                        if (AppHelper.isAppInstalled(AppSplashAdapter.this.context, AppSplashAdapter.this.items.get(SplashHolder.this.getAdapterPosition()).packageName)) {
                            // A null launch intent means the package has no launchable activity,
                            // and the tap then does nothing.
                            Intent mIntent = AppSplashAdapter.this.context.getPackageManager().getLaunchIntentForPackage(AppSplashAdapter.this.items.get(SplashHolder.this.getAdapterPosition()).packageName);
                            if (mIntent != null) {
                                AppSplashAdapter.this.context.startActivity(mIntent);
                            }
                            return;
                        }
                        // This is reached only for an entry with no link part whose app is not
                        // installed, and it opens the store page from AppHelper.getStoreUrl.
                        AppSplashAdapter.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppHelper.getStoreUrl(AppSplashAdapter.this.items.get(SplashHolder.this.getAdapterPosition()).packageName))));
                    } catch (ActivityNotFoundException e) {
                        // Any of the three startActivity calls can fail this way when no activity
                        // handles the intent.
                        Toast.makeText(AppSplashAdapter.this.context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
