/*
 * Feeds a ListView of AppInfo entries whose rows take one of three shapes: a featured row at
 * position 0, a row showing three apps, or a single-app row with name, downloads and rating.
 * getView picks the shape from the position and the list size, inflates a fresh layout on each
 * call, and binds it through populateItem or bindRow. Positions already drawn inside a three-app
 * row get an invisible one-pixel placeholder instead. Each tap ends in openApp, which launches an
 * installed app or opens its store page otherwise.
 */
package aani.appstore.apps.activity;

import aani.appstore.apps.AppResources;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {

    Context context;
    ArrayList<AppInfo> apps;
    LayoutInflater layoutInflater;
    /**
     * Widgets of whichever row was bound most recently; every bind overwrites them, so the click
     * listeners capture the position, never these fields.
     */
    RelativeLayout firstAppLayout, secondAppLayout, thirdAppLayout;
    Button downloadButton, firstActionButton, secondActionButton, thirdActionButton;
    ImageView firstAppIcon, secondAppIcon, featuredAppImage, thirdAppIcon;
    TextView downloadCountText, appNameText;
    RatingBar ratingBar;

    public AppListAdapter(Context context, ArrayList<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        // One row per app, including the placeholder rows standing in for apps shown inside a
        // three-app row.
        return apps.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows expose no item object, so AdapterView.getItemAtPosition yields null; taps are
        // handled by listeners set on each row's widgets.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The recycled view passed in is never reused: every branch below replaces it with a newly
        // inflated layout.
        layoutInflater = LayoutInflater.from(context);
        // The featured row binds only an image and a button for the first app, with no name,
        // download count or rating.
        if (position == 0) {
            view = layoutInflater.inflate(AppResources.AppLayouts.app_list_item2, viewGroup, false);
            firstAppLayout = (RelativeLayout) view.findViewById(AppResources.AppIds.rel_app1);
            featuredAppImage = (ImageView) view.findViewById(AppResources.AppIds.app1);
            downloadButton = (Button) view.findViewById(AppResources.AppIds.btn_download);

            setButtonLabel(apps.get(position).getPackageName(), downloadButton);
            featuredAppImage.setBackgroundResource(getIconResId(position));


            firstAppLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openApp(apps.get(position).getPackageName().trim());
                }
            });

            // A focusable button inside a ListView row stops the row from taking focus and item
            // clicks, so focus is turned off here.
            downloadButton.setFocusable(false);
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openApp(apps.get(position).getPackageName().trim());
                }
            });
        } else if (position == 1) {
            // At position 1, position % 10 == 1 always holds, so the test reduces to size >= 5:
            // then apps 1, 2 and 3 share one row, otherwise app 1 gets its own row. The row needs
            // one app beyond its third, the same threshold the guards for positions 2 and 3 use.
            if (position % 10 == 1 && ((position + 3) < apps.size())) {
                view = layoutInflater.inflate(AppResources.AppLayouts.app_list_item1, viewGroup, false);
                bindRow(view, position);
            } else {
                view = layoutInflater.inflate(AppResources.AppLayouts.apps_list_item, viewGroup, false);
                populateItem(view, position);
            }
        } else if (position == 2 || position == 3) {
            // Both guards reduce to 4 < size, the test that made position 1 a three-app row, so
            // apps 2 and 3 are already shown and their rows collapse; otherwise each gets a
            // single-app row.
            if (position % 10 == 2 && ((position + 2) < apps.size())) {
                view = layoutInflater.inflate(AppResources.AppLayouts.app_list_item1, viewGroup, false);
                hideView(view);
            } else if (position % 10 == 3 && ((position + 1) < apps.size())) {
                view = layoutInflater.inflate(AppResources.AppLayouts.app_list_item1, viewGroup, false);
                hideView(view);
            } else {
                view = layoutInflater.inflate(AppResources.AppLayouts.apps_list_item, viewGroup, false);
                populateItem(view, position);
            }
        }
        else {
            // From position 4 on, rows group by tens: a position ending in 0 starts a three-app
            // row when at least three more apps follow it. With 20 apps, position 10 shows apps
            // 10, 11 and 12 because 13 < 20; with 12 apps, 13 < 12 fails and all three get single
            // rows. Positions ending in 3 to 9 are always single rows.
            if (position % 10 == 0 && ((position + 3) < apps.size())) {
                view = layoutInflater.inflate(AppResources.AppLayouts.app_list_item1, viewGroup, false);
                bindRow(view, position);
            } else if ((position % 10 == 1 || position % 10 == 2) && ((position - position % 10 + 3) < apps.size())) {
                view = layoutInflater.inflate(AppResources.AppLayouts.app_list_item1, viewGroup, false);
                hideView(view);
            } else {
                view = layoutInflater.inflate(AppResources.AppLayouts.apps_list_item, viewGroup, false);
                Log.e("viewndint","Int:"+position+" View:"+view);
                populateItem(view, position);
            }
        }
        return view;
    }

    /**
     * findViews must run first; until then the shared fields still point at the previous row's
     * widgets.
     */
    private void populateItem(View view, final int position) {
        findViews(view);

        appNameText.setText(apps.get(position).getName());
        downloadCountText.setText(apps.get(position).getDownloads());
        // The rating text must parse as a float, or Float.parseFloat throws and the row is never
        // returned.
        ratingBar.setRating(Float.parseFloat(apps.get(position).getRating()));
        setButtonLabel(apps.get(position).getPackageName().trim(), firstActionButton);
        firstAppIcon.setBackgroundResource(getIconResId(position));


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

    // Binds a row showing three apps: position, position + 1 and position + 2.
    private void bindRow(View view, final int position) {
        // getView calls this only when position + 3 < size, so the indices position + 1 and
        // position + 2 used below are in range.
        firstAppLayout = (RelativeLayout) view.findViewById(AppResources.AppIds.rel_app1);
        secondAppLayout = (RelativeLayout) view.findViewById(AppResources.AppIds.rel_app2);
        thirdAppLayout = (RelativeLayout) view.findViewById(AppResources.AppIds.rel_app3);

        firstAppIcon = (ImageView) view.findViewById(AppResources.AppIds.app_icon);
        secondAppIcon = (ImageView) view.findViewById(AppResources.AppIds.app2);
        thirdAppIcon = (ImageView) view.findViewById(AppResources.AppIds.app3);

        firstActionButton = (Button) view.findViewById(AppResources.AppIds.dnld_icon);
        secondActionButton = (Button) view.findViewById(AppResources.AppIds.dnld_icon1);
        thirdActionButton = (Button) view.findViewById(AppResources.AppIds.dnld_icon2);

        firstAppIcon.setBackgroundResource(getIconResId(position));
        setButtonLabel(apps.get(position).getPackageName().trim(), firstActionButton);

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

        setButtonLabel(apps.get(position + 1).getPackageName().trim(), secondActionButton);

        secondAppIcon.setBackgroundResource(getIconResId(position+1));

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

        setButtonLabel(apps.get(position + 2).getPackageName().trim(), thirdActionButton);

        thirdAppIcon.setBackgroundResource(getIconResId(position + 2));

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

    /**
     * The icon name is trimmed and looked up among this package's drawables; getIdentifier returns
     * 0 when no drawable has that name, and setBackgroundResource(0) then clears the background.
     */
    public int getIconResId(int position) {
        return context.getResources().getIdentifier(apps.get(position).getIcon().trim(), "drawable", context.getPackageName());
    }

    // Collapses a row whose app is already shown in a preceding three-app row.
    void hideView(View view) {
        // A view must still be returned for this position, so it is hidden and shrunk to 1 pixel.
        // Inflating with the parent attached layout params, so getLayoutParams is not null, and
        // the height is edited on that object in place.
        view.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = 1;
    }

    public void openInMarket(String packageName) {
        // FLAG_ACTIVITY_NEW_TASK lets the store page start even when the context is not an
        // Activity.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(String.format("market://details?id=%1$s", packageName)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void setButtonLabel(String packageName, Button button) {
        // Only installed apps get a new label; other buttons keep the text their layout defines.
        if (AppUtils.isAppInstalled(packageName, context)) {
            button.setText("Open");
        }
    }

    /**
     * Resolves only the single-app layout's widgets; the featured and three-app layouts are looked
     * up in getView and bindRow.
     */
    public void findViews(View view) {
        firstAppLayout = (RelativeLayout) view.findViewById(AppResources.AppIds.rel_app1);
        firstAppIcon = (ImageView) view.findViewById(AppResources.AppIds.app_icon);
        downloadCountText = (TextView) view.findViewById(AppResources.AppIds.app_downloads);
        appNameText = (TextView) view.findViewById(AppResources.AppIds.app_name);
        ratingBar = (RatingBar) view.findViewById(AppResources.AppIds.app_rating);
        firstActionButton = (Button) view.findViewById(AppResources.AppIds.dnld_icon);
    }

    public void launchApp(String packageName) {
        // getLaunchIntentForPackage returns null for a package with no launcher activity, and the
        // tap then does nothing.
        Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (appIntent != null) {
            context.startActivity(appIntent);
        }
    }

    public void openApp(String packageName) {
        // Install state is checked when tapped, not when bound, so a row drawn before an install
        // still launches the app.
        if (AppUtils.isAppInstalled(packageName, context)) {
            launchApp(packageName);
        } else {
            openInMarket(packageName);
        }
    }
}
