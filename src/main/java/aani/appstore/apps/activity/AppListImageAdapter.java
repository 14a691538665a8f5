/*
 * Feeds a ListView of AppItem entries whose images are fetched with Picasso: the featured row at
 * position 0 loads the first app's featured image, and every other row loads app icons. getView
 * picks a featured row, a three-app row from bindRow, a single-app row from populateItem, or an
 * invisible one-pixel placeholder for a position already drawn inside a three-app row. The widget
 * fields are overwritten by each bind, so click listeners capture positions instead. Taps on a
 * layout or its button reach openApp, which launches the app if installed and opens its store page
 * otherwise.
 */
package aani.appstore.apps.activity;

import aani.appstore.apps.AppResources;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AppListImageAdapter extends BaseAdapter {

    Context context;
    ArrayList<AppItem> apps;

    LayoutInflater layoutInflater;

    /**
     * Scratch references to the widgets of the row being bound; any later bind replaces them.
     */
    RelativeLayout firstAppLayout, secondAppLayout, thirdAppLayout;
    Button downloadButton, firstActionButton, secondActionButton, thirdActionButton;
    ImageView firstAppIcon, secondAppIcon, featuredAppImage, thirdAppIcon;
    TextView downloadCountText, appNameText;
    RatingBar ratingBar;

    public AppListImageAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int i) {
        // No item object is exposed; each row's listeners act on the app list directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new layout is inflated on every call; the view handed in for reuse is replaced in
        // every branch.
        layoutInflater = LayoutInflater.from(context);
        if (position == 0) {
            view = layoutInflater.inflate(AppResources.AppLayouts.app_list_item2, viewGroup, false);
            firstAppLayout = (RelativeLayout) view.findViewById(AppResources.AppIds.rel_app1);
            featuredAppImage = (ImageView) view.findViewById(AppResources.AppIds.app1);
            downloadButton = (Button) view.findViewById(AppResources.AppIds.btn_download);

            setButtonLabel(apps.get(position).getPackageName(), downloadButton);
            // Picasso loads the image asynchronously and sets it when ready, so the row is
            // returned before the image shows.
            Picasso.with(context).load(apps.get(position).getFeaturedImage()).into(featuredAppImage);


            firstAppLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openApp(apps.get(position).getPackageName().trim());
                }
            });
            // Turning focus off keeps the button from taking focus away from the ListView row that
            // contains it.
            downloadButton.setFocusable(false);
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openApp(apps.get(position).getPackageName().trim());
                }
            });

        } else if (position == 1) {
            // Since 1 % 10 == 1, this is size >= 5: apps 1 to 3 then share a row, and positions 2
            // and 3 collapse under the matching 4 < size tests below.
            if (position % 10 == 1 && ((position + 3) < apps.size())) {
                view = layoutInflater.inflate(AppResources.AppLayouts.app_list_item1, viewGroup, false);
                bindRow(view, position);
            } else {
                view = layoutInflater.inflate(AppResources.AppLayouts.apps_list_item, viewGroup, false);
                populateItem(view, position);
            }
        } else if (position == 2 || position == 3) {
            // 2 + 2 and 3 + 1 both equal 4, so these mirror the position 1 test and hide rows
            // whose apps position 1 already shows.
            if (position % 10 == 2 && ((position + 2) < apps.size())) {
                view = layoutInflater.inflate(AppResources.AppLayouts.app_list_item1, viewGroup, false);
                // ListView still needs a view at this index, so it stays but is invisible and 1
                // pixel tall; inflating with the parent supplied its layout params.
                view.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = 1;
            } else if (position % 10 == 3 && ((position + 1) < apps.size())) {
                view = layoutInflater.inflate(AppResources.AppLayouts.app_list_item1, viewGroup, false);
                view.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = 1;
            } else {

                view = layoutInflater.inflate(AppResources.AppLayouts.apps_list_item, viewGroup, false);
                populateItem(view, position);
            }
        }
        else {
            // Past position 3, each position ending in 0 may start a row. With 15 apps, position
            // 10 shows 10 to 12 since 13 < 15, 11 and 12 collapse, 13 and 14 are single rows; with
            // 13 apps, 13 < 13 fails and 10 to 12 are single rows too.
            if (position % 10 == 0 && ((position + 3) < apps.size())) {
                view = layoutInflater.inflate(AppResources.AppLayouts.app_list_item1, viewGroup, false);
                bindRow(view, position);
            } else if ((position % 10 == 1 || position % 10 == 2) && ((position - position % 10 + 3) < apps.size())) {
                view = layoutInflater.inflate(AppResources.AppLayouts.app_list_item1, viewGroup, false);
                view.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = 1;
            } else {
                view = layoutInflater.inflate(AppResources.AppLayouts.apps_list_item, viewGroup, false);
                populateItem(view, position);
            }
        }
        return view;
    }

    /**
     * Resolves the single-app layout's widgets into the shared fields used by populateItem.
     */
    public void findViews(View view) {
        firstAppLayout = (RelativeLayout) view.findViewById(AppResources.AppIds.rel_app1);
        firstAppIcon = (ImageView) view.findViewById(AppResources.AppIds.app_icon);
        downloadCountText = (TextView) view.findViewById(AppResources.AppIds.app_downloads);
        appNameText = (TextView) view.findViewById(AppResources.AppIds.app_name);
        ratingBar = (RatingBar) view.findViewById(AppResources.AppIds.app_rating);
        firstActionButton = (Button) view.findViewById(AppResources.AppIds.dnld_icon);
    }

    // Binds a row showing three apps: position, position + 1 and position + 2.
    public void bindRow(View view, final int position) {
        // Requires position + 2 in range; getView only calls this after checking position + 3 <
        // size.
        firstAppLayout = (RelativeLayout) view.findViewById(AppResources.AppIds.rel_app1);
        secondAppLayout = (RelativeLayout) view.findViewById(AppResources.AppIds.rel_app2);
        thirdAppLayout = (RelativeLayout) view.findViewById(AppResources.AppIds.rel_app3);

        firstAppIcon = (ImageView) view.findViewById(AppResources.AppIds.app_icon);
        secondAppIcon = (ImageView) view.findViewById(AppResources.AppIds.app2);
        thirdAppIcon = (ImageView) view.findViewById(AppResources.AppIds.app3);
        firstActionButton = (Button) view.findViewById(AppResources.AppIds.dnld_icon);
        secondActionButton = (Button) view.findViewById(AppResources.AppIds.dnld_icon1);
        thirdActionButton = (Button) view.findViewById(AppResources.AppIds.dnld_icon2);

        setButtonLabel(apps.get(position).getPackageName().trim(), firstActionButton);

        // Each of the three icons is loaded asynchronously into its own ImageView.
        Picasso.with(context).load(apps.get(position).getIcon()).into(firstAppIcon);

        firstAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openApp(apps.get(position).getPackageName().trim());
            }
        });

        firstActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openApp(apps.get(position).getPackageName().trim());
            }
        });

        Picasso.with(context).load(apps.get(position + 1).getIcon()).into(secondAppIcon);
        setButtonLabel(apps.get(position + 1).getPackageName().trim(), secondActionButton);


        secondAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openApp(apps.get(position + 1).getPackageName().trim());
            }
        });

        secondActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openApp(apps.get(position + 1).getPackageName().trim());
            }
        });

        Picasso.with(context).load(apps.get(position + 2).getIcon()).into(thirdAppIcon);
        setButtonLabel(apps.get(position + 2).getPackageName().trim(), thirdActionButton);


        thirdAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openApp(apps.get(position + 2).getPackageName().trim());
            }
        });

        thirdActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openApp(apps.get(position + 2).getPackageName().trim());
            }
        });
    }

    public void openInMarket(String packageName) {
        // Opens the package's store details page; FLAG_ACTIVITY_NEW_TASK allows starting it from a
        // non-Activity context.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(String.format("market://details?id=%1$s", packageName)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void setButtonLabel(String packageName, Button button) {
        // Apps not installed keep the button text from the layout.
        if (AppUtils.isAppInstalled(packageName, context)) {
            button.setText("Open");
        }
    }

    /**
     * Must look up the widgets before filling them, since the fields may still refer to another
     * row.
     */
    public void populateItem(View view, final int position) {
        findViews(view);

        appNameText.setText(apps.get(position).getName());
        downloadCountText.setText(apps.get(position).getDownloadCount());
        // The rating string has to be a parseable float; otherwise Float.parseFloat throws while
        // the row is built.
        ratingBar.setRating(Float.parseFloat(apps.get(position).getRating()));
        setButtonLabel(apps.get(position).getPackageName().trim(), firstActionButton);
        Picasso.with(context).load(apps.get(position).getIcon()).into(firstAppIcon);
        firstAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openApp(apps.get(position).getPackageName().trim());
            }
        });
        firstActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openApp(apps.get(position).getPackageName().trim());
            }
        });

    }

    public void launchApp(String packageName) {
        // Packages with no launcher activity give a null intent, so nothing starts.
        Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (appIntent != null) {
            context.startActivity(appIntent);
        }
    }

    public void openApp(String packageName) {
        // The install check runs again at tap time, so the result can differ from the button label
        // set at bind time.
        if (AppUtils.isAppInstalled(packageName, context)) {
            launchApp(packageName);
        } else {
            openInMarket(packageName);
        }
    }
}
