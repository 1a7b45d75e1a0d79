/*
 * Supplies the rows of a ListView of feedback reasons, building each row in code and binding an
 * AdItem's title and subtitle to it. setItems loads a top-level list and setSectionItems a
 * second-level list. The sectionMode flag they set is read by getItemViewType and by the
 * title-only row builder. getView asks getItemViewType for the row type and passes the row to one
 * of three builders, which create it or rebind a recycled one through its ViewHolder tag; getView
 * then hides the divider of the last row. Data changes reach the list through
 * notifyDataSetChanged.
 */
package com.vivo.ad.feedback;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.IdUtils;
import com.vivo.mobilead.util.ResourceUtils;

import java.util.ArrayList;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class FeedbackAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing list owned by the adapter. Both setters clear it and copy the given elements into
     * it, so later changes to the caller's list do not show here until a setter runs again.
     */
    private ArrayList<AdItem> items = new ArrayList<>();
    /**
     * True after setSectionItems and false after setItems. While it is true, every row is type 1
     * and gets the tighter title padding.
     */
    private boolean sectionMode = false;

    /**
     * Caches a row's child views in the row's tag, so a recycled row is rebound without searching
     * its children. For rows built by createTitleOnlyView, subtitle stays null.
     */
    public static class ViewHolder {
        TextView title;
        ImageView divider;
        TextView subtitle;
    }

    public FeedbackAdapter(Context context) {
        this.context = context;
    }

    /**
     * Builds or rebinds a type 2 row: title over subtitle over divider, in a vertical LinearLayout
     * with 20.33 dp side padding. ListView only recycles a view into the same type, so a non-null
     * convertView here is a row this method built, and its tag holds all three fields.
     */
    private View createTitleSubtitleView(int position, View convertView) {
        ViewHolder holder;

        if (convertView == null) {
            // 创建容器
            LinearLayout container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setPadding(DensityUtils.dp2px(context, 20.33f), 0, DensityUtils.dp2px(context, 20.33f), 0);

            // 标题
            TextView title = new TextView(context);
            title.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 61)));
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setSingleLine();
            title.setPadding(0, DensityUtils.dp2px(context, 10.33f), 0, 0);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and the height of one
            // line of text.
            container.addView(title, new LinearLayout.LayoutParams(-1, -2));

            // 摘要
            TextView subtitle = new TextView(context);
            subtitle.setTextColor(Color.parseColor(StringDecryptor.decryptBase64(new byte[]{}, 159)));
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.33f);
            subtitle.setSingleLine();
            subtitle.setEllipsize(TextUtils.TruncateAt.END);
            // 2.33 dp above and 9.33 dp below separate the subtitle from the title and from the
            // divider.
            subtitle.setPadding(0, DensityUtils.dp2px(context, 2.33f), 0, DensityUtils.dp2px(context, 9.33f));
            container.addView(subtitle, new LinearLayout.LayoutParams(-1, -2));

            // 分割线
            ImageView divider = new ImageView(context);
            divider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptBase64(new byte[]{}, 209)));
            // The divider is a 0.5 dp tall view filled by its background color; getView switches
            // its visibility per position.
            container.addView(divider, new LinearLayout.LayoutParams(-1, DensityUtils.dp2px(context, 0.5f)));

            holder = new ViewHolder();
            holder.title = title;
            holder.subtitle = subtitle;
            holder.divider = divider;
            // Stored as the tag because getView reads getTag() on every row to reach the divider,
            // whichever builder made it.
            container.setTag(holder);
            convertView = container;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs on both paths, so a recycled row shows the item at its new position.
        AdItem item = getItem(position);
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubtitle());
        return convertView;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..getCount()-1, as ArrayList.get
     * does. Each builder and getItemViewType read rows through it.
     */
    @Override
    public AdItem getItem(int position) {
        return items.get(position);
    }
    /**
     * Loads a top-level list and leaves section mode. A null or empty list is ignored entirely:
     * the old items, the mode and the rows on screen stay as they were.
     */
    public void setItems(ArrayList<AdItem> itemsList){
        if (itemsList!=null&&itemsList.size()>0){
            sectionMode=false;
            items.clear();
            items.addAll(itemsList);
            notifyDataSetChanged();
        }
    }


    /**
     * The id is just the position, so an id does not follow its item when the list is replaced.
     */
    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Must cover every value getItemViewType returns, 0 through 3. ListView keeps a separate
     * recycle pool per type, which is what lets each builder trust the layout of convertView.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * The checks run in order. Section mode gives 1 for every row. Otherwise an item with at least
     * one sub item gives 3, then a non-empty subtitle gives 2, and anything else gives 0. For
     * example, outside section mode an item with two sub items and a subtitle is 3, while an item
     * with neither is 0.
     */
    @Override
    public int getItemViewType(int i) {
        AdItem item = getItem(i);
        if (sectionMode) {
            return 1;
        }
        if (item.getSubItems() != null && item.getSubItems().size() > 0) {
            return 3;
        }
        if (!TextUtils.isEmpty(item.getSubtitle())) {
            return 2;
        }
        return 0;
    }

    /**
     * Types 0 and 1 share createTitleOnlyView, type 2 uses createTitleSubtitleView and type 3 uses
     * createExpandableView.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int itemViewType = getItemViewType(i);
        View createExpandableView = itemViewType == 3 ? createExpandableView(i, view) : itemViewType == 2 ? createTitleSubtitleView(i, view) : createTitleOnlyView(i, view);
        ViewHolder viewHolder = (ViewHolder) createExpandableView.getTag();
        // Set on every call because recycled rows keep the visibility from their last position. 4
        // is View.INVISIBLE, which hides the last row's line but keeps its 0.5 dp of height; 0 is
        // View.VISIBLE.
        if (i == getCount() - 1) {
            viewHolder.divider.setVisibility(4);
        } else {
            viewHolder.divider.setVisibility(0);
        }
        return createExpandableView;
    }

    /**
     * Loads the sub items of one entry as a second-level list. Like setItems, it ignores null or
     * empty input, and in that case section mode is not entered.
     */
    public void setSectionItems(ArrayList<AdItem> itemsList) {
        if (itemsList != null && itemsList.size() > 0) {
            this.sectionMode = true;
            this.items.clear();
            this.items.addAll(itemsList);
            notifyDataSetChanged();
        }
    }

    /**
     * Builds or rebinds a row of type 0 or 1: a single left-aligned title over a divider, with no
     * subtitle view.
     */
    private View createTitleOnlyView(int position, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            // 创建容器
            LinearLayout container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setPadding(DensityUtils.dp2px(context, 20.33f), 0, DensityUtils.dp2px(context, 20.33f), 0);

            // 标题
            TextView title = new TextView(context);
            title.setTextColor(Color.parseColor(StringDecryptor.decryptBase64(new byte[]{}, 38)));
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
            title.setSingleLine();
            title.setGravity(3); // LEFT
            title.setEllipsize(TextUtils.TruncateAt.END);
            container.addView(title, new LinearLayout.LayoutParams(-1, -2));

            // 分割线
            ImageView divider = new ImageView(context);
            divider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptBase64(new byte[]{}, 60)));
            container.addView(divider, new LinearLayout.LayoutParams(-1, DensityUtils.dp2px(context, 0.5f)));

            holder = new ViewHolder();
            holder.title = title;
            holder.divider = divider;
            container.setTag(holder);
            convertView = container;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AdItem item = getItem(position);
        holder.title.setText(item.getTitle());
        // Padding is applied on each bind rather than at creation, so it always matches the
        // current mode. Section rows get 14.33 dp above and below the title; top-level rows get
        // 19.33 dp above and 20.33 dp below.
        if (sectionMode) {
            holder.title.setPadding(0, DensityUtils.dp2px(context, 14.33f), 0, DensityUtils.dp2px(context, 14.33f));
        } else {
            holder.title.setPadding(0, DensityUtils.dp2px(context, 19.33f), 0, DensityUtils.dp2px(context, 20.33f));
        }
        return convertView;
    }


    /**
     * Builds or rebinds a type 3 row for an entry with sub items: title and subtitle on the left,
     * an arrow icon on the right and a divider below. RelativeLayout rules refer to view ids, so
     * the arrow and the title get generated ids before other views name them.
     */
    private View createExpandableView(int position, View convertView) {
        ViewHolder holder;

        if (convertView == null) {
            // 容器（RelativeLayout）
            RelativeLayout container = new RelativeLayout(context);
            container.setPadding(DensityUtils.dp2px(context, 20.33f), 0, DensityUtils.dp2px(context, 20.33f), 0);

            // 右侧图标
            ImageView arrowIcon = new ImageView(context);
            arrowIcon.setId(IdUtils.generateViewId());
            arrowIcon.setImageDrawable(ResourceUtils.loadDrawable(context, StringDecryptor.decryptBase64(new byte[]{}, 69)));
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                    DensityUtils.dp2px(context, 7.67f),
                    DensityUtils.dp2px(context, 13.27f)
            );
            // Pinned to the right edge. Its top and bottom margins set the row height, and the
            // 20.53 dp left margin keeps text from running up to the icon.
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            iconParams.topMargin = DensityUtils.dp2px(context, 25.67f);
            iconParams.bottomMargin = DensityUtils.dp2px(context, 29.73f);
            iconParams.leftMargin = DensityUtils.dp2px(context, 20.53f);
            container.addView(arrowIcon, iconParams);

            // 标题
            TextView title = new TextView(context);
            title.setId(IdUtils.generateViewId());
            title.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 126)));
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setSingleLine();
            title.setPadding(0, DensityUtils.dp2px(context, 14.0f), 0, 0);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // LEFT_OF the arrow bounds the title's width, so a long title is ellipsized before it
            // reaches the icon.
            titleParams.addRule(RelativeLayout.LEFT_OF, arrowIcon.getId());
            container.addView(title, titleParams);

            // 子标题
            TextView subtitle = new TextView(context);
            subtitle.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 162)));
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.33f);
            subtitle.setSingleLine();
            subtitle.setEllipsize(TextUtils.TruncateAt.END);
            subtitle.setPadding(0, DensityUtils.dp2px(context, 2.33f), 0, DensityUtils.dp2px(context, 14.67f));
            RelativeLayout.LayoutParams subtitleParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            subtitleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            subtitleParams.addRule(RelativeLayout.LEFT_OF, arrowIcon.getId());
            // Stacked under the title and bounded by the arrow in the same way as the title.
            subtitleParams.addRule(RelativeLayout.BELOW, title.getId());
            container.addView(subtitle, subtitleParams);

            // 分割线
            ImageView divider = new ImageView(context);
            divider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptBase64(new byte[]{}, 164)));
            RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp2px(context, 0.5f)
            );
            // Anchored below the arrow, not the text, and RelativeLayout adds the arrow's margins.
            // The divider's top therefore lands 25.67 + 13.27 + 29.73 = 68.67 dp from the row's
            // top, whatever the text height.
            dividerParams.addRule(RelativeLayout.BELOW, arrowIcon.getId());
            container.addView(divider, dividerParams);

            holder = new ViewHolder();
            holder.title = title;
            holder.subtitle = subtitle;
            holder.divider = divider;
            container.setTag(holder);
            convertView = container;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AdItem item = getItem(position);
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubtitle());
        return convertView;
    }
    /**
     * Number of rows currently loaded; getView compares a position against it to find the last
     * row.
     */
    @Override
    public int getCount() {
        return this.items.size();
    }
}
