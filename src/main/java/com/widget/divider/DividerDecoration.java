/*
 * Builds an item decoration whose divider look and thickness come from two providers that the
 * constructor chooses once. Both RecyclerView callbacks then use them in the same way:
 * getItemOffsets reserves the gap after an item and onDraw paints the drawable into that gap. The
 * two callbacks must agree on the position rule in hasDivider and on the size for each position.
 * Settings go through Builder, build() creates the decoration, and addTo attaches it to a list.
 */
package com.widget.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvenex.DividerDrawable;
import com.jalvenex.DividerSize;
import com.jalvenex.decoration.DrawableWrapper;

/**
 * Draws a divider after each item of a RecyclerView: below it in a vertical list, right of it in
 * a horizontal one. Without color(...) or size(...) the divider takes the app's default divider
 * colour and size.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final DividerDrawable drawableProvider;
    private final DividerSize sizeProvider;
    /**
     * Used only in onDraw to shorten the drawn divider; the gap reserved in getItemOffsets spans
     * the full length either way.
     */
    private final int marginSize;
    private final boolean hideLastDivider;

    private DividerDecoration(Builder builder) {
        // A null colour means color(...) was never called; because the field is boxed, color(0)
        // counts as an explicit fully transparent choice rather than the default.
        this.drawableProvider = builder.color == null
                ? DividerDrawable.getInstance(builder.context)
                : DividerDrawable.ofDrawable(DrawableWrapper.wrap(builder.color));
        // The same null test applies to the size, so size(0) gives a divider that takes no space
        // instead of the default size.
        this.sizeProvider = builder.size == null
                ? DividerSize.getInstance(builder.context)
                : DividerSize.ofConstant(builder.size);
        this.marginSize = builder.marginSize;
        this.hideLastDivider = builder.hideLastDivider;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void addTo(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(this);
    }

    /**
     * A missing layout manager, or any manager that is not a LinearLayoutManager, is treated as
     * vertical; GridLayoutManager extends LinearLayoutManager, so it reports its own orientation.
     */
    private static int orientationOf(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation();
        }
        return LinearLayoutManager.VERTICAL;
    }

    private boolean hasDivider(int position, int itemCount) {
        // A view with no known adapter position, such as one being removed, gets no divider. For
        // example, with 5 items and hideLastDivider set, position 4 gets none and positions 0 to 3
        // get one.
        return position != RecyclerView.NO_POSITION && !(hideLastDivider && position == itemCount - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The count comes from the layout state, which is the count the last-position test in
        // hasDivider compares against.
        int itemCount = state.getItemCount();
        if (!hasDivider(position, itemCount)) {
            return;
        }
        int orientation = orientationOf(parent);
        Drawable drawable = drawableProvider.getDrawable(position, orientation);
        int size = sizeProvider.getSize(drawable, orientation, position, itemCount);
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom edge (vertical) or the right edge (horizontal) is enlarged: with a
            // size of 3 there is a 3 px gap after each item and none before the first.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int orientation = orientationOf(parent);
        int itemCount = state.getItemCount();
        // Only attached children are visited, so dividers are painted for the rows currently laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, itemCount)) {
                continue;
            }
            // The providers get the same arguments here as in getItemOffsets, so the painted size
            // matches the reserved gap as long as they answer the same way both times.
            Drawable drawable = drawableProvider.getDrawable(position, orientation);
            int size = sizeProvider.getSize(drawable, orientation, position, itemCount);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The divider starts just past the child's bottom margin, which is where the
                // reserved gap begins, and follows translationY so it moves with the item during
                // animations.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // The divider spans the inner width minus marginSize on each side; a width of
                // 1080, padding of 16 on each side and marginSize 32 give left 48 and right 1032.
                drawable.setBounds(parent.getPaddingLeft() + marginSize, top,
                        parent.getWidth() - parent.getPaddingRight() - marginSize, top + size);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                drawable.setBounds(left, parent.getPaddingTop() + marginSize,
                        left + size, parent.getHeight() - parent.getPaddingBottom() - marginSize);
            }
            drawable.draw(canvas);
        }
    }

    public static class Builder {
        private final Context context;
        private Integer color;
        private Integer size;
        private int marginSize;
        private boolean hideLastDivider;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * Takes a colour value, not a colour resource id, because it goes straight into a
         * ColorDrawable.
         */
        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * @param size in px
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /**
         * Space in px left free at both ends of each divider.
         */
        public Builder marginSize(int marginSize) {
            this.marginSize = marginSize;
            return this;
        }

        /**
         * Only switches the option on; a builder has no way to switch it back off.
         */
        public Builder hideLastDivider() {
            this.hideLastDivider = true;
            return this;
        }

        /**
         * Each call makes a new decoration from the current settings, and the providers are
         * resolved at this point using the builder's context.
         */
        public DividerDecoration build() {
            return new DividerDecoration(this);
        }
    }
}
