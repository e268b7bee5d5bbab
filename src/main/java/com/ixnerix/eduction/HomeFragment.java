/*
 * Builds the home screen's grid of seven fixed tiles, each with a title and an icon. A click on a
 * tile chooses the activity to open by matching the tile's title, and it passes that title along
 * as the "type" extra. Country opens Country and News Reading opens Readings. KBC Quiz, Topics,
 * Economic Question and Question Answers all open StartActivityActivitys.
 */
package com.ixnerix.eduction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.softlabsindia.custom.PoppinsSemiBold;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {


    GridView lv;
    CustomListview adpts;
    /**
     * Tile data in grid order; the adapter shares this same list instance.
     */
    List<Samplekeys> list = new ArrayList<>();
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layoutView = inflater.inflate(R.layout.fragment_home, container, false);

        lv = layoutView.findViewById(R.id.list);

        // The click handler matches these titles with equalsIgnoreCase, so renaming a tile here
        // also needs the matching check changed there.
        list.add(new Samplekeys("Country", R.drawable.quizes));
        list.add(new Samplekeys("Economic Question", R.mipmap.ic_launcher));
        list.add(new Samplekeys("Math Quiz", R.mipmap.ic_launcher));
        list.add(new Samplekeys("KBC Quiz", R.mipmap.ic_launcher));
        list.add(new Samplekeys("Topics", R.mipmap.ic_launcher));
        list.add(new Samplekeys("Question Answers", R.mipmap.ic_launcher));
        list.add(new Samplekeys("News Reading", R.mipmap.ic_launcher));

        // getActivity() supplies both the Context and the inflater service for the adapter.
        adpts = new CustomListview(getActivity(), list);
        lv.setAdapter(adpts);
        return layoutView;
    }

    /**
     * Adapter that inflates one dashboard tile for each entry and wires its click to start the
     * matching activity.
     */
    private class CustomListview extends BaseAdapter {
        LayoutInflater inflater;
        Context ctx;
        List<Samplekeys> list;

        public CustomListview(Activity ctx, List<Samplekeys> list) {
            this.ctx = ctx;
            this.list = list;
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Returns the position itself, boxed as an Integer, not the Samplekeys entry; getItemId
         * likewise returns the position.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new tile on every call and ignores the recycled view argument; with a
            // null parent, the layout params of the item's root are not applied.
            View myview = inflater.inflate(R.layout.dashboard_list_item, null);
            PoppinsSemiBold ttls = myview.findViewById(R.id.ttls);
            // Declared final so the click listener below can capture it.
            final Samplekeys samplekeys = list.get(i);
            ImageView imgs = myview.findViewById(R.id.imgs);

            ttls.setText(samplekeys.getTitle());
            imgs.setImageResource(samplekeys.getIcon());

            // The checks are separate ifs, not else-ifs, but the titles are all distinct, so at
            // most one branch starts an activity.
            myview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (samplekeys.getTitle().equalsIgnoreCase("Country")) {
                        Intent in = new Intent(getActivity(), Country.class);
                        // The title is the only value that differs between the four tiles that
                        // open StartActivityActivitys.
                        in.putExtra("type", samplekeys.getTitle());
                        startActivity(in);
                    }
                    if (samplekeys.getTitle().equalsIgnoreCase("KBC Quiz")) {
                        Intent in = new Intent(getActivity(), StartActivityActivitys.class);
                        in.putExtra("type", samplekeys.getTitle());
                        startActivity(in);
                    }
                    if (samplekeys.getTitle().equalsIgnoreCase("Topics")) {
                        Intent in = new Intent(getActivity(), StartActivityActivitys.class);
                        in.putExtra("type", samplekeys.getTitle());
                        startActivity(in);
                    }
                    if (samplekeys.getTitle().equalsIgnoreCase("Economic Question")) {
                        Intent in = new Intent(getActivity(), StartActivityActivitys.class);
                        in.putExtra("type", samplekeys.getTitle());
                        startActivity(in);
                    }

                    if (samplekeys.getTitle().equalsIgnoreCase("Question Answers")) {
                        Intent in = new Intent(getActivity(), StartActivityActivitys.class);
                        in.putExtra("type", samplekeys.getTitle());
                        startActivity(in);
                    }
                    if (samplekeys.getTitle().equalsIgnoreCase("News Reading")) {
                        Intent in = new Intent(getActivity(), Readings.class);
                        in.putExtra("type", samplekeys.getTitle());
                        startActivity(in);
                    }
                }
            });
            return  myview;
        }
    }


    /**
     * A tile's caption and the drawable or mipmap resource id of its icon.
     */
    public class Samplekeys {
        String title;
        int icon;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public Samplekeys(String title, int icon) {
            this.title = title;
            this.icon = icon;
        }
    }
}
