/*
 * Shows SeeMe records as an avatar and a visit time. getView reuses rows through a ViewHolder tag,
 * clears both views, and fills them only when the record has a user with an image and a time
 * string. The time string is parsed as "yyyy-MM-dd HH:mm:ss" and cut down to the clock time for
 * today or to month and day otherwise; the avatar loads through ImageLoader2 from the thumbnail
 * URL, falling back to the full image URL.
 */
package com.norrivo.first.to.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrivo.first.to.bean.Image;
import com.norrivo.first.to.bean.SeeMe;
import com.jz.jiaoyou.R;
import com.library.image.ImageLoader2;
import com.library.image.ImageOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SeeMeListAdapter extends BaseAdapter {

    /**
     * Display text for the row being bound, computed from the record's time string inside getView.
     */
    String timeText;
    private int defaultType = 1;
    private Context context;
    /**
     * Must be non-null, since getCount reads its size directly.
     */
    private List<SeeMe> seeMeList;

    public SeeMeListAdapter(Context context, List<SeeMe> seeMeList) {
        this.context = context;
        this.seeMeList = seeMeList;
    }

    @Override
    public int getCount() {
        return seeMeList.size();
    }

    @Override
    public Object getItem(int position) {
        return seeMeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_me_see, null);
            viewHolder.head = (ImageView) convertView.findViewById(R.id.me_see_head);
            viewHolder.time = (TextView) convertView.findViewById(R.id.me_see_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A recycled row drops the previous record's avatar and time; a record without them shows
        // none.
        viewHolder.head.setImageDrawable(null);
        viewHolder.time.setText("");

        // The record, its user, the user's image and the time string must all be non-null;
        // otherwise the row stays blank as cleared above.
        if (seeMeList!=null&&seeMeList.get(position)!=null&&seeMeList.get(position).getUserBaseEnglish()!=null&&seeMeList.get(position).getUserBaseEnglish().getImage()!=null && seeMeList.get(position).getTime()!=null) {
            Image image = seeMeList.get(position).getUserBaseEnglish().getImage();
            String dayTime = seeMeList.get(position).getTime();
            try {
                // Parsed in the default locale and time zone, the same zone DateUtils.isToday uses
                // to decide whether the visit was today.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = dateFormat.parse(dayTime);
                if (DateUtils.isToday(date.getTime())) {
                    // In a "yyyy-MM-dd HH:mm:ss" string, characters 11 to 16 are "HH:mm".
                    timeText = dayTime.substring(11, 16);
                } else {
                    SimpleDateFormat format = new SimpleDateFormat("MM-dd");
                    format.format(date);
                    // Characters 5 to 11 are "MM-dd" plus the space that follows it.
                    timeText = dayTime.substring(5, 11);
                }
            } catch (Exception e) {
                // A time that doesn't parse is only logged; timeText is not reassigned on that
                // path.
                e.printStackTrace();
            }

            // The thumbnail is preferred; the full image URL is used only when thumbnailUrl is
            // null.
            if (image.thumbnailUrl != null) {
                // The view's tag remembers the URL last loaded into it; both branches load the
                // image and set the time, and the second also records the new URL in the tag.
                if (viewHolder.head.getTag() != null && image.thumbnailUrl.equals(viewHolder.head.getTag())) {
                    viewHolder.head.setVisibility(View.VISIBLE);
                    ImageLoader2.getInstance().loadImage(context, new ImageOptions.ImageOptionsBuilder()
                            .setUrl(image.thumbnailUrl)
                            .setTarget(viewHolder.head)
                            .build());
                    viewHolder.time.setText(timeText);
                } else {
                    viewHolder.head.setVisibility(View.VISIBLE);
                    ImageLoader2.getInstance().loadImage(context, new ImageOptions.ImageOptionsBuilder()
                            .setUrl(image.thumbnailUrl)
                            .setTarget(viewHolder.head)
                            .build());
                    viewHolder.head.setTag(image.thumbnailUrl);
                    viewHolder.time.setText(timeText);
                }
            } else {
                if (viewHolder.head.getTag() != null && viewHolder.head.getTag().equals(image.imageUrl)) {
                    viewHolder.head.setVisibility(View.VISIBLE);
                    ImageLoader2.getInstance().loadImage(context, new ImageOptions.ImageOptionsBuilder()
                            .setUrl(image.imageUrl)
                            .setTarget(viewHolder.head)
                            .build());
                    viewHolder.time.setText(timeText);
                } else {
                    viewHolder.head.setVisibility(View.VISIBLE);
                    ImageLoader2.getInstance().loadImage(context, new ImageOptions.ImageOptionsBuilder()
                            .setUrl(image.imageUrl)
                            .setTarget(viewHolder.head)
                            .build());
                    viewHolder.head.setTag(image.getImageUrl());
                    viewHolder.time.setText(timeText);
                }
            }
        }

        return convertView;
    }

    /**
     * Caches the avatar and time views of one row; stored as the row's tag.
     */
    private static class ViewHolder {
        private ImageView head;
        private TextView time;

    }
}
