/*
 * Feeds a ListView from a list of GameItem. Each row shows the game's name, and its icon is loaded
 * from a URL with BitmapUtils. The row layout and its view ids are looked up by resource name at
 * run time, so the adapter works in any host package that ships those resources.
 */
package com.weldatra.paysdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.weldatra.paysdk.model.GameItem;

import java.util.List;

public class GameListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list is held by reference, so callers that change it must call notifyDataSetChanged for
     * the rows to update.
     */
    private final List<GameItem> games;
    private final BitmapUtils bitmapUtils;

    public GameListAdapter(Context context, List<GameItem> games) {
        this.context = context;
        this.games = games;
        this.bitmapUtils = new BitmapUtils(context);
    }

    public int getCount() {
        return games.size();
    }

    public Object getItem(int position) {
        return games.get(position);
    }

    public long getItemId(int position) {
        // The position serves as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row skips inflation; only its text and icon are bound again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resource("mch_item_game", "layout"), parent, false);
        }
        GameItem game = games.get(position);
        ((TextView) convertView.findViewById(resource("txt_game_name", "id"))).setText(game.name);
        bitmapUtils.display((ImageView) convertView.findViewById(resource("img_game_icon", "id")), game.icon);
        return convertView;
    }

    /**
     * getIdentifier gives 0 when the name does not exist in the package.
     */
    private int resource(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
