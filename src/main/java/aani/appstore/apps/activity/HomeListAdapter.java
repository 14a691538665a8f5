/*
 * Backs the home list from AppInfo items whose icons are drawable resources named by the icon
 * string. Position 0 shows the featured app; later items are grouped three per visible row under a
 * header taken in turn from sectionHeaders, and filler positions are hidden. Cards and buttons
 * launch an installed app or open its market page, with buttons labelled "Open" for installed
 * apps. The widget fields are overwritten on each bind, while click listeners capture the position
 * and the list, so each row keeps its own targets.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * HOMEPAGE LIST ADAPTER
 */
public class HomeListAdapter extends BaseAdapter {
    ArrayList<AppInfo> apps;
    Context context;
    LayoutInflater inflater;
    RelativeLayout firstCard;
    RelativeLayout secondCard;
    RelativeLayout thirdCard;
    ImageView firstIcon;
    ImageView secondIcon;
    ImageView thirdIcon;
    Button firstButton;
    Button secondButton;
    Button thirdButton;
    ImageView featuredIcon;
    Button featuredButton;
    TextView firstName;
    TextView secondName;
    TextView thirdName;
    TextView sectionTitle;
    /**
     * Mixed-case header titles, used one per visible row and cycled after the sixth.
     */
    String[] sectionHeaders = {"Must have Apps", "Daily 3 Apps", "New Apps", "Top Apps", "Popular Apps", "Apps for Fun"};

    /**
     * HomeListAdapter Constructor
     */
    public HomeListAdapter(Context context, ArrayList<AppInfo> apps) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Stores the caller's list reference; getCount and the binding code read it live.
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Section Binding
     */
    private void bindRow(View v, int position) {
        // Fills the shared widget fields from this row; sectionTitle must be set here before
        // getView writes the header into it.
        firstCard = (RelativeLayout) v.findViewById(AppResources.AppIds.rel_app1);
        secondCard = (RelativeLayout) v.findViewById(AppResources.AppIds.rel_app2);
        thirdCard = (RelativeLayout) v.findViewById(AppResources.AppIds.rel_app3);
        firstIcon = (ImageView) v.findViewById(AppResources.AppIds.app_icon);
        secondIcon = (ImageView) v.findViewById(AppResources.AppIds.app2);
        thirdIcon = (ImageView) v.findViewById(AppResources.AppIds.app3);
        firstButton = (Button) v.findViewById(AppResources.AppIds.dnld_icon);
        secondButton = (Button) v.findViewById(AppResources.AppIds.dnld_icon1);
        thirdButton = (Button) v.findViewById(AppResources.AppIds.dnld_icon2);
        sectionTitle = (TextView) v.findViewById(AppResources.AppIds.apps_tittle);
        firstName = (TextView) v.findViewById(AppResources.AppIds.app_name);
        secondName = (TextView) v.findViewById(AppResources.AppIds.app_name2);
        thirdName = (TextView) v.findViewById(AppResources.AppIds.app_name3);

        // Items at position+1 and position+2 are bound only when they fall inside the list. With 5
        // items, the row at position 4 shows only item 4 and leaves the other name fields as
        // inflated.
        firstName.setText(apps.get(position).getName());
        if (position + 1 < apps.size()) secondName.setText(apps.get(position + 1).getName());
        if (position + 2 < apps.size()) thirdName.setText(apps.get(position + 2).getName());
        // Icons are set as view backgrounds from resources looked up by name, not loaded from a
        // URL.
        firstIcon.setBackgroundResource(getDrawableId(position));
        updateButton(apps.get(position).getPackageName(), firstButton);
        if (position + 1 < apps.size()) updateButton(apps.get(position + 1).getPackageName(), secondButton);
        if (position + 2 < apps.size()) updateButton(apps.get(position + 2).getPackageName(), thirdButton);
        // Listeners read apps.get(...) at tap time and trim the package name, so stray spaces in
        // the data do not spoil the install check or the launch.
        firstCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrInstall(apps.get(position).getPackageName().trim());
            }
        });

        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrInstall(apps.get(position).getPackageName().trim());
            }
        });
        // When the neighbour is missing, the card becomes invisible but still occupies its space.
        if (position + 1 < apps.size()) secondIcon.setBackgroundResource(getDrawableId(position + 1));
        else secondCard.setVisibility(View.INVISIBLE);
        secondCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrInstall(apps.get(position + 1).getPackageName().trim());
            }
        });

        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrInstall(apps.get(position + 1).getPackageName().trim());
            }
        });
        if (position + 2 < apps.size()) thirdIcon.setBackgroundResource(getDrawableId(position + 2));
        else thirdCard.setVisibility(View.INVISIBLE);
        thirdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrInstall(apps.get(position + 2).getPackageName().trim());
            }
        });

        thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrInstall(apps.get(position + 2).getPackageName().trim());
            }
        });
    }

    /**
     * Get Drawable Id
     */
    public int getDrawableId(int position) {
        // Trims the item's icon string and resolves it as a drawable in this app's package; for
        // example, " ic_camera " looks up drawable ic_camera. getIdentifier returns 0 when no such
        // resource exists.
        return context.getResources().getIdentifier(apps.get(position).getIcon().trim(), "drawable", context.getPackageName());
    }

    /**
     * Function to open Market
     */
    public void openMarket(String packageName) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", packageName)));
        // The new-task flag lets the start succeed even when the adapter's context is not an
        // Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Function to check if App is installed and change Button text
     */
    public void updateButton(String packageName, Button button) {
        // Only switches the label to "Open"; an app that is not installed keeps the layout's
        // default text.
        if (AppUtils.isAppInstalled(packageName, context)) {
            button.setText("Open");
        }
    }

    /**
     * Function to launch application
     */
    public void launchApp(String packageName) {
        Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // With no launcher intent, the package has nothing to start and the tap is ignored.
        if (i != null) context.startActivity(i);
    }

    /**
     * Function to open market if app is not installed or launch app if app is installed
     */
    public void openOrInstall(String packageName) {
        // The installed check runs at tap time, so it reflects installs made after the row was
        // drawn.
        if (AppUtils.isAppInstalled(packageName, context)) {
            launchApp(packageName);
        } else openMarket(packageName);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The incoming view is overwritten below, and each call inflates a new layout.
        View v = view;
        // The first item is the featured app, with its own layout and an icon from getDrawableId.
        if (position == 0) {
            v = inflater.inflate(AppResources.AppLayouts.app_list_item2, viewGroup, false);
            firstCard = (RelativeLayout) v.findViewById(AppResources.AppIds.rel_app1);
            featuredIcon = (ImageView) v.findViewById(AppResources.AppIds.app1);
            featuredButton = (Button) v.findViewById(AppResources.AppIds.btn_download);
            updateButton(apps.get(position).getPackageName(), featuredButton);
            featuredIcon.setBackgroundResource(getDrawableId(position));
            firstCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openOrInstall(apps.get(position).getPackageName().trim());
                }
            });

            // Keeps the button from taking focus away from the list row.
            featuredButton.setFocusable(false);
            featuredButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openOrInstall(apps.get(position).getPackageName().trim());
                }
            });
        } else {
            v = inflater.inflate(AppResources.AppLayouts.homepage_list_item1, viewGroup, false);
            // Rows start at positions 1, 4, 7 and so on, each holding that item and the next two.
            if ((position - 1) % 3 == 0) {

                bindRow(v, position);
                // The header index is ((position - 1) / 3) modulo 6. For example, position 13
                // gives 4, which is "Popular Apps", and position 22 gives 7 % 6 = 1, which is
                // "Daily 3 Apps".
                sectionTitle.setText(sectionHeaders[(position - 1) / 3 % sectionHeaders.length]);
            } else {
                // Items at other positions were already drawn by the row before them, so their
                // views are hidden.
                v.setVisibility(View.INVISIBLE);
                // Shrinking the height to one pixel stops the hidden view from leaving a full-size
                // gap, which INVISIBLE alone would keep.
                v.getLayoutParams().height = 1;
            }
        }
        return v;
    }
}
