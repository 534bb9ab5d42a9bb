/*
 * Stand-in for kennyc BottomSheet 1.x (no registry serves it): a dialog at the bottom of the screen
 * that shows a title and the items of a menu resource (as a list, or a 3-column grid), built in code
 * with BottomSheet.Builder. Tapping an item calls BottomSheetListener.onSheetItemSelected with it and
 * closes the sheet. Written from the app's calls and the library's public docs.
 */
package com.kennyc.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomSheet extends Dialog {

    public static final int DISMISS_EVENT_MANUAL = 1;
    public static final int DISMISS_EVENT_ITEM_SELECTED = 2;

    private final Menu mMenu;
    private final BottomSheetListener mListener;
    private int mDismissEvent = DISMISS_EVENT_MANUAL;

    private BottomSheet(Builder builder) {
        super(builder.mContext);
        this.mMenu = builder.mMenu;
        this.mListener = builder.mListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = dp(16);
        root.setPadding(0, 0, 0, padding);
        if (builder.mTitle != null) {
            TextView title = new TextView(getContext());
            title.setText(builder.mTitle);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setPadding(padding, padding, padding, padding);
            root.addView(title);
        }
        GridView grid = new GridView(getContext());
        grid.setNumColumns(builder.mGrid ? 3 : 1);
        grid.setAdapter(new ItemAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    mListener.onSheetItemSelected(BottomSheet.this, mMenu.getItem(position));
                }
                mDismissEvent = DISMISS_EVENT_ITEM_SELECTED;
                dismiss();
            }
        });
        root.addView(grid);
        setContentView(root);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onSheetShown(BottomSheet.this);
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onSheetDismissed(BottomSheet.this, mDismissEvent);
                }
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMenu.size();
        }

        @Override
        public MenuItem getItem(int position) {
            return mMenu.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout itemView = new LinearLayout(getContext());
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(dp(16), dp(12), dp(16), dp(12));
            MenuItem item = getItem(position);
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(item.getIcon());
                itemView.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
            }
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            itemView.addView(title);
            return itemView;
        }
    }

    public static class Builder {

        private final Context mContext;
        private String mTitle;
        private Menu mMenu;
        private boolean mGrid;
        private BottomSheetListener mListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        /**
         * The items: a menu resource.
         */
        public Builder setSheet(int sheetItems) {
            mMenu = new PopupMenu(mContext, new View(mContext)).getMenu();
            new MenuInflater(mContext).inflate(sheetItems, mMenu);
            return this;
        }

        /**
         * Shows the items in a 3-column grid instead of a list.
         */
        public Builder grid() {
            this.mGrid = true;
            return this;
        }

        public Builder setListener(BottomSheetListener listener) {
            this.mListener = listener;
            return this;
        }

        public BottomSheet show() {
            BottomSheet sheet = new BottomSheet(this);
            sheet.show();
            return sheet;
        }
    }
}
